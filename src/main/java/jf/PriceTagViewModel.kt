/*
 * Runs price tag use case calls on the io2 scheduler and delivers their results on the main thread
 * through LiveData. One result is whether the product already has a tag; the other is a one-shot
 * message id after an add. Every subscription goes into one composite, which is disposed when the
 * view model is cleared.
 */
package jf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.paging.Schedulers
import app.usecase.PriceTagUseCase
import app.analytics.AnalyticsTracker
import livedata.SingleEventLiveData
import timber.log.Timber
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

class PriceTagViewModel @Inject constructor(
    private val priceTagUseCase: PriceTagUseCase,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker
) : ViewModel() {

    /**
     * Disposing this in onCleared stops pending check or add results from reaching the LiveData
     * after the owner is gone.
     */
    private val disposables = CompositeDisposable()
    private val priceTagExists = MutableLiveData<Boolean>()
    /**
     * Carries the string id of the add's outcome: its success message or the error.
     */
    private val messageEvent = SingleEventLiveData<Int>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Checks whether a price tag for the given product exists.
     * Sets the result to [priceTagExists]
     */
    fun checkPriceTagExists(product: Product) {
        // Errors are only logged, so priceTagExists keeps its previous value, or has none at all.
        disposables += priceTagUseCase.checkPriceTagIsExists(product.id)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe({ priceTagExists.setValue(it) }, { Timber.e(it) })
    }

    /**
     * Adds the product's price tag to print and tracks the event
     */
    fun addPrice(product: Product, type: LayoutType) {
        // The event is tracked before the request starts, so it is recorded even if the add fails.
        // The flag says whether the layout is a PromoPlace.
        analytic.track(AnalyticsTracker.Event.Layout.priceTag(type is LayoutType.PromoPlace))
        // On failure, the generic backend error id is sent instead of the success id.
        disposables += priceTagUseCase.addPriceTag(product)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe(::onAddPriceComplete, { Timber.e(it); messageEvent.value = R.string.backend_default_error })
    }

    private fun onAddPriceComplete() { messageEvent.value = R.string.layout_scan_result_added_to_print }

    fun getPriceTagExists(): LiveData<Boolean> = priceTagExists

    fun getMessageEvent(): LiveData<Int> = messageEvent
}
