/*
 * Shows the product reviews section inside a parent fragment. onCreate gets a view model shared
 * with the parent and a ReviewsViewModel for this fragment from the injected factory. It then
 * passes every non-null product from the shared model to setProduct. onCreateView wraps the
 * inflated layout in a ReviewsSection, and onActivityCreated subscribes to four ReviewsViewModel
 * streams. Those streams switch the section's progress, empty, error and loading states and give
 * it the reviews.
 */
package app.reviews

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.extensions.reobserve
import dagger.android.support.AndroidSupportInjection
import logging.logError as log
import app.productdetail.ProductDetailViewModel as SharedViewModel
import app.paging.Failure as ErrorResult
import app.paging.Loading as LoadingState
import app.paging.Success as LoadedState
import ua.lanlefen.digitalassistant.R
import javax.inject.Inject

class ReviewsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var viewModel: ReviewsViewModel

    private lateinit var viewHolder: ReviewsSection

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to requireParentFragment returns the same instance the parent uses; the call
        // throws if this fragment has no parent fragment.
        sharedViewModel = ViewModelProviders
            .of(requireParentFragment(), viewModelFactory)
            .get(SharedViewModel::class.java)

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(ReviewsViewModel::class.java)

        // viewModel must be assigned before this line, because the product observer calls
        // viewModel.setProduct.
        observeSharedViewModel(sharedViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_reviews, container, false).also {
            viewHolder = ReviewsSection(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscribing here, after onCreateView, means viewHolder is initialised before any
        // observer uses it.
        observeViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeSharedViewModel(sharedViewModel: SharedViewModel) {
        // The fragment itself is the owner here, so this observer follows the fragment's
        // lifecycle, not its view's.
        sharedViewModel.product.observe(this) { product ->
            product?.apply { viewModel.setProduct(product) }
        }
    }

    private fun observeViewModel(viewModel: ReviewsViewModel) {
        viewModel.pagedReviews.reobserve(this) {
            // Loading clears any earlier empty or error state. Success shows the empty state only
            // for an empty result.
            when (it) {
                is LoadingState -> {
                    viewHolder.setProgressVisible(true)
                    viewHolder.setEmptyVisible(false)
                    viewHolder.hideError()
                }

                is LoadedState -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.setEmptyVisible(it.value.isEmpty())
                }

                is ErrorResult -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.showError(it.error)
                    it.error.log()
                }
            }
        }

        // First-page results only switch the section's loading indicator; errors here are logged
        // but not shown.
        viewModel.firstPageReviews.reobserve(this) {
            when (it) {
                is LoadingState -> {
                    viewHolder.setLoading(true)
                }

                is LoadedState -> {
                    viewHolder.setLoading(false)
                }

                is ErrorResult -> {
                    viewHolder.setLoading(false)
                    it.error.log()
                }
            }
        }

        viewModel.reviewsListData.reobserve(this) { value ->
            viewHolder.bindReviews(value)
        }

        viewModel.reviewPagingData.reobserve(this) { pagingData ->
            viewHolder.setReviews(pagingData)
        }
    }

    companion object Factory {
        /**
         * Takes no arguments; the product arrives later through the shared view model.
         */
        fun create(): ReviewsFragment = ReviewsFragment()
    }
}
