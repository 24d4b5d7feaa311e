/*
 * Keeps the list of product IDs that already have price tags, and adds new price tags. The init
 * block subscribes once to the repository, maps each tag to its product ID and publishes the list
 * on the main scheduler. addPrice runs on the io scheduler and, on success, emits a message
 * resource. All subscriptions share one CompositeDisposable that is cleared together with the view
 * model.
 */
package app.di.misc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import livedata.SingleEventLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import app.paging.Schedulers as SchedulerProvider

import timber.log.Timber

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct

import app.repository3.PriceTagRepository

class LayoutRecommendationsViewModel(
        private val priceTagUseCase: PriceTagRepository,
        private val schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val priceTags = MutableLiveData<List<String>>()

    private val addedMessage = SingleEventLiveData<Int>()

    init {
        // Errors are only logged, so priceTags keeps its last list, or stays unset if nothing ever
        // arrived.
        disposables += priceTagUseCase.getPriceTags()
                .map { it.map { priceTag -> priceTag.productId } }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ priceTags.value = it }, { Timber.e(it) })
    }

    fun addPrice(product: RenroTixProduct) {
        // Only success sets the message, so a failed add is logged and the user sees nothing.
        disposables += priceTagUseCase.addPriceTag(product)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ addedMessage.value = R.string.layout_scan_result_added_to_print }, { Timber.e(it) })
    }

    fun getPriceTags(): LiveData<List<String>> = priceTags

    fun getAddedMessage(): LiveData<Int> = addedMessage

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
