/*
 * Runs the shares screen, which offers a payment switch and bank and product filters. onAttach
 * injects dependencies and takes the host as a Navigator. onCreate gets the view model, starts its
 * two fetches and watches applyResult for a success that leads back. onViewCreated builds a
 * SharesViewHolder, routes its picks to the view model and its back click to the navigator, then
 * observes the bank and product lists so each update reaches the holder together with the current
 * selection.
 */
package shares

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.resources.ViewIds
import app.ui.state.Result
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditBank
import ua.lanlefen.domain.models.network.CreditProduct
import dagger.android.support.AndroidSupportInjection

class SharesFragment : Fragment() {

    companion object {
        fun newInstance() = SharesFragment()
    }

    interface Navigator {
        fun goBack()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var navigator: Navigator
    private lateinit var viewModel: SharesViewModel
    private lateinit var viewHolder: SharesViewHolder


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is already set when onCreate
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement Navigator fails here at attach time, rather than later
        // when back is pressed or an apply succeeds.
        navigator = if (context is Navigator) context else throw ClassCastException("$context must implement SharesFragment.Navigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so a recreated fragment gets the same view
        // model, yet both fetches are still called again on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SharesViewModel::class.java).apply {
            fetchCashShares()
            fetchCyveDex()
            // This runs in onCreate before any view exists, so the observer is bound to the
            // fragment itself; its handler only touches the navigator, never the view holder.
            observeNavigationEvents()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_shares, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder needs the inflated coordinator layout, so it is built here and must exist
        // before the observers below fire, because their handlers write through viewHolder.
        viewHolder = SharesViewHolder(
            requireView().findViewById<CoordinatorLayout>(ViewIds.id_coordinator_layout),
            childFragmentManager
        ).apply {
            setOnCreditBankSelectedListener { bank -> viewModel.setSelectedBank(bank) }
            setOnCreditProductSelectedListener { product -> viewModel.setSelectedProduct(product) }
            setOnBackClickListener { navigator.goBack() }
        }
        viewModel.apply {
            // Binding to viewLifecycleOwner drops these observers in onDestroyView, and a
            // recreated view registers them again and receives the latest lists for its new
            // holder.
            observeCreditBanksAndProducts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun SharesViewModel.observeNavigationEvents() {
        applyResult.observe(this@SharesFragment, Observer { onNavigationEvent(it) })
    }

    private fun onNavigationEvent(result: Result<Unit>) {
        // Only Success closes the screen; every other Result state is ignored.
        when (result) {
            is Success -> navigator.goBack()
            else -> Unit
        }
    }

    private fun SharesViewModel.observeCreditBanksAndProducts() {
        banks.observe(viewLifecycleOwner, Observer { onCreditBanksChanged(it) })
        products.observe(viewLifecycleOwner, Observer { onCreditProductsChanged(it) })
    }

    /**
     * The selection is read from the view model each time a list arrives, so a refreshed list
     * keeps the current pick marked in the picker.
     */
    private fun onCreditBanksChanged(banks: List<CreditBank>) = viewHolder.setBanks(banks, viewModel.getSelectedBank())

    private fun onCreditProductsChanged(products: List<CreditProduct>) = viewHolder.setProducts(products, viewModel.getSelectedProduct())
}
