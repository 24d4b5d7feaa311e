/*
 * Shows the scanned products for one layout type and routes the user onward from there. Products
 * and type arrive through newInstance arguments or saved state, are re-saved under the same keys,
 * and are handed to LayoutViewModel. onViewCreated binds the view model's state to
 * ScanResultAdapter, the recommendations button and its progress bar. One-shot events from the
 * view model drive toasts and navigation through the parent fragment's router.
 */
package app.di.order

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes
import javax.inject.Inject
import app.di.order.LayoutViewModel.LayoutEvent
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product

class TalvaTecFragment : Fragment(R.layout.fragment_layout_scan_result) {

    companion object Factory {

        private const val BUNDLE_PRODUCTS = ".bundle.products"
        private const val BUNDLE_LAYOUT_TYPE = ".bundle.layoutType"

        fun newInstance(products: List<Product>, type: LayoutType): TalvaTecFragment {
            return TalvaTecFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putSerializable needs a Serializable list.
                    putSerializable(BUNDLE_PRODUCTS, ArrayList(products))
                    putParcelable(BUNDLE_LAYOUT_TYPE, type)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: LayoutViewModel

    private lateinit var products: List<Product>

    private lateinit var type: LayoutType

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelProvider is set before onCreate builds
        // the view model.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the fragment arguments
        (savedInstanceState ?: arguments)?.run {
            // A missing key throws IllegalStateException, and a value of the wrong type fails
            // requireNotNull. If both bundles are null the block is skipped and products stays
            // uninitialized.
            check(containsKey(BUNDLE_PRODUCTS)) { "Value with key $BUNDLE_PRODUCTS not found." }
            products = requireNotNull(get(BUNDLE_PRODUCTS) as? ArrayList<Product>)
            check(containsKey(BUNDLE_LAYOUT_TYPE)) { "Value with key $BUNDLE_LAYOUT_TYPE not found." }
            type = requireNotNull(get(BUNDLE_LAYOUT_TYPE) as? LayoutType)
        }

        viewModel = ViewModelProvider(this, viewModelProvider).get<LayoutViewModel>()
        // Runs on every onCreate, including after recreation, with the restored products and type.
        viewModel.showProducts(products, type)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same keys as newInstance, so onCreate reads either bundle the same way.
        outState.putSerializable(BUNDLE_PRODUCTS, ArrayList(products))
        outState.putParcelable(BUNDLE_LAYOUT_TYPE, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val router = requireParentFragment().routerOf()

        view.findViewById<Toolbar>(R.id.talvaTecToolbar).setNavigationOnClickListener {
            router.exit()
        }

        val adapter = ScanResultAdapter()

        view.findViewById<RecyclerView>(R.id.talvaTecRecyclerView).adapter = adapter

        view.findViewById<Button>(R.id.talvaTecFormRecommendationsButton).setOnClickListener {
            val screen = AnalyticsTracker.Event.Layout
            // The analytics event records only whether this layout is a PromoPlace.
            val args = type is LayoutType.PromoPlace
            viewModel.trackEvent(screen.recommendations(args))
            viewModel.formRecommendations()
        }

        // The first lambda renders the fragment ViewState. The second lambda builds that ViewState
        // from the view model's state via LayoutStateMapper, asserting that the incoming state is
        // non-null.
        viewModel.observeState(
            viewLifecycleOwner,
            { state ->
                adapter.setItems(state.items)
                view.findViewById<Button>(R.id.talvaTecFormRecommendationsButton).run {
                    // The button and the progress bar are mutually exclusive. INVISIBLE keeps the
                    // button's space, so the layout does not shift while the progress bar shows.
                    visibility = if (state.formButtonVisible) View.VISIBLE else View.INVISIBLE
                }
                view.findViewById<ProgressBar>(R.id.talvaTecFormRecommendationsProgressBar).run {
                    visibility = if (state.formButtonVisible) View.GONE else View.VISIBLE
                }
            },
            { state ->
                LayoutStateMapper.mapState(
                    state = state!!,
                    viewModel = viewModel,
                    context = requireActivity().applicationContext
                )
            }
        )

        // Recommendations opens the scanned-products grid, ProductListEmpty leaves the screen, and
        // Product opens that product's screen.
        viewModel.getEvents().observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is LayoutEvent.Recommendations -> router.navigateTo(
                    ScreenFactory.scannedProductsGridFactory(
                        event.products,
                        event.scannedIds,
                        event.layoutType
                    )
                )
                is LayoutEvent.ProductListEmpty -> router.exit()
                is LayoutEvent.Product -> router.navigateTo(
                    ScreenFactory.productScreenFactory(
                        event.productId
                    )
                )
            }
        })

        viewModel.getScanResultMessage().observe(viewLifecycleOwner, Observer { event ->
            showToastRes(event)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * The adapter rows, plus whether the recommendations button shows instead of its progress bar.
     */
    data class ViewState(
        val items: List<ScanResultAdapter.ViewState>,
        val formButtonVisible: Boolean
    )
}
