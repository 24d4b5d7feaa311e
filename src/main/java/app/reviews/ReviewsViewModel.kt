/*
 * Holds the selected product and exposes its reviews. Each setProduct calls getReviews with the
 * product id, which returns a pair: first is the ReviewsList LiveData, and second provides the
 * initial, range and paged LiveData. Every public property switchMaps over that result, so it
 * follows the latest product.
 */
package app.reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import data.product.ProductApi
import app.paging.Result
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Review
import ua.lanlefen.domain.models.network.ReviewsList
import javax.inject.Inject

class ReviewsViewModel @Inject constructor(private val productUseCase: ProductApi) : ViewModel() {

    private val productSource = MutableLiveData<Product>()
    private val reviewsResult = productSource.map { productUseCase.getReviews(it.id) }

    /**
     * setValue must be called on the main thread.
     */
    fun setProduct(product: Product) = productSource.setValue(product)

    /**
     * Because these are get() properties, each read builds a new switchMap chain, so observing the
     * same property twice sets up two separate chains.
     */
    val pagedReviews: LiveData<Result<List<Review>>> get() = reviewsResult.switchMap { it.second.getInitialRequestLiveData() }
    val firstPageReviews: LiveData<Result<List<Review>>> get() = reviewsResult.switchMap { it.second.getRangeRequestLiveData() }
    val reviewPagingData: LiveData<PagedList<Review>> get() = reviewsResult.switchMap { it.second.getPagedLiveData() }
    val reviewsListData: LiveData<ReviewsList> get() = reviewsResult.switchMap { it.first }
}
