/*
 * Sends the given tags back to the printing use case with the format, remains flag and copy count
 * taken from the earlier print data, and reports the outcome through repeatState. The state turns
 * to loading when the call is subscribed, on the calling thread, then to success, or to failure
 * after the error is logged, both on the main-thread scheduler. Each call adds its own
 * subscription, so repeated calls can overlap until onCleared disposes them all.
 */
package printing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.PrintingUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import logging.ErrorLogger
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.PriceTagPrintData
import javax.inject.Inject

/**
 * Prints the same price tags again with the same print data.
 */
class SuccessfulPriceTagPrintViewModel @Inject constructor(
    private val printingUseCase: PrintingUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val repeatStateData = MutableLiveData<Result<Unit>>()

    val repeatState: LiveData<Result<Unit>>
        get() = repeatStateData

    fun repeatPrint(priceTags: List<PriceTagEntity>, printData: PriceTagPrintData) {
        disposables += printingUseCase.print(priceTags, printData.format, printData.withoutRemains, printData.copiesCount)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { repeatStateData.value = Result.loading() }
            .subscribe({ repeatStateData.value = Result.success(Unit) }, {
                // The error is logged before the failure reaches observers.
                ErrorLogger.log(it)
                repeatStateData.value = Result.failure(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
