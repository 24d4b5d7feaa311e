/*
 * A bottom sheet where the user enters either a discount amount or a discount percent, asks the
 * view model to calculate the benefit, and then applies or recalculates it. onCreate gets the view
 * model and restores the saved basket price. onViewCreated builds the view holder, subscribes the
 * input clamps and wires the button callbacks. It then observes the basket price and the
 * calculation result LiveData, so the view holder must exist before either observer fires. The
 * amount clamp reads the basketPrice field, so its upper limit follows the last observed price.
 * The text subscriptions are held in disposables until dismiss.
 */
package app.fendabex

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.util2.hideKeyboardForFragment
import app.util2.hideKeyboardFromView
import app.ui.extensions.showToastRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse

class BenefitCalculatorDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * Key shared by onSaveInstanceState and onCreate, so both must use this same constant.
         */
        private const val EXTRA_BASKET_PRICE = ".bundle.basket.price"
        /**
         * setStyle runs here, before the dialog is created, so the above-keyboard bottom sheet
         * theme applies to it.
         */
        fun newInstance(): BenefitCalculatorDialog =
            BenefitCalculatorDialog().apply { setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard) }
    }
    @Inject lateinit var schedulers: Schedulers
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val disposables = CompositeDisposable()
    private lateinit var viewModel: BenefitCalculatorViewModel
    private lateinit var viewHolder: BenefitCalculatorViewHolder
    /**
     * Set by the caller; close() passes it viewModel.currentBenefit(), which may be null.
     */
    var onAmountSelected: ((Int?) -> Unit)? = null
    /**
     * Upper bound for the amount clamp; stays 0 until restored or until the view model emits a
     * price.
     */
    private var basketPrice: Float = 0f

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means schedulers and viewModelFactory are ready before
        // onCreate builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[BenefitCalculatorViewModel::class.java]
        // Restoring fails hard: check throws IllegalStateException if the key is missing, and
        // requireNotNull throws IllegalArgumentException if the stored value is not a Float.
        basketPrice = if (savedInstanceState != null) {
            check(savedInstanceState.containsKey(EXTRA_BASKET_PRICE)) {
                "Value with key $EXTRA_BASKET_PRICE not found."
            }
            requireNotNull(savedInstanceState.get(EXTRA_BASKET_PRICE) as? Float)
        } else {
            0f
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_benefit_calculator, container, false)
    }
    override fun onDismiss(dialog: DialogInterface) {
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // a recreated view can add new ones.
        disposables.clear()
        hideKeyboardForFragment()
        super.onDismiss(dialog)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(EXTRA_BASKET_PRICE, basketPrice)
    }
    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.isHideable = false
        // Once laid out, use the full content height as the sheet's peek height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it run once, on the first layout pass after
                // onStart.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                behavior.peekHeight = view?.height ?: -1
            }
        })
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clamps are subscribed here, while viewHolder is still being built, so out-of-range
        // input is corrected from the first keystroke.
        viewHolder = BenefitCalculatorViewHolder(view).apply {
            constraintAmount(this)
            constraintPercent(this)
            onApplyListener = { close(view) }
            onCalculateListener = { amount, percent ->
                viewModel.calculateBenefit(amount, percent)
            }
            onCloseListener = { hideKeyboardAndDismiss(view) }
        }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        observeBasketPrice(viewModel)
        observeCalculationState(viewModel)
    }

    private fun observeBasketPrice(viewModel: BenefitCalculatorViewModel) {
        viewModel.basketPrice.observe(viewLifecycleOwner) { basketPrice -> onBasketPriceChanged(basketPrice) }
    }

    private fun onBasketPriceChanged(basketPrice: Float) {
        // The qualifier is needed because the parameter shadows the field that the amount clamp
        // reads.
        this@BenefitCalculatorDialog.basketPrice = basketPrice
        viewHolder.showBasketPrice(basketPrice)
    }

    private fun observeCalculationState(viewModel: BenefitCalculatorViewModel) {
        viewModel.benefitResult.observe(viewLifecycleOwner) { result -> onCalculationStateChanged(result) }
    }

    /**
     * On Failure the calculation form stays visible, so the user can retry. Only Success swaps in
     * the applying container. A null result changes nothing.
     */
    private fun onCalculationStateChanged(result: Result<BenefitCalculatorResponse>?) {
        when (result) {
            is Loading -> viewHolder.setLoading(true)
            is Success<BenefitCalculatorResponse> -> {
                viewHolder.setLoading(false)
                viewHolder.showTotals(
                    discountTotal = result.value.totalBenefit.toFloat(),
                    priceTotal = result.value.discountPrice,
                )
                viewHolder.setCalculationVisible(false)
            }
            is Failure -> {
                viewHolder.setLoading(false)
                showToastRes(R.string.benefit_calculator_calculation_error)
            }
            null -> Unit
        }
    }

    private fun hideKeyboardAndDismiss(view: View) {
        view.hideKeyboardFromView()
        dismiss()
    }

    private fun close(view: View) {
        // The callback runs before dismiss(), so the caller receives the benefit while the dialog
        // is still attached.
        onAmountSelected?.invoke(viewModel.currentBenefit())
        view.hideKeyboardFromView()
        dismiss()
    }

    // Keeps the entered percent within 1..100.
    private fun constraintPercent(viewHolder: BenefitCalculatorViewHolder) {
        // Example: typing 0 resets the field to 1, and 150 resets it to 100. Empty or non-numeric
        // text parses to null and is left as typed. The reset emits again, but 1 or 100 is in
        // range, so it does not loop.
        viewHolder.discountPercentChanges.subscribe {
            val value = it.toString().toIntOrNull()
            if (value != null) {
                when {
                    value < 1 -> viewHolder.setDiscountPercent(1)
                    value > 100 -> viewHolder.setDiscountPercent(100)
                }
            }
        }.addTo(disposables)
    }

    // Keeps the entered amount between zero and the basket price.
    private fun constraintAmount(viewHolder: BenefitCalculatorViewHolder) {
        // The Int is compared against the Float price. With a price of 99.5, an entry of 120
        // becomes 99 because toInt truncates, and an entry of -5 becomes 0.
        viewHolder.discountAmountChanges.subscribe {
            val value = it.toString().toIntOrNull()
            if (value != null) {
                when {
                    value < 0 -> viewHolder.setDiscountAmount(0)
                    value > basketPrice -> viewHolder.setDiscountAmount(basketPrice.toInt())
                }
            }
        }.addTo(disposables)
    }
}
