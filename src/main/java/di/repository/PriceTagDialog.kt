/*
 * Shows a non-cancelable bottom sheet for one scanned product and lets the user add it to or
 * remove it from the price tag list. The product comes in the arguments bundle from create. It is
 * read back in onCreate and saved in onSaveInstanceState under the same key. PriceTagViewModel
 * does the work: onCreate starts the existence check, and onViewCreated fills in the product
 * fields and observes the view model's existence, refresh and message LiveData. A successful add
 * or remove sends the refresh signal, which dismisses the sheet and so runs the dismiss callback.
 */
package di.repository

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.util2.PriceFormatter
import app.util2.ToastHelper
import app.ui.extensions.strikeThrough
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.glide.GlideHelper
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount
import ua.lanlefen.domain.models.network.withDiscount

class PriceTagDialog : BottomSheetDialogFragment() {

    companion object {
        fun create(product: Product): PriceTagDialog {
            val dialog = PriceTagDialog()
            // Back presses and outside touches do not close the sheet. It closes only through the
            // close button or the refresh signal after a successful add or remove.
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putParcelable(".bundles.product", product)
            dialog.arguments = bundle
            return dialog
        }
    }

    @Inject lateinit var analytic: AnalyticsTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PriceTagViewModel
    private lateinit var product: Product
    private var onDismissCallback: (() -> Unit)? = null

    private fun onCancelClicked(v: View) {
        dismiss()
        analytic.track(AnalyticsTracker.Event.PtScannerClose())
    }

    private fun onAddClicked(v: View) {
        viewModel.addPriceTag(product)
        analytic.track(AnalyticsTracker.Event.PtScannerAdd())
    }

    private fun onRemoveClicked(v: View) {
        viewModel.removePriceTag(product)
        analytic.track(AnalyticsTracker.Event.PtScannerDelete())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and analytic are set
        // before the view model is built and before any click handler uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // After recreation the saved state is used instead of the arguments. If neither bundle
        // holds the product key, the dialog fails with IllegalArgumentException.
        val bundle = savedInstanceState ?: arguments
        if (bundle?.containsKey(".bundles.product") != true) {
            throw IllegalArgumentException("Value with key .bundles.product not found.")
        }
        requireNotNull(bundle)
        check(bundle.containsKey(".bundles.product")) { "Value with key .bundles.product not found." }
        // A value of another type under the key casts to null, and requireNotNull then throws.
        product = requireNotNull(bundle.get(".bundles.product") as? Product)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PriceTagViewModel::class.java)

        // The result is stored in priceTagExists. LiveData keeps the last value, so the observer
        // added in onViewCreated still receives it if the check finished first.
        viewModel.checkPriceTagIsExist(product)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_scanner_price_tag, container, false)
    }

    /**
     * Runs for every dismissal, both from the close button and from the refresh signal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(".bundles.product", product)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = view.findViewById<TextView>(R.id.dialogPriceTagProductNameTextView)
        titleTextView.text = product.name

        view.findViewById<TextView>(R.id.dialogPriceTagProductQuantityTextView).text =
                getString(R.string.label_quantity_short_format, product.availability.shop)
        // Selected state marks a product in stock: a shop count of 3 selects the view, and 0 does
        // not.
        view.findViewById<TextView>(R.id.dialogPriceTagProductQuantityTextView).isSelected = product.availability.shop > 0
        view.findViewById<TextView>(R.id.dialogPriceTagProductDiscountPriceTextView).text =
                product.prices?.discountPrice?.let { PriceFormatter.format(it, requireContext()) }
        val priceTextView = view.findViewById<TextView>(R.id.dialogPriceTagProductPriceTextView)
        priceTextView.strikeThrough()
        view.findViewById<TextView>(R.id.dialogPriceTagProductPriceTextView).text = product.prices?.price?.let { PriceFormatter.format(it, requireContext()) }
        // INVISIBLE, unlike GONE, keeps the crossed-out price's space in the layout when the
        // product has no discount.
        view.findViewById<TextView>(R.id.dialogPriceTagProductPriceTextView).visibility = if (product.withDiscount()) View.VISIBLE else View.INVISIBLE
        view.findViewById<TextView>(R.id.dialogPriceTagProductBonusTextView).text = product.bonusWithGiftAndDiscount(requireContext())

        view.findViewById<Button>(R.id.dialogPriceTagAddToListButton).setOnClickListener(this::onAddClicked)
        view.findViewById<Button>(R.id.dialogPriceTagRemoveFromListButton).setOnClickListener(this::onRemoveClicked)
        val cancelButton = view.findViewById<Button>(R.id.dialogPriceTagCloseButton)
        cancelButton.setOnClickListener { v -> onCancelClicked(v) }

        GlideHelper.getManager(view.context)
                .load(product.images?.avatarUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(view.findViewById<ImageView>(R.id.dialogPriceTagProductImageView))

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // while the fragment lives on.
        viewModel.getPriceTagExists().observe(viewLifecycleOwner, ButtonVisibilityObserver(view))
        viewModel.getRefreshSubject().observe(viewLifecycleOwner, Observer { dismiss() })
        // The outcome of an add or remove, success or error, shows once the request has finished.
        viewModel.getMessageEvent().observe(viewLifecycleOwner, Observer { ToastHelper.showToast(this, it) })
    }

    /**
     * The callback is not written to the saved bundle, so after recreation it is null until it is
     * set again.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    // Add button is shown while the price tag is absent, remove button while it exists
    internal class ButtonVisibilityObserver(private val view: View) : Observer<Boolean> {
        /**
         * Both buttons switch from the same value, so once a value arrives exactly one of add and
         * remove is visible.
         */
        override fun onChanged(exists: Boolean) {
            view.findViewById<Button>(R.id.dialogPriceTagAddToListButton).visibility = if (exists) View.GONE else View.VISIBLE
            view.findViewById<Button>(R.id.dialogPriceTagRemoveFromListButton).visibility = if (exists) View.VISIBLE else View.GONE
        }
    }
}
