/*
 * Shows a list of products for one layout type and lets the user request recommendations for them.
 * The products and the layout type come from the arguments or from saved state, and they are
 * handed to RenroTixViewModel in onCreate. In onViewCreated, the view model's state is turned into
 * a ViewState by TalvaTecMapper and drawn by RenderFunction. Navigation actions go through the
 * parent fragment's router, and toast messages are shown as they arrive. The view model must exist
 * before onViewCreated, so the order of onAttach, onCreate and onViewCreated matters.
 */
package app.talvatec

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.container.ScreenFactory
import dagger.android.support.AndroidSupportInjection
import app.talvatec.RenroTixViewModel.NavigationAction
import app.resources.ViewIds
import app.ui.extensions.routerOf
import app.util2.showToast
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product

class TalvaTecFragment : Fragment(R.layout.fragment_layout_scan_result) {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var products: List<Product>

    private lateinit var type: LayoutType

    private lateinit var viewModel: RenroTixViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelProvider is already set when
        // onCreate builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore from the saved state, falling back to the fragment arguments
        val bundle = savedInstanceState ?: arguments
        if (bundle != null) {
            // A missing key fails with IllegalStateException. A value of the wrong type becomes
            // null through as? and then fails in requireNotNull with IllegalArgumentException.
            check(bundle.containsKey(BUNDLE_PRODUCTS)) { "Value with key $BUNDLE_PRODUCTS not found." }
            products = requireNotNull(bundle.get(BUNDLE_PRODUCTS) as? ArrayList<Product>)
            check(bundle.containsKey(BUNDLE_LAYOUT_TYPE)) { "Value with key $BUNDLE_LAYOUT_TYPE not found." }
            type = requireNotNull(bundle.get(BUNDLE_LAYOUT_TYPE) as? LayoutType)
        }

        // The provider is scoped to this fragment, so the same view model comes back after
        // recreation. setData still runs on every onCreate with the restored values.
        viewModel = ViewModelProvider(this, viewModelProvider)[RenroTixViewModel::class.java]
        viewModel.setData(products, type)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The list is copied into an ArrayList because putSerializable needs a Serializable, and
        // the List interface is not one.
        outState.putSerializable(BUNDLE_PRODUCTS, ArrayList(products))
        outState.putParcelable(BUNDLE_LAYOUT_TYPE, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment is not nested in another fragment, so it
        // must be hosted as a child.
        val router = requireParentFragment().routerOf()

        view.findViewById<Toolbar>(ViewIds.talvaTecToolbar).setNavigationOnClickListener {
            router.exit()
        }

        val talvaTecAdapter = TalvaTecAdapter()

        view.findViewById<RecyclerView>(ViewIds.talvaTecRecyclerView).apply {
            adapter = talvaTecAdapter
        }

        view.findViewById<Button>(ViewIds.talvaTecFormRecommendationsButton).setOnClickListener {
            // The analytics flag is true only when the layout type is LayoutType.PromoPlace.
            viewModel.trackEvent(AnalyticsTracker.Event.Layout.layoutRecommendations(isPromoPlace = type is LayoutType.PromoPlace))
            viewModel.requestRecommendations()
        }

        // The mapper runs on each state before rendering, with the application context for strings
        // and price formatting.
        viewModel.observeViewState(
            owner = viewLifecycleOwner,
            render = RenderFunction(view, talvaTecAdapter),
            mapper = { state -> TalvaTecMapper.map(state, viewModel, requireActivity().applicationContext) }
        )

        viewModel.actionsLiveData().observe(viewLifecycleOwner, object : Observer<NavigationAction> {
            override fun onChanged(action: NavigationAction) {
                // Each NavigationAction maps to one router call: ShowScannedProducts opens the
                // grid screen, Close exits, and OpenProduct opens the product screen by id.
                when (action) {
                    is NavigationAction.ShowScannedProducts ->
                        router.navigateTo(
                            ScreenFactory.scannedProductsGridFactory(
                                scanned = action.scanned,
                                recommended = action.recommended,
                                layoutType = action.layoutType
                            )
                        )
                    is NavigationAction.Close -> router.exit()
                    is NavigationAction.OpenProduct -> router.navigateTo(ScreenFactory.productScreenFactory(action.productId))
                }
            }
        })
        viewModel.toastLiveData().observe(viewLifecycleOwner, Observer {
            showToast(it)
        })
    }

    /**
     * This is the full render input: the adapter rows and whether the recommendations button shows
     * instead of the progress bar.
     */
    data class ViewState(
        val items: List<TalvaTecAdapter.ProductItem>,
        val formButtonVisible: Boolean
    )

    companion object {

        /**
         * These keys are shared by newInstance, onCreate and onSaveInstanceState, so they must
         * stay the same across all three.
         */
        private const val BUNDLE_PRODUCTS = ".bundle.products"
        private const val BUNDLE_LAYOUT_TYPE = ".bundle.layoutType"

        fun newInstance(products: List<Product>, type: LayoutType) = TalvaTecFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_PRODUCTS, ArrayList(products))
                putParcelable(BUNDLE_LAYOUT_TYPE, type)
            }
        }

        /**
         * A function object that holds the view and adapter, so observeViewState can take it as a
         * plain (ViewState) -> Unit.
         */
        private class RenderFunction(
            private val view: View,
            private val adapter: TalvaTecAdapter
        ) : (ViewState) -> Unit {

            override fun invoke(state: ViewState) {
                renderViewState(view, adapter, state)
            }
        }

        private fun renderViewState(view: View, adapter: TalvaTecAdapter, state: ViewState) {
            with(view) {

                adapter.setItems(state.items)
                // The button and the progress bar are never shown together. When formButtonVisible
                // is false, the button becomes INVISIBLE and keeps its space, while the progress
                // bar shows in its place.
                findViewById<Button>(ViewIds.talvaTecFormRecommendationsButton).visibility =
                    if (state.formButtonVisible) View.VISIBLE else View.INVISIBLE
                findViewById<ProgressBar>(ViewIds.talvaTecFormRecommendationsProgressBar).visibility =
                    if (state.formButtonVisible) View.GONE else View.VISIBLE
            }
        }
    }
}
