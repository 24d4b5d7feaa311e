/*
 * Shows seller rating groups under a category heading and lets the user go back. onCreate reads
 * the category id and starts the fetch on the view model. onViewCreated wraps the layout in a
 * RatingViewHolder wired to the router. onActivityCreated then observes the view model's state, so
 * each Loading, Success or Failure value updates that holder. The request can already be running
 * before the view exists, and observing through viewLifecycleOwner ties the observer to the
 * current view.
 */
package ratings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.routerOf
import dagger.android.support.AndroidSupportInjection
import app.resources.ViewIds
import navigation.Router
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating

class RatingFragment : Fragment() {

    private lateinit var viewModel: RatingViewModel
    private lateinit var viewHolder: RatingViewHolder
    private lateinit var router: Router
    private lateinit var categoryId: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection runs before super.onAttach so viewModelFactory is set by the time onCreate uses
     * it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The saved state takes precedence over the arguments the fragment was created with
        categoryId = if (savedInstanceState?.containsKey(EXTRA_CATEGORY_ID) == true) {
            val bundle = requireNotNull(savedInstanceState)
            check(bundle.containsKey(EXTRA_CATEGORY_ID)) { "Value with key $EXTRA_CATEGORY_ID not found." }
            requireNotNull(bundle.get(EXTRA_CATEGORY_ID) as? String)
        } else {
            // Without saved state, the argument set by newInstance is mandatory: a missing key
            // throws IllegalArgumentException, and a non-String value makes requireNotNull throw.
            require(args?.containsKey(EXTRA_CATEGORY_ID) == true) { "Value with key $EXTRA_CATEGORY_ID not found." }
            val bundle = requireNotNull(args)
            check(bundle.containsKey(EXTRA_CATEGORY_ID)) { "Value with key $EXTRA_CATEGORY_ID not found." }
            requireNotNull(bundle.get(EXTRA_CATEGORY_ID) as? String)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(RatingViewModel::class.java)
        viewModel.fetchRating()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The router comes from the parent fragment, so this fragment must be hosted inside
        // another fragment or requireParentFragment throws.
        router = requireParentFragment().routerOf()

        val view = inflater.inflate(R.layout.fragment_rating, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView = requireView().findViewById<CoordinatorLayout>(ViewIds.ratingContainer)
        viewHolder = RatingViewHolder(rootView)
                .configure {
                    setOnBackClick { router.exit() }
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun RatingViewModel.observeViewModel() {
        this.getRatings().observe(viewLifecycleOwner, Observer { handleState(it) })
    }

    /**
     * The category id is passed as the header text, so a success adds one header row followed by
     * one row per group.
     */
    private fun handleState(state: Result<SellerRating>) {
        when (state) {
            is Loading -> viewHolder.setProgressVisible(true)
            is Success -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showRatings(categoryId, state.value.groups)
            }
            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)
            }
        }
    }

    companion object {

        private const val EXTRA_CATEGORY_ID = ".bundles.rating.category"

        /**
         * Puts the category id in the fragment's arguments, which onCreate reads when no saved
         * state holds the key.
         */
        fun newInstance(categoryId: String): RatingFragment {
            return RatingFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CATEGORY_ID, categoryId)
                }
            }
        }
    }
}
