/*
 * Loads the layout history as soon as the view model is created, sorts it newest first and
 * publishes it as LiveData. The subscription is kept so it can be disposed when the view model is
 * cleared.
 */
package layouthistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import logging.logError as log
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import data.product.ProductApi
import javax.inject.Inject

class HistoryViewModel @Inject constructor(productUseCase: ProductApi, schedulers: SchedulerProvider) : ViewModel() {

    object HistorySorter : ((List<LayoutHistoryCacheEntity>) -> List<LayoutHistoryCacheEntity>) {
        override fun invoke(historyList: List<LayoutHistoryCacheEntity>): List<LayoutHistoryCacheEntity> {
            // Returns a new list ordered by date, latest first; entries with equal dates keep
            // their input order.
            return historyList.sortedByDescending { it.date }
        }
    }

    object ErrorLogger : ((Throwable) -> Unit) {
        override fun invoke(error: Throwable) {
            // Errors are only logged, so history keeps its last value, or stays empty if none
            // arrived.
            log(error)
        }
    }

    private val historyData: MutableLiveData<List<LayoutHistoryCacheEntity>> = MutableLiveData()

    val history: LiveData<List<LayoutHistoryCacheEntity>> get() = historyData

    private var disposable: Disposable? = null

    init {
        // Work runs on the io scheduler and results come back on the main scheduler, where
        // LiveData.setValue must be called.
        disposable = productUseCase.getLayoutHistory()
                .map(HistorySorter)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainScheduler())
                .subscribe({ history -> historyData.setValue(history) }, ErrorLogger)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

}
