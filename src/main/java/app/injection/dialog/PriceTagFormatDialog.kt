/*
 * Shows a bottom sheet where the user picks a price-tag format, turns the without-remains option
 * on or off, sets a copies count and starts printing a list of price tags. The tags arrive through
 * the factory methods as a serializable ArrayList in the arguments, are restored from saved state
 * when the fragment is recreated, and are handed to PriceTagPrintViewModel, which holds every
 * chosen option. onViewCreated binds each widget to a view model setter and observes both the
 * copies count and the print state. A successful print dismisses the sheet and passes the print
 * data to printCallback, and the toggle, print and cancel actions each send an analytics event.
 */
package app.injection.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event.PriceTagClose
import app.analytics.AnalyticsTracker.Event.PriceTagPrint
import app.analytics.AnalyticsTracker.Event.PtPwb
import dagger.android.support.AndroidSupportInjection
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_price_tag_format.view.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.PriceTagPrintData

class PriceTagFormatDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: PriceTagPrintViewModel
    /**
     * This is a plain field and is not put in the bundle, so a recreated dialog has it only if the
     * caller assigns it again; it is called with the print data after a print succeeds.
     */
    var printCallback: ((PriceTagPrintData) -> Unit)? = null
    private lateinit var priceTags: List<PriceTagEntity>

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelProvider and analytic are set before
        // onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first; onSaveInstanceState writes the same key, so both sources have
        // the same shape.
        val bundle = savedInstanceState ?: arguments
        require(bundle != null && bundle.containsKey(BUNDLE_PRODUCTS)) { "Value with key $BUNDLE_PRODUCTS not found." }
        // A missing key fails in the require above, and a value of another type fails here; either
        // way onCreate throws IllegalArgumentException.
        priceTags = bundle[BUNDLE_PRODUCTS] as? ArrayList<PriceTagEntity> ?:
                throw IllegalArgumentException("Required value was null.")
        // The view model is scoped to this fragment, so the chosen options survive a configuration
        // change, and the tags are passed to it again on each onCreate.
        viewModel = ViewModelProvider(this, viewModelProvider)[PriceTagPrintViewModel::class.java]
        viewModel.setPriceTags(priceTags)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_price_tag_format, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(BUNDLE_PRODUCTS, ArrayList(priceTags))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formats = buildFormats()
        view.dialogPriceTagFormatsRecyclerView.apply {
            setupFormatGrid(this, formats)
        }
        // The adapter starts with the view model's current format, so a recreated view keeps the
        // earlier selection.
        val formatAdapter = PriceTagFormatAdapter(formats, viewModel.printData.format)
        view.dialogPriceTagFormatsRecyclerView.adapter = formatAdapter
        formatAdapter.selectionSubject.subscribe { viewModel.setFormat(it) }
        view.cardCheckbox.isChecked = viewModel.printData.withoutRemains
        view.cardCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setWithoutRemains(isChecked)
            analytic.track(PtPwb())
        }
        view.cardDecreaseCopiesCount.setOnClickListener { viewModel.decrementCopies() }
        view.cardIncreaseCopiesCount.setOnClickListener { viewModel.incrementCopies() }
        // The count is applied right away, and the observer below updates it after each increment
        // or decrement.
        applyCopiesCount(view, viewModel.printData.copiesCount)
        viewModel.copiesCountData.observe(viewLifecycleOwner, Observer { applyCopiesCount(view, it) })
        view.dialogPriceTagFormatPrintButton.setOnClickListener {
            viewModel.printPriceTags()
            analytic.track(PriceTagPrint())
        }
        view.cardCancelPriceTag.setOnClickListener {
            dismiss()
            analytic.track(PriceTagClose())
        }
        // While loading, the print button is made INVISIBLE rather than GONE, so it keeps its
        // space, and the progress bar is shown in its place.
        viewModel.printState.observe(viewLifecycleOwner, Observer { state ->
            val isLoading = state is Loading
            view.dialogPriceTagFormatPrintButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            view.dialogPriceTagFormatPrintProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            when (state) {
                is Success -> {
                    // The sheet is dismissed before the callback runs, so the callback receives
                    // the data after the dialog is already closing.
                    dismiss()
                    printCallback?.invoke(state.value)
                }
                is Failure -> ToastHelper.show(this, R.string.backend_default_error)
                is Loading -> Unit
            }
        })
    }

    /**
     * The order here sets each format's grid position; the check only compares the count with the
     * enum constants, so a reordered list still passes.
     */
    private fun buildFormats() = listOf(
            PriceTagFormat.Auto,
            PriceTagFormat.First,
            PriceTagFormat.Second,
            PriceTagFormat.Third,
            PriceTagFormat.Media,
            PriceTagFormat.Fourth,
            PriceTagFormat.Fifth,
            PriceTagFormat.Sixth,
            PriceTagFormat.PromoA3,
            PriceTagFormat.Seventh,
            PriceTagFormat.Eighth,
            PriceTagFormat.PromoA4,
            PriceTagFormat.PromoA5).also {
        check(it.size == PriceTagFormat.values().size) { "Wrong formats count" }
    }

    /**
     * Large formats take two of five columns and small formats take one, so one row can hold two
     * large formats and one small (2+2+1=5) or five small formats.
     */
    private fun setupFormatGrid(
            view: RecyclerView,
            formats: List<PriceTagFormat>,
            largeSpan: Int = 2,
            smallSpan: Int = 1,
            spanCount: Int = 5) {
        view.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (formats[position].isLarge) largeSpan else smallSpan
                }
            }
        }
    }

    private fun applyCopiesCount(view: View, count: Int) {
        // The decrease button is disabled once the count reaches 1, for example after going from 2
        // to 1, so the UI never asks for fewer than one copy.
        view.cardDecreaseCopiesCount.isEnabled = count > 1
        view.cardCopiesCountLabel.text = count.toString()
    }

    companion object Factory {
        private const val BUNDLE_PRODUCTS = ".bundle.product_ids"

        /**
         * The list is copied into an ArrayList because putSerializable needs a Serializable value.
         */
        fun newInstance(priceTags: List<PriceTagEntity>): PriceTagFormatDialog {
            val dialog = createDialog()
            val bundle = Bundle().apply {
                this.putSerializable(BUNDLE_PRODUCTS, ArrayList(priceTags))
            }
            dialog.arguments = bundle
            return dialog
        }

        /**
         * This wraps a single tag in a one-item list under the same key, so onCreate reads both
         * cases the same way.
         */
        fun newInstanceForTag(priceTag: PriceTagEntity): PriceTagFormatDialog {
            val dialog = createDialog()
            val bundle = Bundle().apply {
                this.putSerializable(BUNDLE_PRODUCTS, ArrayList(listOf(priceTag)))
            }
            dialog.arguments = bundle
            return dialog
        }

        private fun createDialog() = PriceTagFormatDialog().apply {
            // The back button and outside touches do not close the sheet; it closes only through
            // the cancel button or a successful print.
            isCancelable = false
        }
    }
}
