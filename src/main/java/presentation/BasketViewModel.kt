/*
 * Keeps the basket screen's State: the repository's active basket and item count are reduced into
 * it, and user operations run as Rx chains subscribed on the io scheduler and observed on main.
 * Each chain marks its progress in State (a Resource, a flag, a set or a counter) in doOnSubscribe
 * and clears or replaces that mark when it finishes. Failures go through reportError, which logs
 * them and posts them to the errors stream. One-shot outputs leave through SingleLiveEvent fields
 * and an EventRelay of Action. Rx subscriptions are held in one CompositeDisposable and released
 * in onCleared.
 */
package presentation

import app.screens.AnalyticsTracker
import app.screens.AnalyticsTracker.TitledScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.Resource
import app.basket2.BasketRepository
import extensions.refresh
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.Dispatchers
import livedata.SingleLiveEvent
import product.ProductRepository
import relay.EventRelay
import rx.rxSingle
import scheduler.SchedulerProvider
import timber.log.Timber
import ua.lanlefen.digitalassistant.domain.model.ui.Motivation
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.hasNotWorkedShares
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.getOptimizationList
import app.repository3.CartRepository
import usecase.SharesUseCase
import app.repository3.UserUseCase

/**
 * The constructor parameters are named as use cases but typed as repositories; initialState
 * defaults to an empty State, with no basket, an empty login and no statuses.
 */
