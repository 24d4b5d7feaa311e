/*
 * Runs three RxJava flows (loading the document path, listing printers, printing), each on the io
 * scheduler with results observed on the main scheduler. Each flow records loading, success or
 * failure in its own Result field of State through dispatch. One-off outcomes go out through
 * single-event LiveData: errors on one stream and navigation on another. The usual order is
 * getDocumentFilePath, then fetchPrinters with that path, whose SelectPrinter action carries the
 * path on to printDocument. Every subscription is added to disposables, which is disposed in
 * onCleared.
 */
package invoice.print

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import app.usecase.PrintingUseCase
import javax.inject.Inject

class PrintInvoiceViewModel(
    private val printingUseCase: PrintingUseCase,
    private val analytic: AnalyticsTracker,
    private val schedulers: Schedulers,
    initialState: PrintInvoiceViewModel.State
) : StateViewModel<PrintInvoiceViewModel.State>(schedulers, initialState) {

    /**
     * Starts with every status null, meaning no flow has run yet, and the document not yet
     * displayed.
     */
    @Inject constructor(
        printingUseCase: PrintingUseCase,
        analytic: AnalyticsTracker,
        schedulers: Schedulers
    ) : this(printingUseCase, analytic, schedulers, State(null, null, null, false))

    /**
     * The getter reads errorEvents only when accessed, so declaring the backing field further down
     * is harmless.
     */
    val errors: LiveData<Throwable>
        get() = errorEvents

    val navigationActions: LiveData<NavigationAction>
        get() = navigationEvents

    private val errorEvents = SingleEventLiveData<Throwable>()

    private val navigationEvents = SingleEventLiveData<NavigationAction>()

    private val disposables = CompositeDisposable()

    fun fetchPrinters(path: String) {
        analytic.track(AnalyticsTracker.Event.PrintInvoice())

        // A non-empty list such as ["A", "B"] becomes SelectPrinter(["A", "B"], path); an empty
        // list becomes NoPrinters, so the screen always gets one of these two.
        printingUseCase.getPrinters()
                .map { names ->
                    if (names.isNotEmpty())
                        NavigationAction.SelectPrinter(names, path)
                    else
                        NavigationAction.NoPrinters
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { dispatch { state -> state!!.copy(printersListStatus = Result.loading()) } }
                .subscribe({ result ->
                    dispatch { state -> state!!.copy(printersListStatus = Result.success(Unit)) }
                    // Status is set to success before navigating, so the footer progress is
                    // already off when the next action is handled.
                    navigate(result)
                }, { error ->
                    dispatch { state -> state!!.copy(printersListStatus = Result.failure(error)) }
                    // A failure is recorded in state and also sent out as an error event.
                    handleError(error)
                })
                .addTo(disposables)
    }

    fun getDocumentFilePath(path: String?) {
        // The nullable path goes to the use case unchanged.
        printingUseCase.getDocumentFilePath(path)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { dispatch { state -> state!!.copy(documentPathStatus = Result.loading()) } }
                .subscribe({ documentPath ->
                    dispatch { state -> state!!.copy(documentPathStatus = Result.success(documentPath)) }
                    // Marks the document as shown so the mapper stops giving out the file on later
                    // states.
                    dispatch { state -> state!!.copy(documentIsDisplayed = true) }
                }, { error ->
                    dispatch { state -> state!!.copy(documentPathStatus = Result.failure(error)) }
                    handleError(error)
                })
                .addTo(disposables)
    }

    fun navigate(to: NavigationAction) {
        // LiveData allows setting value only on the main thread; the Rx callbacks that call this
        // observe on schedulers.mainThread().
        navigationEvents.value = to
    }

    fun printDocument(printerName: String, documentPath: String) {
        analytic.track(AnalyticsTracker.Event.Printer())

        printingUseCase.printDocument(printerName, documentPath)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { dispatch { state -> state!!.copy(printStatus = Result.loading()) } }
                .subscribe({
                    dispatch { state -> state!!.copy(printStatus = Result.success(Unit)) }
                    // A successful print closes the screen.
                    navigate(NavigationAction.Dismiss)
                }, { error ->
                    dispatch { state -> state!!.copy(printStatus = Result.failure(error)) }
                    handleError(error)
                })
                .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing stops pending requests from dispatching or emitting events once the view model
        // is cleared.
        disposables.dispose()
    }

    fun logScreenView() {
        analytic.track(AnalyticsTracker.Event.CancelPrint())
    }

    private fun handleError(error: Throwable) {
        // Logs first, then emits the error to observers.
        Logger.logError(error)

        errorEvents.value = error
    }

    sealed class NavigationAction {
        data class SelectPrinter(
            val names: List<String>,
            val documentPath: String
        ) : NavigationAction()

        object NoPrinters : NavigationAction()

        object Dismiss : NavigationAction()

        data class OrderSuccessful(val invoiceNumber: String) : NavigationAction()
    }

    /**
     * Null status fields mean the matching request has not started.
     */
    data class State(
        val documentPathStatus: Result<String>?,
        val printersListStatus: Result<Unit>?,
        val printStatus: Result<Unit>?,
        val documentIsDisplayed: Boolean
    )
}
