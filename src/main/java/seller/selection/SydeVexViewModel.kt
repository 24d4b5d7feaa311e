/*
 * Holds the state of a dialog that looks up an employee code and attaches it to a basket item as
 * either seller or promoter. `mode` must be set first, because `search`, `save` and the exit path
 * all read it. `search` stores the typed code, calls the basket lookup for the mode and records
 * loading, success or not-found in `State`. `save` builds an item source from that stored code and
 * sends it to the basket. On success it closes the screen through the single-event `screenEvents`,
 * while unexpected errors go to `message` as a string resource id.
 */
package seller.selection

import javax.inject.Inject
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import app.basket2.BasketRepository
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import io.reactivex.rxkotlin.addTo
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.disposables.CompositeDisposable
import livedata.SingleEventLiveData
import sydevex.SydeVexSearchDialog.ModeDialog as Mode
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.EmployeeNotFoundException
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.network.BasketEmployeeResponse

class SydeVexViewModel(
    private val basket: BasketRepository,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker,
    initialState: State
) : StateViewModel<SydeVexViewModel.State>(schedulers, initialState) {

    /**
     * Starts with no search or save result, search disabled and not-found cleared.
     */
    @Inject constructor(basket: BasketRepository, schedulers: Schedulers, analytic: AnalyticsTracker) : this(
        basket,
        schedulers,
        analytic,
        State(null, null, false, false)
    )

    enum class ScreenEvent {
        EXIT
    }

    data class State(
        val codeSearchStatus: Result<BasketEmployeeResponse>?,
        val codeSaveStatus: Result<Unit>?,
        val codeSearchEnabledStatus: Boolean,
        val codeNotFound: Boolean
    )

    /**
     * This is read by `search`, `save` and `emitEvent`, so any of them called before assignment
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var mode: Mode
    /**
     * Holds the text last passed to `search`, even a blank one, and this is what `save` attaches.
     */
    private var codeInput: String? = null
    private val disposables = CompositeDisposable()
    private val stateLiveData = SingleEventLiveData<ScreenEvent>()
    val screenEvents: LiveData<ScreenEvent> = stateLiveData
    private val messageLiveData = SingleEventLiveData<Int>()
    val message: LiveData<Int> = messageLiveData

    /**
     * Only this mode's field is replaced in an existing source. For example, in SELLER mode with
     * seller "A", promoter "B" and input "C", the result is seller "C", promoter "B". Without a
     * source, a new one is built with the other field null.
     */
    private fun buildBasketItemSource(): BasketItemSourceEntity {
        when(mode.type) {
            Mode.ModeType.SELLER -> {
                return this.mode.source?.copy(seller = codeInput) ?: BasketItemSourceEntity(codeInput, null)
            }
            Mode.ModeType.PROMOTER -> {
                return this.mode.source?.copy(promoter = codeInput) ?: BasketItemSourceEntity(null, codeInput)
            }
        }
    }

    private fun handleEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.EXIT -> {
                // emitEvent routes every EXIT here, so each EXIT sent through it tracks this
                // mode's cancel event; the EXIT after a successful save bypasses it.
                val event = when (mode.type) {
                    Mode.ModeType.SELLER -> Event.SellerIdCancel()
                    Mode.ModeType.PROMOTER -> Event.PromoterIdCancel()
                }
                analytic.track(event)
            }
        }
    }

    /**
     * Publishes EXIT straight to the live data rather than through `emitEvent`, so a successful
     * save does not log a cancel event.
     */
    private fun onSaveFinally() {
        updateState { it.copy(codeSaveStatus = Result.success(Unit)) }
        stateLiveData.value = ScreenEvent.EXIT
    }

    /**
     * Analytics run before the event is published.
     */
    fun emitEvent(to: ScreenEvent) {
        handleEvent(to)
        stateLiveData.value = to
    }

    /**
     * The save analytics event is tracked before the request is chosen, so it is logged even when
     * no request is made.
     */
    fun save() {
        val event = when (mode.type) {
            Mode.ModeType.SELLER -> Event.SellerIdSave()
            Mode.ModeType.PROMOTER -> Event.PromoterIdSave()
        }
        analytic.track(event)
        val request = when (val source = mode.item) {
            is Mode.ModeItem.Product -> source.productId.let { code ->
                basket.setItemSource(code, buildBasketItemSource())
            }
            is Mode.ModeItem.Service -> {
                val serviceCode = source.productId
                val sourceWarehouseId = source.serviceId
                // A service needs both ids. If either is null the request is null, nothing is
                // subscribed and the save status stays unchanged.
                if (serviceCode != null && sourceWarehouseId != null) {
                    basket.addItemService(serviceCode, sourceWarehouseId, buildBasketItemSource())
                } else {
                    null
                }
            }
        }
        // `doOnSubscribe` marks saving as loading before the call runs. A failure stores the
        // error, shows the generic backend message and logs it.
        request?.let { r ->
            r.subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { updateState { it.copy(codeSaveStatus = Result.loading()) } }
                .subscribe({ onSaveFinally() }, { e ->
                    updateState { it.copy(codeSaveStatus = Result.failure(e)) }
                    messageLiveData.value = R.string.backend_default_error
                    Logger.error(e)
                }).addTo(disposables)
        }
    }

    /**
     * The input is stored before the blank check, so blank text still replaces `codeInput` even
     * though no lookup runs.
     */
    fun search(codeInput: String) {
        this.codeInput = codeInput
        if (!codeInput.isNullOrBlank()) {
        // SELLER mode verifies the code, while PROMOTER mode fetches the employee.
        val single= when(mode.type) {
            Mode.ModeType.SELLER ->
                 basket.verifyEmployeeCode(code = codeInput)
            Mode.ModeType.PROMOTER ->
                basket.fetchEmployeeByCode(code = codeInput)
        }
            single
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { updateState { it.copy(codeSearchStatus = Result.loading()) } }
                .subscribe({ response -> updateState {
                    it.copy(
                        codeSearchStatus = Result.success(response),
                        codeNotFound = false
                    )
                } },
                    { e ->
                        if( e is EmployeeNotFoundException){
                            updateState { it.copy(codeSearchStatus = Result.failure(e), codeNotFound = true) }
                        } else {
                            messageLiveData.value = R.string.backend_default_error
                            Logger.error(e)
                        }
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Disposing cancels pending search and save calls, so their callbacks no longer touch state
     * after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
