/*
 * Loads price tags once, when the view model is created. It groups them by print date into
 * ViewState rows sorted newest first and exposes them as LiveData. Each row's click handler is a
 * PublishPriceTagsAction that writes its group into priceTagsSubject, which the screen observes in
 * order to navigate. The subscription is kept in disposables and disposed in onCleared.
 */
package pricetag3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import logging.ErrorLogger
import pricetag3.ElraTraAdapter.ViewState
import app.repository3.PriceTagRepository
import io.reactivex.rxkotlin.plusAssign
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.entity.PriceTagEntity
import javax.inject.Inject

class PriceTagViewModel @Inject constructor(
        priceTagUseCase: PriceTagRepository,
        schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val groupedPriceTags = MutableLiveData<List<ViewState>>()
    private val priceTagsSubject = SingleEventLiveData<List<PriceTagEntity>>()

    init {
        disposables += priceTagUseCase.getPriceTags()
                .map { priceTags ->
                    // One entry per print date, newest first
                    priceTags
                            .groupBy { it.datePrinted }
                            .map { (datePrinted, group) ->
                                ViewState(
                                        time = datePrinted,
                                        imageUrls = group.mapNotNull { it.imageUrl },
                                        onClickHandler = PublishPriceTagsAction(group)
                                )
                            }
                            .sortedWith(DateDescComparator())
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ groupedPriceTags.value = it }, ErrorLogger::log)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    val priceTagsLiveData: LiveData<List<PriceTagEntity>>
        get() = priceTagsSubject

    val groupedPriceTagsLiveData: LiveData<List<ViewState>>
        get() = groupedPriceTags

    class DateDescComparator : Comparator<ViewState> {
        override fun compare(a: ViewState, b: ViewState): Int {
            // Arguments are swapped to get descending order, so a later date sorts before an
            // earlier one. compareValues ranks null below any date, so a group with a null
            // datePrinted sorts last.
            return compareValues(b.time, a.time)
        }
    }

    /**
     * Declared inner so it can write priceTagsSubject, and each instance keeps its own group.
     */
    inner class PublishPriceTagsAction(
            private val group: List<PriceTagEntity>
    ) : () -> Unit {
        override fun invoke() {
            priceTagsSubject.value = group
        }
    }

}
