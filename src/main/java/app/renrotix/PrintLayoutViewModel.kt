/*
 * Drives a print screen in two ways: it loads printer names and turns them into a navigation
 * action, and it sends a layout print job whose outcome becomes a message resource and a success
 * signal. Both calls run on the io scheduler and deliver on the main thread. They raise the
 * loading flag on subscribe and lower it on either outcome. Every subscription, including the one
 * made in init, goes into one CompositeDisposable that onCleared clears.
 */
package app.renrotix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.container.ThrottledLiveData
import app.paging.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import app.usecase.PrintingUseCase
import javax.inject.Inject

class PrintLayoutViewModel @Inject constructor(
    private val printingUseCase: PrintingUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val isLoading = MutableLiveData<Boolean>().apply { value = false }
    private val navigationActions = ThrottledLiveData<NavigationAction>()
    private val messageResId = SingleEventLiveData<Int>()
    private val printSuccess = MutableLiveData<Unit>()

    init {
        // Held in disposables so onCleared ends it along with the network calls.
        disposables += navigationActions.subscribeThrottled()
    }

    fun fetchPrinters() {
        printingUseCase
            .getPrinters()
            .map { names ->
                when {
                    // An empty list yields NoPrinterSelected; for example ["A", "B"] yields
                    // SelectPrinter with two PrinterName values in the same order.
                    names.isEmpty() -> NavigationAction.NoPrinterSelected
                    else -> NavigationAction.SelectPrinter(names.map { PrinterName(it) })
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .subscribe(
                { action ->
                    isLoading.value = false
                    navigate(action)
                },
                {
                    isLoading.value = false
                    // A failed lookup is only logged: no navigation action and no message reach
                    // the UI.
                    Logger.error(it)
                }
            )
            .addTo(disposables)
    }

     fun printLayout(
        products: List<RenroTixProduct>,
        type: LayoutType,
        printerName: String,
        scannedIds: List<String>,
        templateId: Long,
        printImages: Boolean,
    ) {

        // With printImages false the products and templateId are not passed on; only type, scanned
        // ids and printer name are.
        val call = when {
             printImages -> {
                 printingUseCase.printLayoutWithProducts(templateId, products, scannedIds, type, printerName, printImages)

             }
             else -> printingUseCase.printLayoutWithoutProducts(type, scannedIds, printerName)
        }

        call.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .subscribe(
                {
                    // Success posts a one-shot message and then printSuccess; the error branch
                    // posts only the default error message, so printSuccess fires only after a
                    // completed print.
                    messageResId.value = R.string.layout_recommendations_succesfull_print
                    printSuccess.value = Unit
                    isLoading.value = false
                },
                {
                    messageResId.value = R.string.backend_default_error
                    isLoading.value = false
                }
            )
            .addTo(disposables)
    }

     fun navigate(to: NavigationAction) {
        navigationActions.post(to)
    }

    fun getNavigationActions(): LiveData<NavigationAction> = navigationActions.getLiveData()

    fun getIsLoading(): LiveData<Boolean> = isLoading

    fun getMessageResId(): LiveData<Int> = messageResId

    fun getPrintSuccess(): LiveData<Unit> = printSuccess

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

     sealed class NavigationAction {
        data class SelectPrinter(val names: List<PrinterName>) : NavigationAction()
        object NoPrinterSelected : NavigationAction()
    }

     class PrinterName(val name: String)
}
