package app.reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import paging.PagingData
import repository.product.ProductRepository
import app.ui.state.Result
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Review
import ua.lanlefen.domain.models.network.ReviewsList

class ReviewsViewModel(private val productUseCase: ProductRepository) : ViewModel() {

    private val productSource = MutableLiveData<Product>()
    /**
     * Each product set calls getReviews once. Every getter below switches to the latest result, so
     * its data always follows the current product.
     */
    private val reviewsResult = productSource.map { productUseCase.getReviews(it.id) }

    /**
     * setValue must run on the main thread.
     */
    fun setProduct(product: Product) = productSource.setValue(product)

    fun getPagedReviews(): LiveData<Result<List<Review>>> = reviewsResult.switchMap { it.second.pagedReviews() }
    fun getFirstPageReviews(): LiveData<Result<List<Review>>> = reviewsResult.switchMap { it.second.firstPage() }
    fun getReviewPagingData(): LiveData<PagingData<Review>> = reviewsResult.switchMap { it.second.pagingData() }
    fun getReviewsListData(): LiveData<ReviewsList> = reviewsResult.switchMap { it.first }
}
