/*
 * Keeps the ids of products that already have price tags and adds new price tags for the
 * recommendations fragment. The price-tag stream starts in init, runs on the io scheduler, maps
 * each list to product ids and sets them on the main thread. addPriceTag follows the same
 * threading and, on success, emits a string resource id for the fragment to show as a toast. All
 * subscriptions share one CompositeDisposable, which onCleared disposes. Errors are only logged.
 */
package layout.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.usecase.PriceTagUseCase
import io.reactivex.rxkotlin.plusAssign
import logging.ErrorLogger as Logger
import io.reactivex.disposables.CompositeDisposable
import livedata.SingleEventLiveData
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.RenroTixProduct
import javax.inject.Inject

internal class LayoutRecommendationsViewModel @Inject constructor(
    private val priceTagUseCase: PriceTagUseCase,
    private val schedulers: Schedulers
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val productIds = MutableLiveData<List<String>>()
    private val addedMessage = SingleEventLiveData<Int>()

    init {
        compositeDisposable += priceTagUseCase.getPriceTags()
            .map(PriceTagProductIdsMapper)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe(productIds::setValue, LoadErrorLogger)
    }

    fun addPriceTag(product: RenroTixProduct) {
        compositeDisposable += priceTagUseCase.addPriceTag(product)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe({ addedMessage.value = R.string.layout_scan_result_added_to_print }, AddPriceErrorLogger)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun getProductIds() : LiveData<List<String>> = productIds

    fun getAddedMessage(): LiveData<Int> {
        return addedMessage
    }

    private object PriceTagProductIdsMapper : (List<PriceTagEntity>) -> List<String> {
        override fun invoke(priceTags: List<PriceTagEntity>) = priceTags.map { it.productId }
    }

    private object LoadErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = Logger.error(error)
    }

    private object AddPriceErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = Logger.error(error)
    }
}
