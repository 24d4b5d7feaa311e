/*
 * Shows a bottom sheet for one Product, which comes from newInstance's arguments or from saved
 * state, with its name, prices, shop quantity and image, and a toggle that hands the product to
 * AddProductToBasketViewModel. onCreate resolves the product, gets the view model and subscribes
 * to its two LiveData streams before passing it the product. onViewCreated binds the views those
 * callbacks later touch. A toggle tap logs an analytics event and calls addProduct, and the
 * Loading, Success or Failure that follows drives the spinner, toast and Lottie animation. When
 * the success animation ends, the listener armed in onViewCreated dismisses the sheet, and
 * onDismiss then runs any listener from setOnDismissListener.
 */
package ua.lanlefen.addtobasket

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsTracker
import logging.ErrorLogger as Logger
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.util2.AnimatorCallbacks
import app.util2.ConnectivityHelper
import app.util2.PriceFormatter
import app.util2.ToastHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import di.glide.GlideHelper
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

class AddProductToBasketDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker


    /**
     * Run by onDismiss after the dialog closes; when null, closing does nothing extra.
     */
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Bound in onViewCreated; setLoading and updateToggleState use them, so neither may run before
     * the view exists.
     */
    private lateinit var addBasketToggleButton: ToggleButton
    private lateinit var basketProgressIndicator: ProgressBar
    private lateinit var viewModel: AddProductToBasketViewModel
    /**
     * Resolved in onCreate, then read by onViewCreated, onAddClick and onSaveInstanceState.
     */
    private lateinit var product: Product


    /**
     * Observers follow the fragment's own lifecycle, so values reach them only once it is started,
     * after onViewCreated has bound the views they use.
     */
    private fun observeViewModel(viewModel: AddProductToBasketViewModel) {
        viewModel.addBasketState.observe(this, Observer { handleBasketState(it) })
        viewModel.isProductInBasket().observe(this, Observer { updateToggleState(it) })
    }

    /**
     * A null state changes nothing on screen.
     */
    private fun handleBasketState(state: Result<Unit>?) {
        when (state) {
            is Loading -> {
                setLoading(true)
            }
            is Success -> {
                setLoading(false)
                ToastHelper.showToast(this, R.string.scanner_label_add_product_success)
                // Playing makes the view visible, and the end listener added in
                // playAnimationThenDismiss closes the dialog when this playback finishes.
                val animationView = requireView().findViewById<LottieAnimationView>(R.id.addToBasketAnimationView)
                playAnimation(animationView, R.raw.lottie_add_product_to_basket)
            }
            is Failure -> {
                // On failure the dialog stays open with the toggle shown again, so the user can
                // retry.
                ConnectivityHelper.showMessage(requireContext(), R.string.add_product_to_basket_error_unknown)
                setLoading(false)
                Logger.error(state.error)
            }
            null -> {}
        }
    }

    private fun updateToggleState(checked: Boolean) {
        // A ToggleButton flips its own checked state on tap; this sets it back to whatever the
        // repository reports.
        addBasketToggleButton.isChecked = checked
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        // Does nothing if the fragment has no dialog.
        this.dialog?.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAddClick(view: View) {

        // Tracked before the request, so the event is recorded even when the call fails.
        analytic.track(AnalyticsTracker.Event.AddToBasketByScanner())


        viewModel.addProduct(product)
    }

    /**
     * Made visible first because playAnimationThenDismiss hides the view when the dialog opens.
     */
    private fun playAnimation(lottieAnimationView: LottieAnimationView, animationResource: Int) {
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.setAnimation(animationResource)
        lottieAnimationView.playAnimation()
    }

    // Keeps the view hidden until played; dismisses the dialog once the animation ends.
    private fun playAnimationThenDismiss(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.visibility = View.GONE
        val animationListener = AnimatorCallbacks()
        animationListener.setOnEnd {
            lottieAnimationView.visibility = View.GONE
            dismiss()
        }
        lottieAnimationView.addAnimatorListener(animationListener)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    /**
     * Example: true leaves the toggle INVISIBLE, so it keeps its layout space, and shows the
     * spinner; false shows the toggle and removes the spinner with GONE.
     */
    private fun setLoading(value: Boolean) {
        addBasketToggleButton.visibility = if (value) View.INVISIBLE else View.VISIBLE
        basketProgressIndicator.visibility = if (!value) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the view
        // model lookup below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        val args = arguments
        // Saved state takes precedence over the fragment arguments
        product = if (savedInstanceState?.containsKey(BUNDLE_KEY_PRODUCT) == true) {
            requireNotNull(savedInstanceState)
            check(savedInstanceState.containsKey(BUNDLE_KEY_PRODUCT)) { "Value with key $BUNDLE_KEY_PRODUCT not found." }
            requireNotNull(savedInstanceState.get(BUNDLE_KEY_PRODUCT) as? Product)
        } else {
            // Without saved state, the argument from newInstance is required: a missing key throws
            // IllegalArgumentException, and so does a value that is not a Product, through
            // requireNotNull.
            require(args?.containsKey(BUNDLE_KEY_PRODUCT) == true) { "Value with key $BUNDLE_KEY_PRODUCT not found." }
            requireNotNull(args)
            check(args.containsKey(BUNDLE_KEY_PRODUCT)) { "Value with key $BUNDLE_KEY_PRODUCT not found." }
            requireNotNull(args.get(BUNDLE_KEY_PRODUCT) as? Product)
        }
        // Scoped to this fragment, so the same instance is returned after the fragment is
        // recreated, for example on rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddProductToBasketViewModel::class.java)
        observeViewModel(viewModel)
        // Set after observing so that isProductInBasket's switchMap begins watching the repository
        // for this product.
        viewModel.setProduct(product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_scanner_add_product_to_basket, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_KEY_PRODUCT, product)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBasketToggleButton = view.findViewById(R.id.addBasketToggleButton)
        basketProgressIndicator = view.findViewById(R.id.basketProgressIndicator)
        // Products that are not available cannot be tapped to add.
        addBasketToggleButton.isEnabled = product.isAvailable

        view.findViewById<ImageButton>(R.id.ib_close_dialog)
                .setOnClickListener(::onCloseClick)
        addBasketToggleButton.setOnClickListener(::onAddClick)
        // When prices or discountPrice is null, the label gets null text.
        view.findViewById<TextView>(R.id.label_discount_price_value).text = product.prices?.discountPrice?.let { PriceFormatter.formatPrice(it, resources) }
        view.findViewById<TextView>(R.id.productPriceTextView).text = product.prices?.price?.let { PriceFormatter.formatPrice(it, resources) }
        // The regular price shows only beside a discount; INVISIBLE keeps its space so the layout
        // does not shift.
        view.findViewById<TextView>(R.id.productPriceTextView).visibility = if (!product.withDiscount()) View.INVISIBLE else View.VISIBLE
        view.findViewById<TextView>(R.id.label_name).text = product.name
        view.findViewById<TextView>(R.id.label_quantity).text = getString(R.string.label_quantity_short_format, product.availability.shop)
        // Selected only when the shop holds stock, for example false for 0.
        view.findViewById<TextView>(R.id.label_quantity).isSelected = product.availability.shop > 0

        GlideHelper.getManager(requireContext())
                .load(product.images?.avatarUrl)
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view.findViewById<ImageView>(R.id.iv_product_images))
        val animationView = view.findViewById<LottieAnimationView>(R.id.addToBasketAnimationView)
        // Armed at open, so the first completed success animation closes the sheet.
        playAnimationThenDismiss(animationView)
    }

    companion object {

        /**
         * Same key for the arguments and the saved state, so onCreate can read either one.
         */
        private const val BUNDLE_KEY_PRODUCT = "ua.lanlefen.digitalassistant.bundles.product"

        fun newInstance(product: Product): AddProductToBasketDialog {
            val dialog = AddProductToBasketDialog()
            // Back press and outside taps do not close it; only the close button or the success
            // animation does.
            dialog.isCancelable = false
            val args = Bundle()
            args.putParcelable(BUNDLE_KEY_PRODUCT, product)
            dialog.arguments = args
            return dialog
        }
    }
}
