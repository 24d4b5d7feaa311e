/*
 * Shows one inventory item's details and lets the user adjust its counted quantity one step at a
 * time. The product and category ids travel in the fragment arguments set by newInstance. onCreate
 * restores them from saved state or arguments and asks the view model to load the item, and
 * onSaveInstanceState writes them back. onViewCreated wires back navigation through the parent
 * fragment's router and re-renders every view from itemLiveData on each emission. The plus and
 * minus buttons log an analytics event and hand the change to the view model.
 */
package app.injection.form

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.screens.InventoryPdpScreen as InventoryEvents
import app.ui.list.StringListAdapter
import app.util2.loadImage
import app.ui.extensions.routerOf
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_intentory_detail.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem

class InventoryDetailFragment : Fragment(R.layout.fragment_intentory_detail) {

    @Inject
    lateinit var analytic: AnalyticsTracker

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: InventoryDetailViewModel

    private lateinit var productId: String

    private lateinit var categoryId: String

    private val adapter = StringListAdapter()

    companion object {
        // Stores both ids under the keys onCreate checks for, so a fragment created without this
        // factory throws in onCreate.
        fun newInstance(productId: String, categoryId: String) = InventoryDetailFragment().apply {
            arguments = Bundle().apply {
                putString(".bundle.product_id", productId)
                putString(".bundle.category_id", categoryId)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures analytic and viewModelProvider are set before
        // any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes while the fragment itself is recreated.
        viewModel = ViewModelProvider(this, viewModelProvider).get(InventoryDetailViewModel::class.java)
        // Saved state takes precedence over the initial arguments
        (savedInstanceState ?: arguments)?.apply {
            // A missing key throws IllegalStateException and a non-string value throws
            // IllegalArgumentException. If both bundles are null the block is skipped and reading
            // categoryId below throws UninitializedPropertyAccessException.
            check(containsKey(".bundle.product_id")) { "Value with key .bundle.product_id not found." }
            productId = requireNotNull(get(".bundle.product_id") as? String)
            check(containsKey(".bundle.category_id")) { "Value with key .bundle.category_id not found." }
            categoryId = requireNotNull(get(".bundle.category_id") as? String)
        }
        // This runs on every onCreate, so after recreation the retained view model subscribes and
        // loads the item again.
        viewModel.fetchProduct(categoryId, productId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(".bundle.product_id", productId)
            putString(".bundle.category_id", categoryId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws unless this fragment is hosted as a child fragment.
        val router = requireParentFragment().routerOf()
        toolbar.setNavigationOnClickListener {
            analytic.track(InventoryEvents.InventoryPdpReturnScreen())
            router.exit()
        }

        itemInventoryProductCellsRecyclerView.adapter = adapter

        // Using viewLifecycleOwner stops delivery once the view is destroyed, so the synthetic
        // view references are not touched afterwards; each emission re-binds all views and
        // replaces both click listeners.
        viewModel.itemLiveData.observe(viewLifecycleOwner, Observer<InventoryCategoryItem> {
            tvBrand.text = it.brand
            tvArticle.text = context?.getString(R.string.label_product_id_format, it.id)
            tvModel.text = it.name

            tvQty.text = context?.getString(R.string.label_quantity_short_format, it.qty)
            // For example, qty 0 leaves the label unselected and qty 3 selects it.
            tvQty.isSelected = it.qty > 0

            inventoryDetailImageView.loadImage(it.imageUrl)

            tvFactQty.text = it.factQty.toString()

            // Disabling the button at zero keeps factQty from going below 0 from this screen,
            // while increment has no upper bound.
            btnDecrement.isEnabled = it.factQty > 0
            btnDecrement.setOnClickListener {
                analytic.track(InventoryEvents.InventoryPdpMinusOneScreen())
                viewModel.decreaseFactQty()
            }

            btnIncrement.setOnClickListener {
                analytic.track(InventoryEvents.InventoryPdpPlusOneScreen())
                viewModel.increaseFactQty()
            }

            // A null or empty cell list hides the list, and orEmpty still passes an empty list so
            // the adapter drops any earlier rows.
            itemInventoryProductCellsRecyclerView.isVisible = !it.cellsIds.isNullOrEmpty()
            adapter.setItems(it.cellsIds.orEmpty())
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
