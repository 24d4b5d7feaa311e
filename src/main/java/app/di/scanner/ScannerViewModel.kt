/*
 * Turns scanned codes into lookups against the product, basket, client and printer repositories,
 * and reports each outcome twice: as a Resource in result (loading, then success or error) and as
 * a one-off Action pushed into actions. Most entry points build an Rx chain that runs on the io
 * scheduler, switches to the ui scheduler, sets loading when subscribed, and on success sets
 * success, emits an Action and often records an analytics event. Those chains are stored in
 * searchSubscription, so onCleared disposes only the most recent one, along with the relay
 * connection opened at construction.
 */
package app.di.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import app.repository3.PrinterRepository
import app.analytics.AnalyticsTracker
import app.domain.client.ClientRepository
import app.ui.state.Result as Resource
import coroutines.execute
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import relay.ReplayRelay
import data.product.ProductApi
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.entity.Client
import javax.inject.Inject
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductForInventory

class ScannerViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val basketUseCase: BasketRepository,
    private val clientUseCase: ClientRepository,
    private val printingUseCase: PrinterRepository,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
) : ViewModel() {

    /**
     * Written only through setValue, which LiveData requires on the main thread; that is why every
     * chain switches to the ui scheduler before touching it.
     */
    private val resultState = MutableLiveData<Resource<Unit>>()
    private val actionEvent = ReplayRelay<Action>()

    /**
     * Reassigned by each Rx-based request, so it refers only to the latest started chain.
     */
    private var searchSubscription: Disposable? = null
    /**
     * The relay is connected as soon as the view model is created, and the returned handle is kept
     * so onCleared can release it.
     */
    private var initialSubscription: Disposable? = actionEvent.connect()

    val actions: LiveData<Action>
        get() = actionEvent.asLiveData()

    val result: LiveData<Resource<Unit>>
        get() = resultState

    /**
     * Numeric codes go straight to a product search, while Literal codes first ask the printer
     * repository for a journal document through a coroutine on Dispatchers.IO.
     */
    fun checkBarcode(barcode: CodeValue) {
        // Loading is set here directly because the Literal branch has no doOnSubscribe to do it.
        resultState.value = Resource.loading()

        when (barcode) {
            is CodeValue.Numeric -> searchProductByBarcode(barcode.value)

            is CodeValue.Literal -> viewModelScope
                .execute(Dispatchers.IO) { printingUseCase.getJournalDocument(barcode.value) }
                .observeOn(schedulers.ui())
                .subscribe(
                    { name ->
                        emitAction(Action.Categorization(barcode.value, name))
                        // Categorization receives the scanned literal as its first argument and
                        // the fetched value as its second.
                        resultState.value = Resource.success(Unit)
                    },
                    { error ->
                        resultState.value = Resource.error(error)
                        // The error state is brief: the fallback search sets loading again on
                        // subscribe and then ends in its own success or error.
                        ErrorLogger.log(error)

                        // Falls back to a plain product search
                        searchProductByBarcode(barcode.value)
                    },
                )
        }
    }

    /**
     * The pre-order lookup decides the outcome through PreOrderBarcodeMapper; a failure in that
     * lookup or in applying the promo code reaches the error branch and is tracked as nothing
     * found.
     */
    fun handleBasketBarcode(barcode: String) {
        searchSubscription =
            basketUseCase
                .getPreOrder(barcode)
                .flatMap(PreOrderBarcodeMapper(barcode, this))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    { action ->
                        resultState.value = Resource.success(Unit)
                        emitAction(action)

                        // Only the non-pre-ordered path, where the promo code was actually
                        // applied, counts as found online; a pre-ordered barcode emits a dialog
                        // action without this event.
                        if (action is Action.FinishWithLinkedBarcode) {
                            analytic.track(AnalyticsTracker.Tab.BarcodeFoundOnline())
                        }
                    },
                    { error ->
                        resultState.value = Resource.error(error)
                        ErrorLogger.log(error)

                        analytic.track(AnalyticsTracker.Tab.BarcodeFoundNothing())
                    },
                )
    }

    fun searchProductForAddDialog(barcode: String) = searchProduct(barcode, AddProductMapper)

    /**
     * Mirrors searchProduct but queries the inventory endpoint and passes selectedSubcategoryId
     * through unchanged into the emitted action.
     */
    fun searchProductForInventory(
        barcode: String,
        selectedSubcategoryId: String,
    ) {
        searchSubscription =
            productUseCase
                .getInventory(Ean13(barcode))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    {
                        resultState.value = Resource.success(Unit)
                        emitAction(Action.InventoryDialog(it, selectedSubcategoryId))
                        analytic.track(AnalyticsTracker.Tab.ProductFound())
                    },
                    {
                        resultState.value = Resource.error(it)
                        analytic.track(AnalyticsTracker.Tab.ProductFoundNothing())
                    },
                )
    }

    fun searchPriceTagProduct(barcode: String) = searchProduct(barcode, PriceTagMapper)

    /**
     * Hands the found client to the screen without changing the basket, unlike processClientCode.
     */
    fun searchClient(barcode: String) {
        searchSubscription =
            clientUseCase
                .getClientByCard(Ean13(barcode))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    { client ->
                        resultState.value = Resource.success(Unit)
                        emitAction(Action.FinishWithFoundClient(client))
                        analytic.track(AnalyticsTracker.Tab.BarcodeFound())
                    },
                    { error ->
                        resultState.value = Resource.error(error)
                        ErrorLogger.log(error)
                        analytic.track(AnalyticsTracker.Tab.ClientNotFound())
                    },
                )
    }

    /**
     * Looks up the client and stores it in the basket; the Completable finishes only after
     * setClient completes, and either failing step lands in the error branch.
     */
    fun processClientCode(barcode: String) {
        searchSubscription =
            clientUseCase
                .getClientByCard(Ean13(barcode))
                .flatMapCompletable { client -> basketUseCase.setClient(client) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    { finishLoading() },
                    { error ->
                        resultState.value = Resource.error(error)
                        ErrorLogger.log(error)
                    },
                )
    }

    /**
     * Applies the barcode as a promo code without the pre-order check used in handleBasketBarcode,
     * and records no analytics.
     */
    fun linkOrderBarcode(barcode: String) {
        searchSubscription =
            basketUseCase
                .applyPromoCode(barcode)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    { finishWithBarcode(barcode) },
                    { error ->
                        resultState.value = Resource.error(error)
                        ErrorLogger.log(error)
                    },
                )
    }

    /**
     * Shared product lookup: f chooses which Action wraps the found product, for example
     * PriceTagMapper turns a result into PriceTagDialog for searchPriceTagProduct.
     */
    private fun searchProduct(
        barcode: String,
        f: (Product) -> Action,
    ) {
        searchSubscription =
            productUseCase
                .getProductByBarcode(Ean13(barcode))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { resultState.value = (Resource.loading()) }
                .subscribe(
                    {
                        resultState.value = Resource.success(Unit)
                        emitAction(f(it))
                        analytic.track(AnalyticsTracker.Tab.ProductFound())
                    },
                    {
                        resultState.value = Resource.error(it)
                        analytic.track(AnalyticsTracker.Tab.ProductFoundNothing())
                    },
                )
    }

    private fun searchProductByBarcode(barcode: String) {
        searchProduct(barcode, FoundProductMapper)
    }

    /**
     * Sets success before emitting Done, so an observer reacting to Done already sees a finished
     * state.
     */
    private fun finishLoading() {
        resultState.value = Resource.success(Unit)
        emitAction(Action.Done)
    }

    private fun finishWithBarcode(barcode: String) {
        resultState.value = Resource.success(Unit)
        emitAction(Action.FinishWithLinkedBarcode(barcode))
    }

    /**
     * The single place where actions enter the relay, so every emitted outcome flows through
     * actionEvent.
     */
    private fun emitAction(action: Action) = actionEvent.accept(action)

    /**
     * Disposes the latest request chain and the relay connection; coroutine work started by
     * checkBarcode is tied to viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()

        searchSubscription?.dispose()
        initialSubscription?.dispose()
    }

    /**
     * Closed set of outcomes the screen reacts to, so a when over Action can be exhaustive.
     */
    sealed class Action {
        object Done : Action()

        data class FinishWithLinkedBarcode(
            val barcode: String,
        ) : Action()

        data class FinishWithFoundProduct(
            val product: Product,
        ) : Action()

        data class FinishWithFoundClient(
            val client: Client,
        ) : Action()

        data class BarcodeLinkedToOrderDialog(
            val barcode: String,
        ) : Action()

        data class AddProductDialog(
            val product: Product,
        ) : Action()

        data class PriceTagDialog(
            val product: Product,
        ) : Action()

        data class InventoryDialog(
            val product: ProductForInventory,
            val selectedSubcategoryId: String,
        ) : Action()

        data class Categorization(
            val name: String,
            val filePath: String,
        ) : Action()
    }

    /**
     * Stateless singletons that implement the function type, so they can be passed directly as
     * searchProduct's mapper.
     */
    private object FoundProductMapper : (Product) -> Action {

        override fun invoke(product: Product) = Action.FinishWithFoundProduct(product)
    }

    private object AddProductMapper : (Product) -> Action {

        override fun invoke(product: Product) = Action.AddProductDialog(product)
    }

    private object PriceTagMapper : (Product) -> Action {

        override fun invoke(product: Product) = Action.PriceTagDialog(product)
    }

    /**
     * Keeps a reference to the view model to reach its basketUseCase, which Kotlin allows a nested
     * class to read despite being private.
     */
    private class PreOrderBarcodeMapper(
        private val barcode: String,
        private val viewModel: ScannerViewModel,
    ) : (PreOrderEntity) -> SingleSource<out Action> {

        // Pre-ordered barcodes only lead to a dialog; other barcodes are linked to the order first
        override fun invoke(data: PreOrderEntity): SingleSource<out Action> =
            when {
                // Pairs each case with a Completable; the andThen in the let block emits the
                // action only once that Completable completes, which Completable.complete() does
                // at once, while applyPromoCode must succeed first.
                data.isPreOrdered -> Completable.complete() to Action.BarcodeLinkedToOrderDialog(barcode)
                else -> viewModel.basketUseCase.applyPromoCode(barcode) to Action.FinishWithLinkedBarcode(barcode)
            }.let { (apply, action) ->
                apply.andThen(Single.just(action))
            }
    }
}
