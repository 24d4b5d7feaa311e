/*
 * Holds the basket screen's state as one immutable State and updates it by pushing transform
 * functions through an Rx scan, whose results reach observers through a MediatorLiveData.
 * Repository calls run on the io scheduler and record loading, success or error in their matching
 * status field. Many of these calls also record an analytics screen, and some set an error message
 * id or dispatch a BasketAction. Delivery availability and inspection report ids pushed in by
 * updateDeliveryAvailability are merged with the active basket into the same State. Screens read
 * one-off actions, error message ids, or their own view state built by observeState. onCleared
 * disposes every Rx subscription the view model holds.
 */
package basket.presentation

import javax.inject.Inject
import app.analytics.AnalyticsTracker
import app.screens.CashDaScreen
import app.screens.PayhereForwardScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import app.data.sync.ClientRepository
import sydevex.SydeVexSearchDialog
import sydevex.SydeVexSearchDialog.ModeDialog.ModeType
import app.gesture.zip2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.UnicastSubject
import kotlinx.coroutines.launch
import livedata.SingleEventLiveData
import logging.ErrorLogger
import relay.ReplayRelay as NavigationRelay
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.apiType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.DeliveryAvailabilityServiceGroup
import app.repository3.UserUseCase

class BasketViewModel(
    private val basket: BasketRepository,
    private val clients: ClientRepository,
    private val userUseCase: UserUseCase,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State
) : ViewModel() {

    /**
     * Holds only the subscriptions made by observeState, so they can be removed one at a time when
     * their lifecycle owner is destroyed.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Built with subscriptions as a member, so disposing disposables in onCleared also disposes
     * every observeState subscription still held.
     */
    private val disposables = CompositeDisposable(subscriptions)

    /**
     * In the default State every list is empty, every number is 0 and every status is null,
     * meaning no request has started yet. isPosManagedStore stays false unless init finds a shop.
     */
    @Inject constructor(
        basket: BasketRepository,
        clients: ClientRepository,
        userUseCase: UserUseCase,
        schedulers: SchedulerProvider,
        analytic: AnalyticsTracker
    ) : this(
        basket = basket,
        clients = clients,
        userUseCase = userUseCase,
        schedulers = schedulers,
        analytic = analytic,
        initialState = State(
            deliveryAvailability = emptyList(),
            inspectionReportIds = emptyList(),
            basket = null,
            isEquipmentRequired = false,
            servicesWithoutInsurance = 0,
            removingCreditOfferStatus = null,
            removingDeliveryShippingStatus = null,
            removingLorlaVelStatus = null,
            veldarelStatus = null,
            changePaymentTypeToCashStatus = null,
            deleteTalriNorStatus = null,
            searchClientForEditStatus = null,
            deleteAlphaBankCardStatus = null,
            giftCardsStatus = null,
            availablePaymentTypes = emptyList(),
            availableBonuses = 0f,
            writeOffConfirmationThreshold = 0f,
            isPosManagedStore = false
        )
    )

    /**
     * UnicastSubject allows a single observer, which is the scan set up in init. It buffers any
     * transform submitted before that subscription exists.
     */
    private val operationSubject: UnicastSubject<(State) -> State> =
        UnicastSubject.create()
    /**
     * Holds the latest delivery availability response paired with its inspection report ids.
     * updateDeliveryAvailability and resetDeliveryAvailability write it, and it feeds state in
     * init.
     */
    private val deliveryAvailabilityLiveData =
        MutableLiveData<Pair<DeliveryAvailabilityResponse, List<String>>>()

    // UI-state with MediatorLiveData
    private val state = MediatorLiveData<State>()
    /**
     * Carries string resource ids, not text; the view resolves the id it receives.
     */
    private val errorMessage = SingleEventLiveData<Int>()
    /**
     * Every BasketAction passed to dispatch is accepted here, and observeActions exposes it to the
     * screen.
     */
    private val actions = NavigationRelay<BasketAction>()

    init {
        // Each transform is applied to the result of the previous one, starting from initialState.
        // Because State is a data class, distinctUntilChanged compares all fields, so a transform
        // that changes nothing sends nothing to observers. An error ends the Rx chain after being
        // logged, and later submits then no longer reach state.
        disposables += operationSubject
            .scan(initialState) { state, stateTransform -> stateTransform(state) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({ state.value = it }, { error -> ErrorLogger.wtf(error) })

        // Payment types are requested during init. The result arrives later on the ui scheduler as
        // a submitted transform.
        onRetry()

        // Gives observers a value at once, before the scan's first emission arrives through the ui
        // scheduler.
        state.value = initialState
        // Combines the cached basket with the latest delivery availability form
        state.addSource(zip2(basket.getActiveBasketLive(), deliveryAvailabilityLiveData)) { (basketCache, deliveryAvailabilityForm) ->
            val (deliveryAvailability, inspectionReportIds) = deliveryAvailabilityForm
            // The transform replaces only the fields that come from the basket and the delivery
            // form. Statuses, availablePaymentTypes and isPosManagedStore keep their current
            // values.
            submit {
                it.copy(
                    deliveryAvailability = deliveryAvailability.serviceGroups,
                    inspectionReportIds = inspectionReportIds,
                    basket = basketCache,
                    isEquipmentRequired = deliveryAvailability.requiredEquipmentTask,
                    availableBonuses = deliveryAvailability.bonuses.availableBalance,
                    writeOffConfirmationThreshold = deliveryAvailability.bonuses.writeOffConfirmationThreshold,
                    servicesWithoutInsurance = deliveryAvailability.servicesWithoutInsurance
                )
            }
        }
        // The disposable returned by connect is added to disposables, so it ends in onCleared with
        // the rest.
        actions.connect().addTo(disposables)
        val shop = userUseCase.getShop()
        // When getShop returns null, no transform is submitted and isPosManagedStore keeps its
        // initial value.
        shop?.let { currentShop ->
            submit { it.copy(isPosManagedStore = currentShop.posManagedStore) }
        }
    }

    // Payment types are requested when the view model starts and again on each retry.
    fun onRetry() {
        // Each call adds one more subscription to disposables. On failure the error is only
        // logged, and availablePaymentTypes keeps its previous list.
        disposables += basket
            .getPaymentTypes()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ paymentTypes ->
                submit { it.copy(availablePaymentTypes = paymentTypes) }
            }, { error -> ErrorLogger.wtf(error) })
    }

    /**
     * A status goes from null to loading when its request is subscribed, then to success or error.
     * giftCardsStatus is private, so it cannot be read outside State. It still takes part in
     * equals, so its changes still pass distinctUntilChanged.
     */
    data class State(
        val deliveryAvailability: List<DeliveryAvailabilityServiceGroup>,
        val inspectionReportIds: List<String>,
        val basket: BasketCacheEntity?,
        val isEquipmentRequired: Boolean,
        val servicesWithoutInsurance: Int,
        val removingCreditOfferStatus: Resource<Unit>?,
        val removingDeliveryShippingStatus: Resource<Unit>?,
        val removingLorlaVelStatus: Resource<Unit>?,
        val veldarelStatus: Resource<Unit>?,
        val changePaymentTypeToCashStatus: Resource<Unit>?,
        val deleteTalriNorStatus: Resource<Unit>?,
        val searchClientForEditStatus: Resource<Unit>?,
        val deleteAlphaBankCardStatus: Resource<Unit>?,
        private val giftCardsStatus: Resource<Unit>?,
        val availablePaymentTypes: List<PaymentType>,
        val availableBonuses: Float,
        val writeOffConfirmationThreshold: Float,
        val isPosManagedStore: Boolean,
    )

    /**
     * Transforms are applied in the order they are submitted, each to the latest State. For
     * example, two submits that set different fields both take effect instead of the second one
     * overwriting the first.
     */
    private fun submit(operation: (State) -> State) {
        operationSubject.onNext(operation)
    }

    /**
     * These are one-off UI events. dispatch publishes them to the screen, and some of them also
     * record an analytics screen in navigate.
     */
    sealed class BasketAction {
        object ShowSearchAction : BasketAction()

        data class CreditPaymentSettings(val creditTypes: ArrayList<CreditType>) :
            BasketAction()

        object CloseAction : BasketAction()
        object ConfirmAction : BasketAction()
        object CancelAction : BasketAction()
        object HideDialogAction : BasketAction()
        object LoadingAction : BasketAction()
        object ResetAction : BasketAction()
        object VeldarelDismissAction : BasketAction()

        data class SearchCodeDialog(val modeDialog: SydeVexSearchDialog.ModeDialog) :
            BasketAction()

        data class SelectTalriNor(val basketCredit: BasketCreditEntity?) : BasketAction()
        data class ClientChange(val client: Client) : BasketAction()
        data class ClientCreate(val itn: String?, val phone: String?) : BasketAction()

        data class PaymentTypeChangeConditionalSharesDialog(
            val newPaymentType: NorleLinPaymentType
        ) : BasketAction()

        data class PaymentTypeChangeUnconditionalSharesDialog(
            val newPaymentType: NorleLinPaymentType
        ) : BasketAction()

        object DismissAction : BasketAction()
        data class InspectionReport(val inspectionReportIds: List<String>) : BasketAction()
        data class AlphaBankDialog(val cardNumber: String?) : BasketAction()
        object ResetPaymentAction : BasketAction()
        /**
         * This and the other plain classes below are not data classes, so two instances with the
         * same values are not equal.
         */
        class CashHereSelectionAction(val cachbox: Int) : BasketAction()
        class LiqpayQrSelectionAction(val cachbox: Int) : BasketAction()

        class BonusesSliderAction(
            val availableBonuses: Float,
            val maxValue: Float,
            val selectedValue: Float
        ) : BasketAction()

        object ShowBonusesAction : BasketAction()

        class BalanceSliderAction(
            val availableBalance: Float,
            val maxValue: Float,
            val selectedValue: Float
        ) : BasketAction()

        object ShowBalanceAction : BasketAction()

        object ShowPaymentAction : BasketAction()

        class PaymentTypeSelectionAction(val paymentType: PaymentType) : BasketAction()
        class TerminalSelectionAction(val cachbox: Int) : BasketAction()
    }

    /**
     * The action is published before navigate runs, and navigate only records analytics; it does
     * not change state or start any screen.
     */
    fun dispatch(to: BasketAction) {
        actions.accept(to)
        navigate(to)
    }

    /**
     * Only CASH_HERE, LIQPAY_QR_CODE and TERMINAL become actions carrying the cash box id; any
     * other payment type is ignored.
     */
    fun selectPaymentTypeAction(paymentType: PaymentType, cachBoxId: Int) {
        when (paymentType) {
            PaymentType.CASH_HERE -> dispatch(BasketAction.CashHereSelectionAction(cachBoxId))
            PaymentType.LIQPAY_QR_CODE -> dispatch(BasketAction.LiqpayQrSelectionAction(cachBoxId))
            PaymentType.TERMINAL -> dispatch(BasketAction.TerminalSelectionAction(cachBoxId))
            else -> Unit
        }
    }

    /**
     * Only six action types record an analytics screen here; every other action passes through
     * without effect.
     */
    private fun navigate(basketAction: BasketAction) {
        when (basketAction) {
            is BasketAction.ShowSearchAction -> {
                analytic.track(AnalyticsTracker.TitledScreen.SearchScreen())
            }

            is BasketAction.SearchCodeDialog -> {
                // This when has no else branch, so it must cover every ModeType value for the code
                // to compile.
                val eName = when (basketAction.modeDialog.type) {
                    ModeType.SELLER -> AnalyticsTracker.TitledScreen.SellerScreen()
                    ModeType.PROMOTER -> AnalyticsTracker.TitledScreen.PromoterScreen()
                }
                analytic.track(eName)
            }

            is BasketAction.CancelAction -> {
                analytic.track(AnalyticsTracker.TitledScreen.CancelScreen())
            }

            is BasketAction.LoadingAction -> {
                analytic.track(AnalyticsTracker.TitledScreen.LoadingScreen())
            }

            is BasketAction.CashHereSelectionAction -> {
                analytic.track(PayhereForwardScreen())
            }

            is BasketAction.CloseAction -> {
                analytic.track(AnalyticsTracker.TitledScreen.CloseScreen())
            }

            else -> Unit
        }
    }

    /**
     * Does nothing until updateDeliveryAvailability has stored a form. Otherwise only
     * servicesWithoutInsurance is set to 0, the report ids are kept, and the new value flows into
     * state through the source set up in init.
     */
    fun resetDeliveryAvailability() {
        val deliveryAvailabilityForm = deliveryAvailabilityLiveData.value ?: return
        deliveryAvailabilityLiveData.value = deliveryAvailabilityForm.copy(
            first = deliveryAvailabilityForm.first.copy(servicesWithoutInsurance = 0)
        )
    }

    /**
     * doOnSubscribe runs when the request is subscribed, so the analytics event and the loading
     * status come before any result. On success the status becomes success and
     * VeldarelDismissAction is dispatched.
     */
    fun veldarel() {
        basket
            .veldarel()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.VeldarelScreen())
                submit { it.copy(veldarelStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(veldarelStatus = Resource.success(Unit)) }
                // A successful veldarel also closes the veldarel UI.
                dispatch(BasketAction.VeldarelDismissAction)
            }, { throwable ->
                submit { it.copy(veldarelStatus = Resource.error(throwable)) }
                // SingleEventLiveData, so the message is shown once and is not replayed after a
                // configuration change.
                errorMessage.value = R.string.backend_default_error
                ErrorLogger.e(throwable)
            })
            .addTo(disposables)
    }

    /**
     * creditType is used only for the analytics screen; clearCreditProduct takes no argument.
     */
    fun removeCreditOffer(creditType: CreditType?) {
        basket
            .clearCreditProduct()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.RemoveCreditOfferScreen(creditType))
                submit { it.copy(removingCreditOfferStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(removingCreditOfferStatus = Resource.success(Unit)) }
            }, { throwable ->
                submit { it.copy(removingCreditOfferStatus = Resource.error(throwable)) }
                // removeDeliveryShipping and removeLorlaVel show this same message when they fail.
                errorMessage.value = R.string.credit_offer_detail_edit_error
                ErrorLogger.e(throwable)
            })
            .addTo(disposables)
    }

    fun removeDeliveryShipping() {
        basket
            .clearDeliveryAddress()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.DeliveryScreen())
                submit { it.copy(removingDeliveryShippingStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(removingDeliveryShippingStatus = Resource.success(Unit)) }
            }, { throwable ->
                submit { it.copy(removingDeliveryShippingStatus = Resource.error(throwable)) }
                errorMessage.value = R.string.credit_offer_detail_edit_error
                ErrorLogger.e(throwable)
            })
            .addTo(disposables)
    }

    fun removeLorlaVel() {
        basket
            .clearDeliveryInfo()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.IssueScreen())
                submit { it.copy(removingLorlaVelStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(removingLorlaVelStatus = Resource.success(Unit)) }
            }, { throwable ->
                submit { it.copy(removingLorlaVelStatus = Resource.error(throwable)) }
                errorMessage.value = R.string.credit_offer_detail_edit_error
                ErrorLogger.e(throwable)
            })
            .addTo(disposables)
    }

    /**
     * The false argument is passed to getClientByPhone as is. Loading is recorded on subscribe,
     * and a failure both logs the error and shows the default backend message.
     */
    fun searchByPhoneNumber(phoneNumber: String) {
        clients
            .getClientByPhone(
                PhoneNumber(phoneNumber),
                false
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.ClientSearchScreen())
                submit { it.copy(searchClientForEditStatus = Resource.loading()) }
            }
            .subscribe({ client ->
                submit { it.copy(searchClientForEditStatus = Resource.success(Unit)) }
                // ClientChange needs a non-null Client, and requireNotNull throws
                // IllegalArgumentException instead of passing null on.
                dispatch(BasketAction.ClientChange(requireNotNull(client)))
            }, { throwable ->
                submit { it.copy(searchClientForEditStatus = Resource.error(throwable)) }
                ErrorLogger.e(throwable)
                errorMessage.value = R.string.backend_default_error
            })
            .addTo(disposables)
    }

    /**
     * A failure here only sets giftCardsStatus to error; no error message is shown.
     */
    fun setGiftCardsWriteOff(cardValue: Float) {
        basket
            .setGiftCardsWriteOff(cardValue)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                submit { it.copy(giftCardsStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(giftCardsStatus = Resource.success(Unit)) }
                // After a successful write-off, the payment may switch from QR code to cash if the
                // gift cards now cover the price.
                viewModelScope.launch { autoChangeToCash() }
            }, { throwable ->
                submit { it.copy(giftCardsStatus = Resource.error(throwable)) }
            }).addTo(disposables)
    }

    /**
     * type is the currently chosen payment type, or null when there is none. It decides the early
     * return and which credit analytics screen is recorded.
     */
    fun changePaymentType(
        newType: NorleLinPaymentType,
        type: NorleLinPaymentType? = null
    ) {
        // Choosing the type that is already set does nothing: no request, no analytics and no
        // action.
        if (newType == type) return
        if (newType == NorleLinPaymentType.CASH_HERE) {
            analytic.track(CashDaScreen())
        }
        // For example, newType CREDIT with type null records CreditScreen and dispatches
        // CreditPaymentSettings with INSTALLMENT_PLAN and CREDIT. Any type not listed in this when
        // is ignored.
        when (newType) {
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL -> {
                basket
                    .setPaymentType(newType.apiType())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe {
                        // All four types record their progress in changePaymentTypeToCashStatus,
                        // whatever the new type is.
                        submit { it.copy(changePaymentTypeToCashStatus = Resource.loading()) }
                    }
                    .subscribe({
                        submit { it.copy(changePaymentTypeToCashStatus = Resource.success(Unit)) }
                    }, { throwable ->
                        submit { it.copy(changePaymentTypeToCashStatus = Resource.error(throwable)) }
                        errorMessage.value = R.string.backend_default_error
                        ErrorLogger.e(throwable)
                    })
                    .addTo(disposables)
            }

            NorleLinPaymentType.CREDIT -> {
                if (type == null) {
                    analytic.track(AnalyticsTracker.TitledScreen.CreditScreen())
                } else {
                    analytic.track(AnalyticsTracker.TitledScreen.CreditScreenChanged())
                }
                dispatch(
                    BasketAction.CreditPaymentSettings(
                        arrayListOf(CreditType.INSTALLMENT_PLAN, CreditType.CREDIT)
                    )
                )
            }

            // With type null this records the same CreditScreen event as CREDIT. Only PARTS_PAY is
            // offered in the settings action.
            NorleLinPaymentType.PARTS_PAY -> {
                if (type == null) {
                    analytic.track(AnalyticsTracker.TitledScreen.CreditScreen())
                } else {
                    analytic.track(AnalyticsTracker.TitledScreen.PartsScreenChanged())
                }

                dispatch(
                    BasketAction.CreditPaymentSettings(arrayListOf(CreditType.PARTS_PAY))
                )
            }
            else -> {}
        }
    }

    fun selectPaymentType(paymentType: PaymentType) {
        dispatch(BasketAction.PaymentTypeSelectionAction(paymentType))
    }

    /**
     * Disposing disposables also disposes subscriptions, so the observeState subscriptions end
     * here too.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription that stays in subscriptions until lifecycleOwner is
     * destroyed or onCleared runs. postValue may merge rapid updates, so only the latest view state is
     * rendered.
     */
    fun <ViewState> observeState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: (State) -> ViewState
    ) {
        // A new MediatorLiveData and UnicastSubject are made for each call, so each renderer gets
        // its own transform chain.
        val viewState = MediatorLiveData<ViewState>()
        // The subject's single observer is the chain built just below. States are forwarded into
        // it by the addSource call further down.
        val stateSubject = UnicastSubject.create<State>()
        val subscription = stateSubject
            .map { transform(it) }
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({ viewState.postValue(it) }, { error -> ErrorLogger.wtf(error) })
        subscriptions += subscription
        // CompositeDisposable.remove also disposes the subscription, so the transform chain stops
        // once the owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscriptions.remove(subscription)
        })

        // A MediatorLiveData listens to its sources only while it has an active observer. So
        // states are transformed only while lifecycleOwner is at least started.
        viewState.addSource(observeBasketState()) {
            stateSubject.onNext(it)
        }
        viewState.observe(lifecycleOwner) { renderer(it) }
    }

    /**
     * Returns whether the write-off was sent. The threshold comes from the current state, or 0
     * when there is no state.
     */
    fun applyBonusesToBasket(selectedValue: Float): Boolean {
        val currentValue = state.value?.writeOffConfirmationThreshold ?: 0f
        // For example, with a threshold of 500, a value of 300 is sent and true is returned, while
        // 600 returns false without calling the repository. Before any delivery form arrives the
        // threshold is 0, so only values of 0 or less are sent.
        if (selectedValue <= currentValue) {
            // On success autoChangeToCash runs. A failure is only logged as a warning, and no
            // status or message is set.
            basket.applyBonusAmount(selectedValue)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ autoChangeToCash() }, { ErrorLogger.w(it) })
                .addTo(disposables)
            return true
        } else {
            return false
        }
    }

    // Switches a QR-code payment to cash once bonuses or gift cards cover the whole price
    fun autoChangeToCash() {
        // Reads the basket from the state at the time of the call, and does nothing while there is
        // no basket.
        val basketCache = observeBasketState().value?.basket ?: return
        // For example, a QR-code basket with discountPrice 1200 and writeOfBonuses 1200 switches
        // to cash. A match with giftCards.writeOff switches too, and a null giftCards never
        // matches.
        if (basketCache.paymentType == PaymentType.LIQPAY_QR_CODE &&
            (basketCache.discountPrice == basketCache.writeOfBonuses ||
                basketCache.discountPrice == basketCache.giftCards?.writeOff)
        ) {
            // type is left as null, so the early return in changePaymentType cannot skip this call
            // and the request is always sent.
            changePaymentType(NorleLinPaymentType.CASH)
        }
    }

    /**
     * Unlike the other removals, this one records no analytics and shows no error message; only
     * deleteAlphaBankCardStatus changes.
     */
    fun deleteAlphaBankCardNumber() {
        basket
            .deleteAlphaBankCardNumber()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                submit { it.copy(deleteAlphaBankCardStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(deleteAlphaBankCardStatus = Resource.success(Unit)) }
            }, { throwable ->
                submit { it.copy(deleteAlphaBankCardStatus = Resource.error(throwable)) }
            })
            .addTo(disposables)
    }

    /**
     * Records DeleteScreen on subscribe. A failure sets the status to error and shows the default
     * backend message.
     */
    fun deleteTalriNor() {
        basket
            .deleteTalriNor()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                analytic.track(AnalyticsTracker.TitledScreen.DeleteScreen())
                submit { it.copy(deleteTalriNorStatus = Resource.loading()) }
            }
            .subscribe({
                submit { it.copy(deleteTalriNorStatus = Resource.success(Unit)) }
            }, { throwable ->
                submit { it.copy(deleteTalriNorStatus = Resource.error(throwable)) }
                errorMessage.value = R.string.backend_default_error
                ErrorLogger.e(throwable)
            })
            .addTo(disposables)
    }

    /**
     * The pair stored here is combined with the active basket in init to fill the delivery fields
     * of State.
     */
    fun updateDeliveryAvailability(
        deliveryAvailability: DeliveryAvailabilityResponse,
        inspectionReportIds: BasketInspectionReportIds
    ) {
        // Only the id of each report item is kept, in the same order as the items.
        val reportIds = inspectionReportIds.items.map { it.id }
        deliveryAvailabilityLiveData.value = deliveryAvailability to reportIds
    }

    fun observeActions(): LiveData<BasketAction> {
        // The screen receives the actions published by dispatch through this LiveData.
        return actions.asLiveData()
    }

    fun observeBasketState(): LiveData<State> {
        // Returns the MediatorLiveData typed as LiveData, so callers can observe State but cannot
        // set it.
        return state
    }

    /**
     * Each message id is delivered once, as a single event.
     */
    fun observeErrorMessage(): LiveData<Int> = errorMessage

    fun requestTalriNorUpdate(basketCredit: BasketCreditEntity?) {
        // basketCredit may be null, and it is passed on unchanged.
        dispatch(BasketAction.SelectTalriNor(basketCredit))
    }

    fun showManagerScreen() {
        // Records an analytics screen only; no action is dispatched and state is not changed.
        analytic.track(
            AnalyticsTracker.TitledScreen.ManagerScreen()
        )
    }
}
