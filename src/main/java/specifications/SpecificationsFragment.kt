/*
 * Shows the specifications screen inside a parent fragment that must implement Navigator and share
 * a ProductDetailViewModel. The parent's selected product starts fetchSpecifications on this
 * fragment's own view model. The view model's Result states are then drawn through
 * SpecificationsViewHolder as progress, a list or an error. The order of calls matters: injection
 * in onAttach comes before onCreate uses the factory. The specifications observer is added in
 * onCreate, but LiveData only delivers once the fragment is started, which is after onViewCreated
 * has set viewHolder.
 */
package specifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.productdetail.ProductDetailViewModel
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import logging.ErrorLogger as Logger
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SpecificationsList

class SpecificationsFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewHolder: SpecificationsViewHolder

    private lateinit var sharedViewModel: ProductDetailViewModel

    private lateinit var viewModel: SpecificationsViewModel

    private lateinit var navigator: Navigator

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so viewModelFactory is set before any later lifecycle step
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // Throws if there is no parent fragment or if it does not implement Navigator.
        navigator = parentFragment as? Navigator ?: throw ClassCastException(
            "$context must implement SpecificationsFragment.Navigator"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this gets the same ProductDetailViewModel instance the
        // parent holds. The reified get() takes its type from the property.
        sharedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get()

        viewModel = ViewModelProvider(this, viewModelFactory).get<SpecificationsViewModel>().apply {
            observeSpecifications(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_specifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder = SpecificationsViewHolder(
            requireView().findViewById<CoordinatorLayout>(ViewIds.specificationMainContainer)
        ).apply {
            // After a scroll-to-top click, the parent is also told to navigate back.
            scrollTopAction = { navigator.navigateBack() }
        }

        observeSelectedProduct(sharedViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeSelectedProduct(viewModel: ProductDetailViewModel) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // when the view is recreated.
        viewModel.product.observe(viewLifecycleOwner, Observer { onProductSelected(it) })
    }

    private fun onProductSelected(product: Product?) {
        // A null product is ignored and no fetch starts.
        product ?: return
        viewModel.fetchSpecifications(product.id)
    }

    private fun observeSpecifications(viewModel: SpecificationsViewModel) {
        viewModel.specifications.observe(this, Observer { onSpecificationsState(it) })
    }

    private fun onSpecificationsState(result: Result<SpecificationsList>) {
        when (result) {
            is Loading -> {
                viewHolder.setProgressVisible(true)
            }
            is Success -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showSpecifications(result.value.specifications)
            }
            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(result.error)

                // The error is shown to the user first, then logged.
                Logger.log(result.error)
            }
        }
    }

    interface Navigator {
        fun navigateBack()
    }

    companion object {
        fun newInstance() = SpecificationsFragment()
    }
}
