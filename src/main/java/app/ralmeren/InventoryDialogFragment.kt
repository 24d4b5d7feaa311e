/*
 * Shows a bottom sheet for counting one product during inventory. newInstance packs the product
 * and a subcategory id into arguments. onCreate reads them back, preferring saved state, and hands
 * them to InventoryViewModel; onSaveInstanceState writes them again for recreation. Button clicks
 * log an analytics screen and call the view model. The view model's item LiveData redraws the
 * product card, and its done LiveData closes the sheet, after which onDismissCallback runs.
 */
package app.ralmeren

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.extensions.loadImage
import app.ui.extensions.setBackgroundTintColorRes
import res.ViewIds
import app.analytics.AnalyticsTracker
import app.screens.InventoryScannerScreen.InventoryScannerConfirmScreen
import app.screens.InventoryScannerScreen.InventoryScannerMinusOneScreen
import app.screens.InventoryScannerScreen.InventoryScannerPlusOneScreen
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.backgroundColorResource
import ua.lanlefen.domain.models.network.ProductForInventory
import dagger.android.support.AndroidSupportInjection
import inventory.InventoryViewModel
import javax.inject.Inject

class InventoryDialogFragment : BottomSheetDialogFragment() {

    /**
     * Filled by injection in onAttach, so it is ready before onCreate builds the view model from
     * it.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: InventoryViewModel
    /**
     * A plain field that is not written to the bundle, so after recreation it is null until the
     * host sets it again; it runs on every dismissal, including the one triggered by done.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Both lateinit fields are set only in onCreate from the bundle and are read again by
     * onSaveInstanceState.
     */
    private lateinit var product: ProductForInventory
    private lateinit var selectedSubcategoryId: String

    /**
     * Sends the product's own subcategory code together with the subcategory id this sheet was
     * opened for.
     */
    private fun onApplyClick(view: View) {
        analytic.track(InventoryScannerConfirmScreen())
        // Null when the product has no categories or no subcategory; it is passed on as null.
        val kld: String? = product.categories?.subcategory?.code
        viewModel.loadSubcategory(kld, selectedSubcategoryId)
    }

    /**
     * This button lowers the counted quantity by one.
     */
    private fun onCancelClick(view: View) {
        analytic.track(InventoryScannerMinusOneScreen())
        viewModel.decrementFactQty()
    }

    /**
     * This button raises the counted quantity by one.
     */
    private fun onResetClick(view: View) {
        analytic.track(InventoryScannerPlusOneScreen())
        viewModel.incrementFactQty()
    }

    override fun onAttach(context: Context) {
        // Injection has to happen before onCreate, which needs viewModelProvider.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives configuration changes together
        // with its item and done data.
        viewModel = ViewModelProvider(this, viewModelProvider).get(InventoryViewModel::class.java)
        // Saved state wins over arguments, so after recreation the values from onSaveInstanceState
        // are used.
        val state = savedInstanceState ?: arguments
        state?.let {
            // Both values are mandatory: a missing key and a missing value fail differently
            check(it.containsKey(".bundles.product")) { "Value with key .bundles.product not found." }
            product = requireNotNull(it.get(".bundles.product") as? ProductForInventory)
            check(it.containsKey(".bundles.category_id")) { "Value with key .bundles.category_id not found." }
            selectedSubcategoryId = requireNotNull(it.get(".bundles.category_id") as? String)
        }
        // Runs on every onCreate, so the view model receives the product again after each
        // recreation.
        viewModel.addProductToInventory(selectedSubcategoryId, product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.dialog_inventory, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys as newInstance, so onCreate reads either bundle the same way.
        outState.putParcelable(".bundles.product", product)
        outState.putString(".bundles.category_id", selectedSubcategoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(ViewIds.dialogInventoryProduct).background = null
        view.findViewById<Button>(ViewIds.dialogInventoryApplyButton).setOnClickListener(::onApplyClick)
        view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<ImageButton>(ViewIds.dialogInventoryCancelButton).setOnClickListener(::onCancelClick)
        view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<ImageButton>(ViewIds.dialogInventoryResetButton).setOnClickListener(::onResetClick)

        // Tied to the view lifecycle, so card updates stop once the view is destroyed.
        viewModel.item.observe(viewLifecycleOwner, InventoryCategoryObserver(view))

        // Any emission on done closes the sheet, whatever its value.
        viewModel.done.observe(viewLifecycleOwner, Observer<Unit> { dismiss() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The type parameter is not checked; onChanged casts to InventoryCategoryItem, so data of any
     * other type throws ClassCastException.
     */
    class InventoryCategoryObserver<T>(private val view: View) : Observer<T> {
        override fun onChanged(data: T) = with(data as InventoryCategoryItem) {

            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<TextView>(ViewIds.dialogInventoryProductIdTextView).text = id
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<ImageView>(ViewIds.dialogInventoryProductImageView).loadImage(imageUrl)
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<TextView>(ViewIds.dialogInventoryProductNameTextView).text = name
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<TextView>(ViewIds.dialogInventoryProductQtyTextView).text = view.context.getString(R.string.label_quantity_short_format, qty)
            // The quantity label is marked selected only when qty is above zero, for example 3 but
            // not 0.
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<TextView>(ViewIds.dialogInventoryProductQtyTextView).setSelected(qty > 0)
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<TextView>(ViewIds.dialogInventoryProductFactQtyTextView).text = factQty.toString()
            // With factQty 0 the decrement button is disabled; at 1 or more it can be clicked.
            view.findViewById<View>(ViewIds.dialogInventoryProduct).findViewById<ImageButton>(ViewIds.dialogInventoryCancelButton).isEnabled = factQty > 0

            // The container tint follows the item's backgroundColorResource on every update.
            view.findViewById<ConstraintLayout>(ViewIds.dialogInventoryContainer).setBackgroundTintColorRes(backgroundColorResource)
        }
    }

    companion object {
        /**
         * Puts both values in arguments under the keys that onCreate checks, so a sheet built here
         * passes those checks.
         */
        fun newInstance(categoryId: String, product: ProductForInventory) = InventoryDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(".bundles.product", product)
                putString(".bundles.category_id", categoryId)
            }
        }
    }
}
