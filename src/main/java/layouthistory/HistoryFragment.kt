/*
 * Displays the layout history screen by turning the view model's entity list into adapter rows.
 * Each row gets a formatted time, the product image URLs and a click action that opens the
 * scanned-products grid for that entry. Dependencies are injected on attach and the view model is
 * fetched on create. The list, toolbar and observer are wired each time the view is created.
 */
package layouthistory

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.routerOf
import app.ui.extensions.formatTime as simpleTime
import navigation.Router
import javax.inject.Inject
import app.container.ScreenFactory
import resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.entity.layoutType
import ua.lanlefen.domain.models.network.RenroTixProduct
import dagger.android.support.AndroidSupportInjection

class HistoryFragment : Fragment(R.layout.fragment_layout_history) {

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }

        /**
         * Wraps each cached product in a RenroTixProduct and navigates to the grid built from
         * them, the entry's scanned ids and its layout type.
         */
        private fun openRecommendations(router: Router, entity: LayoutHistoryCacheEntity) {
            val products = entity.products.map {
                RenroTixProduct(it)
            }
            router.navigateTo(ScreenFactory.scannedProductsGridFactory(products, entity.scannedIds, entity.layoutType()))
        }
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: HistoryViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelProvider is already set when onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider).get(HistoryViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = HistoryAdapter()
        view.findViewById<RecyclerView>(ViewIds.layoutHistoryRecyclerView).apply {
            this.adapter = adapter
        }

        // Throws if this fragment has no parent fragment, since the router is taken from there.
        val router = requireParentFragment().routerOf()

        view.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.layoutHistoryToolbar).setNavigationOnClickListener {
            router.exit()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view gets a fresh adapter and observer without duplicates.
        viewModel.history.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it.map {
                // A null formatted date fills the placeholder with an empty string. The handler
                // lambda takes no parameter, so its it is the history entity from the outer map,
                // not an image URL.
                HistoryAdapter.ViewState(
                    requireContext().getString(R.string.price_tag_history_time, it.date.simpleTime() ?: ""),
                    it.products.map { it.imageUrl },
                    { openRecommendations(router, it) }
                )
            })
        })
    }
}
