/*
 * Loads one product's bundles from the product API and publishes the request's progress as a
 * Result in bundles. basketItems follows the active basket live. fetchBundles subscribes on the io
 * scheduler, delivers on the main thread and posts loading, then success or failure. Each
 * subscription joins disposables, and onCleared disposes them so that pending requests stop
 * posting.
 */
package app.seldenix

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import data.product.ProductApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Bundle

class BundlesViewModel @Inject constructor(
    private val products: ProductApi,
    private val baskets: BasketRepository,
    private val scheduler: Schedulers,
) : ViewModel() {

    /**
     * After onCleared disposes it, any subscription added later is disposed at once, as
     * CompositeDisposable does.
     */
    private val disposables = CompositeDisposable()

    private val bundlesState = MutableLiveData<Result<List<Bundle>>>()
    val bundles: LiveData<Result<List<Bundle>>>
        get() = bundlesState

    // Only the basket items that belong to a bundle
    val basketItems: LiveData<List<BasketItemCacheEntity>> = baskets.getActiveBasketLive()
        .map { basket ->
            basket?.items.orEmpty()
                .filter { it.bundleId != null }
        }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each call adds its own subscription and earlier requests stay alive, so bundlesState ends
     * with whichever result arrives last.
     */
    fun fetchBundles(productId: String) {
        products.getBundles(productId)
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so it runs on the caller's thread.
                // setValue requires the main thread, so fetchBundles must be called from the main
                // thread.
                bundlesState.value = Result.loading()
            }
            .subscribe(
                {
                    // Only the bundles list of the response is kept.
                    bundlesState.value = Result.success(it.bundles)
                },
                {
                    bundlesState.value = Result.failure(it)
                }
            )
            .addTo(disposables)
    }
}
