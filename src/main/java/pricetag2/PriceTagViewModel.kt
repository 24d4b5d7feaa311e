/*
 * Backs a price-tag screen. A seven-character code is looked up as a product and then checked for
 * an existing price tag, and the outcome goes into the base class's State as loading, success with
 * the tag flag, or error. Adding and removing a tag run on the io scheduler, post a string
 * resource to messageEvent on success, log failures and record an analytics event. Results come
 * back on the main thread, and onCleared disposes the pending lookup and every add or remove
 * subscription.
 */
package pricetag2

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import livedata.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import app.repository3.PriceTagRepository
import data.product.ProductApi
import app.paging.Schedulers as SchedulerProvider
import timber.log.Timber
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

class PriceTagViewModel(
    private val priceTagUseCase: PriceTagRepository,
    private val productUseCase: ProductApi,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State
) : BaseViewModel<PriceTagViewModel.State>(schedulers, initialState) {

    /**
     * The injected path starts with no product response and priceTagExists set to false.
     */
    @Inject constructor(priceTagUseCase: PriceTagRepository,
                productUseCase: ProductApi,
                schedulers: SchedulerProvider,
                analytic: AnalyticsTracker
    ) : this(priceTagUseCase, productUseCase, schedulers, analytic, State(null, false))

    data class State(val productResponse: Resource<Product>?,
                     val priceTagExists: Boolean)

    private val disposables = CompositeDisposable()

    /**
     * This is kept apart from disposables so that each new lookup cancels only the previous
     * lookup.
     */
    private var searchDisposable: Disposable? = null

    fun addPriceTag(product: Product) {
        disposables += priceTagUseCase
            .addRecommendationProduct(product)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { messageEvent.setValue(R.string.price_tag_added) },
                { Timber.e(it) }
            )

        // The event is tracked as soon as the request is built, before it succeeds or fails.
        analytic.track(AnalyticsTracker.Event.PriceTagAdded())
    }

    fun checkExistence(code: CharSequence) {
        // The old result is cleared before the length check, so any edit hides the previous
        // product, while priceTagExists keeps its last value.
        updateState { it.copy(productResponse = null) } // set null
        searchDisposable?.dispose()
        // Only an exact length of seven starts a lookup; six or eight characters leave
        // productResponse null.
        if (code.length == 7) {
            searchDisposable = productUseCase
                .searchProductById(code.toString())
                .flatMap { product ->
                    priceTagUseCase.isProductTagged(product.id).map { exists ->
                        product to exists
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { updateState { it.copy(productResponse = Resource.loading()) } } // set Loading
                .subscribe({
                    val product = it.first
                    val exists = it.second
                    updateState { state ->
                        state.copy(productResponse = Resource.success(product),
                            priceTagExists = exists)
                    }
                }, { error ->
                    updateState { state ->
                        state.copy(productResponse = Resource.error(error))
                    }
                })
        }
    }

    fun removePriceTag(product: Product) {
        disposables += priceTagUseCase.deletePriceTag(product.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { messageEvent.setValue(R.string.price_tag_removed) },
                { Timber.e(it) }
            )

        analytic.track(AnalyticsTracker.Event.PriceTagRemoved())
    }

    override fun onCleared() {
        super.onCleared()
        // searchDisposable is not in disposables, so it is disposed on its own.
        searchDisposable?.dispose()
        disposables.dispose()
    }

    /**
     * Exposed only as read-only LiveData through getMessageLiveData.
     */
    private val messageEvent = SingleEventLiveData<Int>()

    fun getMessageLiveData(): LiveData<Int> = messageEvent
}
