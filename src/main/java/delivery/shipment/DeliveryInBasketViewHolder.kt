/*
 * Wraps the delivery sheet layout. It looks up views by id, shows warehouses in a horizontal list
 * through ShipmentPlaceAdapter, and forwards button clicks, radio changes and adapter selections
 * to listeners the owner supplies. The click handlers are registered once in init and read the
 * nullable listener fields only when an event happens. So a listener set after construction still
 * receives events, and an unset one is skipped. The setters push view model data back into the
 * views.
 */
package delivery.shipment

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse

private typealias ServicesChangeListener = (DeliveryServiceGroupType) -> Unit
private typealias WarehouseChangeListener = (DeliveryShippingWarehouse) -> Unit

class DeliveryInBasketViewHolder constructor(private val root: View) {

    private val adapter = ShipmentPlaceAdapter()

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var typeListener: ServicesChangeListener? = null
    private var warehouseListener: WarehouseChangeListener? = null


    init {
        root.findViewById<RecyclerView>(ViewIds.warehousesRecyclerView).apply {
            layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@DeliveryInBasketViewHolder.adapter
        }

        // Looks up warehouseListener when a selection happens rather than capturing it now, so
        // setWarehouseListener may be called after construction.
        adapter.selectionListener = { warehouse ->
            warehouseListener?.invoke(warehouse)
        }

        root.findViewById<Button>(ViewIds.cancelButton).setOnClickListener { primaryAction?.invoke() }
        root.findViewById<Button>(ViewIds.saveButton).setOnClickListener { secondaryAction?.invoke() }
        // Converts checkedId with toType, which throws for any id other than the three delivery
        // radio buttons.
        root.findViewById<RadioGroup>(ViewIds.deliveryTypeRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            typeListener?.invoke(checkedId.toType())
        }
        root.findViewById<ProgressBar>(ViewIds.deliveryProgressBar).progressTintList =
            ContextCompat.getColorStateList(root.context, R.color.main_green)
    }


    fun setAvailability(today: Boolean, delivery: Boolean, onDate: Boolean) {
        // The first available type wins, checked in the order today, delivery, on date. For
        // example, (false, true, true) checks the Delivery button. If none is available, nothing
        // is checked and all three buttons are disabled.
        val customChosenId: Int? = when {
            today -> R.id.deliveryTypeTodayRadioButton
            delivery -> R.id.deliveryTypeDeliveryRadioButton
            onDate -> R.id.deliveryTypeOnDateRadioButton
            else ->  null
        }
        root.findViewById<RadioButton>(ViewIds.deliveryTypeTodayRadioButton).isEnabled = today
        root.findViewById<RadioButton>(ViewIds.deliveryTypeDeliveryRadioButton).isEnabled = delivery
        root.findViewById<RadioButton>(ViewIds.deliveryTypeOnDateRadioButton).isEnabled = onDate
        customChosenId?.let {
            // When the id differs from the current selection, RadioGroup notifies its
            // checked-change listener, so typeListener also receives the type chosen here.
            root.findViewById<RadioGroup>(ViewIds.deliveryTypeRadioGroup).check(it)
        }
    }

    fun setLoading(loading: Boolean) {
        // GONE hides the progress bar and also removes it from the layout, not just from view.
        root.findViewById<ProgressBar>(ViewIds.deliveryProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Passes the warehouse list and the optional string to the adapter unchanged.
     */
    fun setWarehouses(data: Pair<List<DeliveryShippingWarehouse>, String?>) = adapter.setWarehouses(data)

    fun getWarehouseListener(): WarehouseChangeListener? = warehouseListener

    fun setConfirmEnabled(value: Boolean) {
        root.findViewById<Button>(ViewIds.saveButton).isEnabled = value
    }

    fun setPrimaryAction(action: (() -> Unit)?) {
        primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        secondaryAction = action
    }

    fun setTypeListener(listener: ServicesChangeListener?) {
        typeListener = listener
    }

    fun setWarehouseListener(listener: WarehouseChangeListener?) {
        warehouseListener = listener
    }

    /**
     * Maps each radio button id to its group type; the three ids match the buttons that
     * setAvailability enables and checks.
     */
    private fun Int.toType(): DeliveryServiceGroupType {
        return when (this) {
            R.id.deliveryTypeTodayRadioButton ->
                DeliveryServiceGroupType.TODAY
            R.id.deliveryTypeDeliveryRadioButton ->
                DeliveryServiceGroupType.DELIVERY
            R.id.deliveryTypeOnDateRadioButton ->
                DeliveryServiceGroupType.ON_DATE
            else ->
                throw IllegalArgumentException("Unknown id: $this")
        }
    }
}
