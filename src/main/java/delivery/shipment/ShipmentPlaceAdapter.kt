/*
 * Shows the warehouses of the selected group as a single-choice list that shares one shipment
 * date. setWarehouses replaces the list and preselects the first entry. A row click goes through
 * the holder's clickListener to selectWarehouse, which redraws only the old and new rows with
 * Boolean payloads and reports the choice through selectionListener.
 */
package delivery.shipment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.replace
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse

class ShipmentPlaceAdapter : RecyclerView.Adapter<ShipmentPlaceViewHolder>() {

    private val warehouses = mutableListOf<DeliveryShippingWarehouse>()
    /**
     * Selection is tracked by id rather than by position, so it stays valid across rebinds.
     */
    private var selectedWarehouseId: String? = null
    private var shipmentDate: String? = null

    var selectionListener: ((DeliveryShippingWarehouse) -> Unit)? = null

    private fun selectWarehouse(warehouse: DeliveryShippingWarehouse) {
        val prevSelectedIndex = warehouses.indexOfFirst { it.id == selectedWarehouseId }
        val newSelectedIndex = warehouses.indexOfFirst { it.id == warehouse.id }

        selectedWarehouseId = warehouse.id

        // Clicking the already selected row triggers no redraw, but the listener below still
        // fires.
        if (prevSelectedIndex != newSelectedIndex) {
            notifyItemChanged(prevSelectedIndex, false)
            notifyItemChanged(newSelectedIndex, true)
        }

        selectionListener?.invoke(warehouse)
    }

    override fun onBindViewHolder(holder: ShipmentPlaceViewHolder, position: Int) {
        val data = warehouses[position]
        // This is reassigned on each bind because recycled holders show different warehouses.
        holder.clickListener = {
            selectWarehouse(data)
        }
        holder.bind(data, data.id == selectedWarehouseId, shipmentDate)
    }

    override fun onBindViewHolder(holder: ShipmentPlaceViewHolder, position: Int, payloads: MutableList<Any>) {
        val data = warehouses[position]
        // A Boolean payload carries only the new selection state
        payloads.getChangedPayload()?.let {
            holder.bind(data, it, shipmentDate)
        } ?: run {
            // With no Boolean payload, the super call falls back to the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentPlaceViewHolder =
        ShipmentPlaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shipment_place, parent, false))

    override fun getItemCount(): Int = warehouses.size

    fun setWarehouses(data: Pair<List<DeliveryShippingWarehouse>, String?>) {
        val (_warehouses, _date) = data
        warehouses.replace(_warehouses)
        selectedWarehouseId = _warehouses.firstOrNull()?.id
        shipmentDate = _date
        // A full refresh is needed because both the list and the preselected row change.
        notifyDataSetChanged()
    }

    private fun List<Any>.getChangedPayload(): Boolean? = firstOrNull() as? Boolean
}