class BasketViewModel(
    private val basketUseCase: BasketRepository,
    private val sharesUseCase: SharesUseCase,
    private val salesUseCase: CartRepository,
    private val userUseCase: UserUseCase,
    private val productUseCase: ProductRepository,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State = State()
) : BaseViewModel<State>(schedulers, initialState) {

    private val errors = SingleLiveEvent<Throwable>()
    /**
     * Fires only when the active basket holds shares that hasNotWorkedShares reports and its
     * joined share ids differ from shareIds.
     */
    private val basketUpdates = SingleLiveEvent<Unit>()
    /**
     * Connected once in init; the returned disposable joins disposables, so the relay is released
     * together with the Rx requests.
     */
    private val actions = EventRelay<Action>()
    private val recommendationTexts = SingleLiveEvent<String>()
    private val disposables = CompositeDisposable()

    /**
     * Each value pairs the product name passed to onOptimizationClick with that product's
     * optimization list.
     */
    private val productSharesAlerts = SingleLiveEvent<Pair<String, List<String>>>()

    // Share ids of the basket for which an update was last signalled
    private var shareIds: String? = null

    init {
        disposables += actions.connect()

        // Every basket emission calls fetchMotivation, so each basket change starts a new
        // motivation request, and the latest one to finish sets State.motivation.
        basketUseCase.getActiveBasketLive()
            .reduce { basket, state ->
                fetchMotivation()
                // Ids are joined in list order, so shares a and b give "a,b"; the same shares
                // listed as b, a give "b,a" and count as a change.
                val shares = basket.shares.joinToString(",") { it.id }
                // shareIds starts as null, so the first basket with such shares always signals. A
                // basket without them leaves shareIds unchanged, so when the same share set
                // returns later, no second signal is sent.
                if (basket.hasNotWorkedShares() && shareIds != shares) {
                    shareIds = shares
                    basketUpdates.refresh()
                }

                // Only non-null recommendation texts are posted, and they are posted on every
                // basket emission, even when the text has not changed.
                basket.recommendationText?.let(recommendationTexts::setValue)
                state.copy(basket = basket)
            }

        basketUseCase.observeBasketCount()
            .reduce { count, state ->
                state.copy(basketCount = count)
            }

        // The login is read once, here. A later login or logout is not copied into State by this
        // class.
        reduce { state ->
            state.copy(userLogin = userUseCase.login)
        }
    }

    /**
     * Motivation goes loading, then success or error. Overlapping calls can each write it, and an
     * error is also sent to the errors stream.
     */
    private fun fetchMotivation() {
        disposables += salesUseCase.getMotivation()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { reduce { state -> state.copy(motivation = Resource.loading()) } }
            .subscribe(
                {
                    reduce { state -> state.copy(motivation = Resource.success(it)) }
                },
                {
                    reduce { state -> state.copy(motivation = Resource.error(it)) }
                    reportError(it)
                }
            )
    }

    /**
     * quantity is already the target count worked out by the caller. While the request runs,
     * productId stays in productIdsInCountChange. Since it is a set, two overlapping requests for
     * one product share one entry, and the first one to finish removes it.
     */
    private fun changeItemCount(productId: String, quantity: Int) {
        analytic.track(TitledScreen.ChangeItemCount())
        disposables += basketUseCase.decreaseItemQuantity(productId, quantity)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { reduce { state -> state.copy(productIdsInCountChange = state.productIdsInCountChange + productId) } }
            .subscribe(
                {
                    reduce { state -> state.copy(productIdsInCountChange = state.productIdsInCountChange - productId) }
                },
                {
                    reduce { state -> state.copy(productIdsInCountChange = state.productIdsInCountChange - productId) }
                    reportError(it)
                }
            )
    }

    /**
     * Every failure that the UI must see passes through here: it is logged and then posted to
     * errors.
     */
    private fun reportError(throwable: Throwable) {
        Timber.e(throwable)
        errors.setValue(throwable)
    }

    /**
     * Not added to disposables. A true result asks for OTP confirmation through the ConfirmOtp
     * action; a false result goes straight to the delivery availability check. checkOtpStatus
     * becomes success before that branch is taken.
     */
    fun checkNeedShowOtp() {
        reduce { it.copy(checkOtpStatus = Resource.loading()) }
        viewModelScope.rxSingle(Dispatchers.IO) { basketUseCase.isBasketSynced() }.subscribeBy(
            onSuccess = { showOtp ->
                reduce { it.copy(checkOtpStatus = Resource.success(Unit)) }
                if (showOtp) {
                    sendAction(Action.ConfirmOtp)
                } else {
                    fetchDeliveryAvailability()
                }
            },
            onError = { e ->
                reduce { it.copy(checkOtpStatus = Resource.error(e)) }
                Timber.e(e)
                fetchDeliveryAvailability()
            }
        )
    }

    /**
     * The click is tracked before the request. basketClearStatus goes loading, then success or
     * error.
     */
    fun clearBasket() {
        analytic.track(TitledScreen.ClearBasket)
        disposables += basketUseCase.clearBasket()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { reduce { state -> state.copy(basketClearStatus = Resource.loading()) } }
            .subscribe(
                {
                    reduce { state -> state.copy(basketClearStatus = Resource.success(Unit)) }
                },
                { throwable ->
                    reduce { state -> state.copy(basketClearStatus = Resource.error(throwable)) }
                    reportError(throwable)
                }
            )
    }

    /**
     * Sends the current quantity minus one: 3 becomes 2, and 1 becomes 0. No lower bound is
     * checked here.
     */
    fun decreaseItemCount(productId: String, quantity: Int) {
        changeItemCount(productId, quantity - 1)
    }

    fun fetchDeliveryAvailability() {
        // Tracked on every call, including calls from checkNeedShowOtp, before any request is
        // made.
        analytic.track(TitledScreen.NorleLin())
        // Both requests must succeed. If either fails, the whole check fails, and NorleLin
        // is sent only with both results.
        disposables += Single.zip(
            basketUseCase.deliveryAvailability,
            basketUseCase.inspectionReportIds,
            BiFunction { availability: DeliveryAvailabilityResponse, inspectionReportIds: BasketInspectionReportIds ->
                availability to inspectionReportIds
            }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe {
                reduce { it.copy(deliveryAvailabilityStatus = Resource.loading()) }
            }
            .subscribe(
                { (deliveryAvailability, basketInspectionReportIds) ->
                    reduce { it.copy(deliveryAvailabilityStatus = Resource.success(Unit)) }
                    // Emitted only after the status is set to success, so observers of State and
                    // of actions both see the success first.
                    sendAction(Action.NorleLin(deliveryAvailability, basketInspectionReportIds))
                },
                { throwable ->
                    reduce { it.copy(deliveryAvailabilityStatus = Resource.error(throwable)) }
                    reportError(throwable)
                }
            )
    }

    /**
     * Sends the current quantity plus one, so 2 becomes 3.
     */
    fun increaseItemCount(productId: String, quantity: Int) {
        changeItemCount(productId, quantity + 1)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Analytics is tracked before the action is emitted, so every sent action can be tracked,
     * whether or not anyone observes it.
     */
    fun sendAction(to: Action) {
        trackAction(to)
        actions.emit(to)
    }

    private fun trackAction(action: Action) {
        // Only seven action types map to analytics events. All others, such as ConfirmOtp or
        // NorleLin, give null and are not tracked.
        val event = when (action) {
            is Action.Back -> TitledScreen.Back()
            is Action.Cancel -> TitledScreen.Cancel()
            is Action.RemoveProductDialog -> TitledScreen.RemoveProduct()
            is Action.Checkout -> TitledScreen.Checkout()
            is Action.Refresh -> TitledScreen.Refresh()
            is Action.Retry -> TitledScreen.Retry()
            is Action.DeliveryTypeDialog -> TitledScreen.DeliveryType()
            else -> null
        }
        event?.let(analytic::track)
    }

    /**
     * No progress state is set. A failure is only logged, and no alert is posted.
     */
    fun onOptimizationClick(id: String, name: String) {
        disposables += productUseCase.getSpecifications(productId = id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {
                    productSharesAlerts.setValue(name to it.getOptimizationList())
                },
                {
                    Timber.e(it)
                }
            )
    }

    /**
     * conditionalSharesInRemoval is a boolean, not a counter, so with overlapping removals the
     * first to finish clears it while others still run.
     */
    fun removeConditionalShare(share: BasketShareEntity) {
        disposables += sharesUseCase.removeShare(share)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { reduce { it.copy(conditionalSharesInRemoval = true) } }
            .subscribe(
                {
                    reduce { it.copy(conditionalSharesInRemoval = false) }
                },
                { throwable ->
                    reduce { it.copy(conditionalSharesInRemoval = false) }
                    reportError(throwable)
                }
            )
    }

    sealed class Action {
        object Checkout : Action()
        object Back : Action()
        object Close : Action()
        object Retry : Action()
        object Help : Action()
        object Refresh : Action()
        object Dismiss : Action()
        object Cancel : Action()
        object Continue : Action()

        object ConfirmOtp: Action()

        data class Seldenix(val productId: String, val showBundles: Boolean) : Action()
        data class ProductCard(val productId: String) : Action()
        data class DeliveryTypeDialog(val product: BasketItemCacheEntity) : Action()
        data class RemoveProductDialog(val productId: String, val quantity: Int) : Action()
        data class RemoveServiceDialog(val serviceId: String, val productId: String) : Action()
        data class RelatedServicesDialog(val data: List<BasketRelatedServiceEntity>) : Action()
        data class ClientCard(val client: Client): Action()
        data class ShareSelection(
            val itemId: String,
            val serviceId: String?,
            val selected: String?,
            val shares: List<String>
        ) : Action()
        data class NorleLin(
            val deliveryAvailability: DeliveryAvailabilityResponse,
            val basketInspectionReportIds: BasketInspectionReportIds,
        ) : Action()
    }

    /**
     * Immutable screen state, changed only through reduce with copy. itemsInRemovalCount is a
     * counter of running remove requests, and productIdsInCountChange holds the products whose
     * quantity request is running.
     */
    data class State(
        val basket: BasketCacheEntity? = null,
        val userLogin: String = "",
        val basketCount: Int? = null,
        val itemsInRemovalCount: Int = 0,
        val productIdsInCountChange: Set<String> = emptySet(),
        val conditionalSharesInRemoval: Boolean = false,
        val motivation: Resource<Motivation>? = null,
        val basketClearStatus: Resource<Unit>? = null,
        val deliveryAvailabilityStatus: Resource<Unit>? = null,
        val checkOtpStatus: Resource<Unit>? = null,
        val addPacketStatus: Resource<Unit>? = null,
    )

    /**
     * Uses the itemsInRemovalCount counter, so overlapping removals keep loading shown until all
     * finish. Two removals give 2; when one ends, the count is 1 and loading stays.
     */
    fun removeProduct(productId: String, quantity: Int) {
        disposables += basketUseCase.removeItemFromActiveBasket(productId, quantity)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { showLoading() }
            .subscribe(
                { hideLoading() },
                {
                    hideLoading()
                    reportError(it)
                }
            )
    }

    /**
     * Shares the same removal counter as removeProduct, so a service removal and a product removal
     * count together.
     */
    fun removeService(serviceId: String, productId: String) {
        disposables += basketUseCase.setItemService(productId, serviceId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { showLoading() }
            .subscribe(
                { hideLoading() },
                {
                    hideLoading()
                    reportError(it)
                }
            )
    }

    /**
     * addPacketStatus goes loading, then success or error. Errors also go to the errors stream.
     */
    fun addPacket(itemId: String) {
        disposables += basketUseCase.removeItemService(itemId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { reduce { it.copy(addPacketStatus = Resource.loading()) } }
            .subscribe(
                {
                    reduce { it.copy(addPacketStatus = Resource.success(Unit)) }
                },
                { e ->
                    reduce { it.copy(addPacketStatus = Resource.error(e)) }
                    reportError(e)
                }
            )
    }

    /**
     * A non-null serviceId sets the value on that service; a null one sets it on the item itself.
     * Results change no State, and errors are only logged.
     */
    fun changeService(itemId: String, serviceId: String?, value: String?) {
        disposables += (if (serviceId != null) {
            basketUseCase.setItemServiceValue(itemId, serviceId, value)
        } else {
            basketUseCase.setItemValue(itemId, value)
        }).subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {},
                { Timber.e(it) }
            )
    }

    /**
     * Paired with showLoading: each doOnSubscribe increment is undone by exactly one decrement on
     * success or error.
     */
    private fun hideLoading() {
        reduce { it.copy(itemsInRemovalCount = it.itemsInRemovalCount - 1) }
    }

    private fun showLoading() {
        reduce { it.copy(itemsInRemovalCount = it.itemsInRemovalCount + 1) }
    }

    fun trackScreenOpened() {
        analytic.track(TitledScreen.ScreenOpened)
    }

    fun trackCheckoutStarted() {
        analytic.track(TitledScreen.CheckoutStarted)
    }

    fun trackAnalyticsEvent() {
        analytic.track(TitledScreen.AnalyticsEvent())
    }

    /**
     * Streams are exposed as read-only LiveData, so only this class posts to them.
     */
    fun getErrors(): LiveData<Throwable> = errors

    fun getBasketUpdates(): LiveData<Unit> = basketUpdates

    fun getActions(): LiveData<Action> = actions.asLiveData()

    fun getRecommendationTexts(): LiveData<String> = recommendationTexts

    fun getProductSharesAlerts(): LiveData<Pair<String, List<String>>> = productSharesAlerts

    fun isUserLoggedIn(): Boolean = userUseCase.isLoggedIn

    fun isBasketEmpty(): Boolean {
        // Returns true when there is no state or no basket yet, so before the first basket
        // emission the basket counts as empty.
        return currentState()?.basket?.items?.isEmpty() ?: true
    }
}
