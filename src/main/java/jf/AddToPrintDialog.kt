/*
 * Shows a bottom sheet that previews one product (code, name, shop quantity, old and discounted
 * price, bonus, markers and photo) and lets the user add its price tag to print for a given layout
 * type. The product and layout type arrive as fragment arguments and come back from saved state
 * after recreation. onCreate reads them and asks PriceTagViewModel whether a tag already exists;
 * onViewCreated then binds the views and observes the view model's results. The add button stays
 * disabled while a tag exists or after a tap, and each message the add produces is shown as a
 * toast.
 */
package jf

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.glide.GlideHelper
import app.util2.PriceFormatter
import app.util2.ToastHelper
import app.ui.extensions.strikeThrough as applyOldPriceStyle
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.LayoutMarkersView
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount
import dagger.android.support.AndroidSupportInjection

class AddToPrintDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_PRODUCT = ".bundles.product"
        private const val ARG_LAYOUT_TYPE = ".bundles.layout_type"

        /**
         * Both values go into the arguments so onCreate can read them. Because isCancelable is
         * false, back presses and outside taps do not close the sheet, so it closes only through
         * Cancel or a dismiss call.
         */
        fun newInstance(product: Product, layoutType: LayoutType): AddToPrintDialog =
            AddToPrintDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putParcelable(ARG_PRODUCT, product)
                    putParcelable(ARG_LAYOUT_TYPE, layoutType)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Maps view ids to views found once in the current hierarchy. It must be emptied in
     * onDestroyView, or views from a destroyed hierarchy would be returned after the view is
     * recreated.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var product: Product
    private lateinit var layoutType: LayoutType
    private lateinit var viewModel: PriceTagViewModel
    private var onDismissCallback: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so after recreation the values written in
        // onSaveInstanceState are used. A missing key throws the first exception. A value of the
        // wrong type becomes null through as? and throws the second.
        product = when {
            savedInstanceState?.containsKey(ARG_PRODUCT) == true -> savedInstanceState.get(ARG_PRODUCT) as? Product
            arguments?.containsKey(ARG_PRODUCT) == true -> requireArguments().get(ARG_PRODUCT) as? Product
            else -> throw IllegalArgumentException("Value with key $ARG_PRODUCT not found.")
        } ?: throw IllegalArgumentException("Required value was null.")

        layoutType = when {
            savedInstanceState?.containsKey(ARG_LAYOUT_TYPE) == true -> savedInstanceState.get(ARG_LAYOUT_TYPE) as? LayoutType
            arguments?.containsKey(ARG_LAYOUT_TYPE) == true -> requireArguments().get(ARG_LAYOUT_TYPE) as? LayoutType
            else -> throw IllegalArgumentException("Value with key $ARG_LAYOUT_TYPE not found.")
        } ?: throw IllegalArgumentException("Required value was null.")

        // The existence check starts before any view exists. Its result is held in LiveData and
        // reaches the button once onViewCreated starts observing.
        viewModel = ViewModelProvider(this, viewModelFactory)[PriceTagViewModel::class.java]
        viewModel.checkPriceTagExists(product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_layout_add, container, false)
    }

    /**
     * The callback runs before the fragment's own dismiss handling, and it runs for Cancel as well
     * as any other dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(ARG_PRODUCT, product)
            putParcelable(ARG_LAYOUT_TYPE, layoutType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewCached<TextView>(R.id.add_price_tag_code).text = product.id
        findViewCached<TextView>(R.id.add_price_tag_name).text = product.name
        findViewCached<AppCompatTextView>(R.id.price_tag_quantity).text =
            getString(R.string.label_quantity_short_format, product.availability.shop)
        // The quantity view is marked selected only when the product is available.
        findViewCached<AppCompatTextView>(R.id.price_tag_quantity).isSelected = product.isAvailable
        // The regular price is struck through and shown only when the product has a discount; the
        // discount price is shown as the new price. If prices or the price is null, the text is
        // set to null.
        findViewCached<TextView>(R.id.itemLayoutProductPriceTextView).applyOldPriceStyle()
        findViewCached<TextView>(R.id.itemLayoutProductPriceTextView).text =
            product.prices?.price?.run { PriceFormatter.format(this, requireContext()) }
        findViewCached<TextView>(R.id.itemLayoutProductPriceTextView).isVisible = product.withDiscount()
        findViewCached<TextView>(R.id.price_tag_bonus).text = product.bonusWithGiftAndDiscount(requireContext())
        findViewCached<TextView>(R.id.price_tag_new_price).text =
            product.prices?.discountPrice?.run { PriceFormatter.format(this, requireContext()) }
        // Only the first brand zone is shown. The credit mark id is converted to Int and prefixed
        // with "P", so a value of 3 gives "P3".
        findViewCached<LayoutMarkersView>(R.id.price_tag_markers).brandZone = product.brandZones?.firstOrNull()?.name
        findViewCached<LayoutMarkersView>(R.id.price_tag_markers).rma = product.markers?.rma?.name
        findViewCached<LayoutMarkersView>(R.id.price_tag_markers)
            .creditMarker = product.markers?.creditMarkId?.let { "P${it.toInt()}" }
        findViewCached<Button>(R.id.cancel).setOnClickListener { onCancelClicked(it) }
        findViewCached<Button>(R.id.add_price_tag).setOnClickListener { onAddClicked(it) }

        val images = product.images?.avatarUrl
        // The placeholder drawable is shown until the avatar image loads.
        GlideHelper.getManager(view.context)
            .load(images)
            .placeholder(R.drawable.ic_place_holder)
            .into(findViewCached<ImageView>(R.id.price_tag_photo))

        // The add button is enabled only while the existence check reports no tag, and a true
        // result disables it. Observing with viewLifecycleOwner stops the updates once the view is
        // destroyed.
        viewModel.getPriceTagExists().observe(viewLifecycleOwner, Observer {
            findViewCached<Button>(R.id.add_price_tag).isEnabled = !it
        })
        // Each message id from the view model is shown once as a toast.
        viewModel.getMessageEvent().observe(viewLifecycleOwner, Observer { ToastHelper.showToast(this, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the call site. view!! throws when no view exists, such as before onCreateView or after
     * onDestroyView.
     */
    private fun <T : View> findViewCached(viewId: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(viewId) { view!!.findViewById(viewId) } as T
    }

    /**
     * Stores the callback that onDismiss invokes, and null clears it. It is a plain field, so it
     * is not restored when the fragment is recreated.
     */
    fun setOnDismissCallback(block: (() -> Unit)?) {
        onDismissCallback = block
    }

    private fun onAddClicked(v: View) {
        viewModel.addPrice(product, layoutType)
        // Disabled right away so repeated taps cannot queue another add. The toast shows
        // addPrice's outcome once it completes.
        findViewCached<Button>(R.id.add_price_tag).isEnabled = false
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }
}
