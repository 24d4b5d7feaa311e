/*
 * Shows the price-tag history screen. The fragment gets PriceTagViewModel through an injected
 * factory, feeds the grouped history into an ElraTraAdapter and opens the price tags screen
 * whenever the view model publishes a group. Injection must run in onAttach before onCreate reads
 * viewModelFactory. Both observers are bound to the view lifecycle, so each recreated view gets a
 * fresh adapter and fresh observers.
 */
package pricetag3

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.container.ScreenFactory
import app.ui.extensions.routerOf
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_price_tag_history.view.*
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PriceTagEntity

class ElraTraFragment : Fragment(R.layout.fragment_price_tag_history) {

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PriceTagViewModel

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so viewModelFactory is already set when onCreate builds the
        // view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its loaded data outlive view
        // recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PriceTagViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested inside another fragment, and
        // the router comes from that parent.
        val router = requireParentFragment().routerOf()
        view.toolbar.setNavigationOnClickListener { router.exit() }
        val adapter = ElraTraAdapter()
        view.history_list.adapter = adapter
        viewModel.groupedPriceTagsLiveData
                .observe(viewLifecycleOwner, ListObserver(adapter))
        viewModel.priceTagsLiveData
                .observe(viewLifecycleOwner, ProductsObserver(router))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ListObserver(
            private val adapter: ElraTraAdapter
    ) : Observer<List<ElraTraAdapter.ViewState>> {
        override fun onChanged(list: List<ElraTraAdapter.ViewState>) {
            adapter.setItems(list)
        }
    }

    class ProductsObserver(
            private val router: Router
    ) : Observer<List<PriceTagEntity>> {
        override fun onChanged(list: List<PriceTagEntity>) {
            // Navigates on every emitted list, and that list is the group behind the tapped
            // history row.
            router.navigateTo(ScreenFactory.priceTagsScreenFactory(list))
        }
    }

    companion object {
        fun newInstance() = ElraTraFragment()
    }

}
