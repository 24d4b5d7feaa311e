/*
 * Keeps the dialog's print options in an immutable PriceTagPrintData that each setter replaces
 * with a copy, and sends the print through PrintingUseCase. setPriceTags must be called before
 * printPriceTags because priceTags is lateinit. Changes to the copies count emit on
 * refreshTrigger, and copiesCountData maps each emission to the current count. printState moves to
 * loading when the print stream is subscribed, then to success or failure.
 */
package app.injection.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.PrintingUseCase
import app.util2.emit
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.PriceTagPrintData
import javax.inject.Inject

class PriceTagPrintViewModel @Inject constructor(
    private val printingUseCase: PrintingUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private lateinit var priceTags: List<PriceTagEntity>
    var printData = PriceTagPrintData(
        PriceTagFormat.Auto,
        withoutRemains = false,
        copiesCount = 1
    )
        /**
         * Only this class replaces the data, so the view reads it but changes it only through the
         * setters.
         */
        private set

    // Emitted whenever the copies count changes so observers re-read it
    private val refreshTrigger: MutableLiveData<Unit> = MutableLiveData()

    private val disposables = CompositeDisposable()
    private val printStateMutable = MutableLiveData<Result<PriceTagPrintData>>()
    val printState: LiveData<Result<PriceTagPrintData>>
        get() = printStateMutable
    val copiesCountData: LiveData<Int>
        get() = refreshTrigger.map { printData.copiesCount }

    init {
        // The first emission lets a new observer of copiesCountData receive the starting count of
        // 1.
        refreshTrigger.emit()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun setFormat(format: PriceTagFormat) {
        printData = printData.copy(format = format)
    }

    fun decrementCopies() {
        // No lower bound is checked here; the dialog disables its decrease button at 1.
        printData = printData.copy(copiesCount = printData.copiesCount - 1)
        refreshTrigger.emit()
    }

    fun incrementCopies() {
        printData = printData.copy(copiesCount = printData.copiesCount + 1)
        refreshTrigger.emit()
    }

    fun setWithoutRemains(withoutRemains: Boolean) {
        printData = printData.copy(withoutRemains = withoutRemains)
    }

    fun setPriceTags(tags: List<PriceTagEntity>) {
        this.priceTags = tags
    }

    fun printPriceTags() {
        // The print work runs on the io scheduler, while the result updates happen on the main
        // thread, where LiveData.value must be set.
        val printStream = printingUseCase.print(
            priceTags,
            printData.format,
            printData.withoutRemains,
            printData.copiesCount
        )
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { printStateMutable.value = Result.loading() }
            .subscribe({
                // printData is read when the print completes, so a change made while it was
                // loading appears in the success value.
                printStateMutable.value = Result.success(printData)
            }, {
                Logger.log(it)
                printStateMutable.value = Result.failure(it)
            })
        // The subscription is added to disposables, which onCleared disposes, so a running print
        // stops once the view model is cleared.
        disposables.add(printStream)
    }
}
