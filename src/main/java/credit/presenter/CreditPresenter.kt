/*
 * Holds the credit offer screen's state and sends one-shot commands to the view. Each change is
 * passed to emit as a function, and init folds these functions, in order, onto the initial state
 * before posting the result to stateLiveData on the main thread. The active basket's discount
 * price and loadCreditBanks feed that state. Picking an offer either saves it to the basket
 * through applyCredit and then navigates, or opens a dialog right away. bindViewState maps the
 * state into each caller's own view model, and onCleared ends the pending save and every
 * subscription.
 */
package credit.presenter

import javax.inject.Inject
import timber.log.Timber
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.UnicastSubject
import livedata.SingleEventLiveData
import app.ui.state.Result
import app.paging.Schedulers
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CreditOfferWithBank
import ua.lanlefen.domain.models.network.CreditType

class CreditPresenter(
    private val analytic: AnalyticsTracker,
    private val schedulers: Schedulers,
    private val basketUseCase: BasketRepository,
    initialState: State,
) : ViewModel() {

    /**
     * Commands sent to the view through getEffects; navigate sends them directly, and the save
     * path sends one only after applyCredit succeeds.
     */
    sealed class Effect {
        data class VeldarelClientSearchDialog(
            val firstPayment: Float?,
            val monthCount: Int?,
        ) : Effect()

        data class ClientChanging(
            val client: Client,
            val firstPayment: Float?,
            val monthCount: Int?,
        ) : Effect()

        data class ClientChangingForAlpha(val client: Client) : Effect()

        data class ValmeVoDialog(val creditProduct: CreditOfferWithBank) : Effect()

        data class CreditOfferDetail(
            val creditOffer: CreditOfferWithBank,
            val firstPayment: Float?,
            val monthCount: Int?,
        ) : Effect()

        object PrivatBankNavigation : Effect()

        object AlphaBankNavigation : Effect()

        data class ClientCreation(
            val phone: String?,
            val itn: String?,
            val removeData: Boolean,
        ) : Effect()

        object DismissEffect : Effect()
    }

    private val disposables = CompositeDisposable()
    private val stateLiveData = MediatorLiveData<State>()
    private val effects = SingleEventLiveData<Effect>()
    private val basketCount = SingleEventLiveData<Int>()

    /**
     * A UnicastSubject allows a single observer, and the init subscription is that observer;
     * transformations sent before it subscribes are buffered, not lost.
     */
    private val stateSubject: UnicastSubject<(State) -> State> =
        UnicastSubject.create()
    /**
     * Kept apart from disposables so that a new selection can cancel and replace an unfinished
     * save.
     */
    private var pendingSave: Disposable? = null

    init {
        // scan feeds each transformation the result of the one before, so updates apply in
        // emission order; for example, emitting copy(monthCount = 12) and then copy(firstPayment =
        // 500f) leaves both values set. scan also emits initialState first, and
        // distinctUntilChanged uses the data class equality of State to skip reposting identical
        // states.
        disposables += stateSubject
            .scan(initialState) { state, stateTransformation ->
                stateTransformation(state)
            }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
            .subscribe({ stateLiveData.value = it }, { Timber.e(it) })

        // A null basket keeps the previous price, which starts at 0f.
        stateLiveData.addSource(basketUseCase.getActiveBasketLive()) { basket ->
            emit { it.copy(basketDiscountPrice = basket?.discountPrice ?: it.basketDiscountPrice) }
        }
    }

    /**
     * Injected entry point: all nullable fields start null and the amounts start at 0f.
     */
    @Inject constructor(
        analytic: AnalyticsTracker,
        basketUseCase: BasketRepository,
        schedulers: Schedulers,
    ) : this(
        analytic,
        schedulers,
        basketUseCase,
        State(
            firstPayment = null,
            monthCount = null,
            basketDiscountPrice = 0f,
            creditAmount = 0f,
            applyCreditProductStatus = null,
            applyAllValidOffersStatus = null,
            renriRo = null,
        ),
    )

    /**
     * State is never assigned directly; every change goes through the subject so that changes are
     * applied one at a time on the computation scheduler.
     */
    private fun emit(stateTransformation: (State) -> State) {
        stateSubject.onNext(stateTransformation)
    }

    private fun saveCreditOffer(
        bank: CreditOfferWithBank,
        navigationAction: Effect,
    ) {
        // Disposing the previous request first means only the latest selection can finish and
        // navigate.
        pendingSave?.dispose()
        val bankId = bank.bankId
        val creditId = bank.offer.id
        // Read from the last posted state, so both values are null if no state has reached the
        // main thread yet.
        val firstPayment = stateLiveData.value?.firstPayment
        val monthCount = stateLiveData.value?.monthCount

        pendingSave = basketUseCase
            .applyCredit(bankId, creditId, firstPayment, monthCount)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe {
                // doOnSubscribe runs before the request completes, so the part-pay event is
                // tracked and loading is shown even if the save later fails.
                if (bank.offer.type == CreditType.PARTS_PAY) {
                    analytic.track(AnalyticsTracker.Event.CreditAddPart())
                }
                emit { it.copy(applyCreditProductStatus = Result.loading()) }
            }
            .subscribe(
                { onSaveComplete(navigationAction) },
                { error ->
                    emit { it.copy(applyCreditProductStatus = Result.failure(error)) }
                    // On failure, the state keeps the error, and basketCount receives the resource
                    // id of the default backend error string.
                    basketCount.value = R.string.backend_default_error
                    Timber.e(error)
                },
            )
    }

    /**
     * The success status is emitted before the navigation effect is sent.
     */
    private fun onSaveComplete(navigationAction: Effect) {
        emit { it.copy(applyCreditProductStatus = Result.success(Unit)) }
        navigate(navigationAction)
    }

    /**
     * Each bank's products become offers tagged with that bank's id and name. compareValues orders
     * false before true, so offers that are not CREDIT come first; sortedWith is stable, so
     * [CREDIT a, PARTS_PAY b] becomes [b, a], and order within each group is kept.
     */
    private fun flattenAndSortOffers(list: List<BankCredit>): List<CreditOfferWithBank> =
        list.fold(mutableListOf<CreditOfferWithBank>()) { acc, bankCredit ->
            acc.addAll(
                bankCredit.products.map { offer ->
                    CreditOfferWithBank(
                        offer = offer,
                        bankId = bankCredit.id,
                        bankName = bankCredit.name,
                    )
                },
            )
            acc
        }.sortedWith(
            // Plain credits go after all other offer types
            Comparator { left, right ->
                compareValues(
                    left.offer.type == CreditType.CREDIT,
                    right.offer.type == CreditType.CREDIT,
                )
            },
        )

    /**
     * Returns 0f when the list is empty, when the first bank has no products, or when any link in
     * the chain is null.
     */
    private fun firstCreditAmount(list: List<BankCredit>) =
        list.firstOrNull()
            ?.products
            ?.firstOrNull()
            ?.total
            ?.creditAmount
            ?: 0f

    /**
     * Sets the amount, the payment terms and the offers in one transformation, so the view never
     * sees them partly updated.
     */
    fun loadCreditBanks(
        creditBanks: List<BankCredit>,
        firstPayment: Float?,
        monthCount: Int?,
    ) {
        emit {
            it.copy(
                creditAmount = firstCreditAmount(creditBanks),
                firstPayment = firstPayment,
                monthCount = monthCount,
                renriRo = flattenAndSortOffers(creditBanks),
            )
        }
    }

    /**
     * The effect is tracked before it is posted; the effects value is set on the caller's thread,
     * which LiveData requires to be the main thread.
     */
    fun navigate(to: Effect) {
        trackEffect(to)
        effects.value = to
    }

    /**
     * Banks matched by isPrivatBank get their own navigation; the three other checks share
     * AlphaBankNavigation; offers from any other bank are not saved and only open ValmeVoDialog.
     */
    fun onOfferSelected(creditOffer: CreditOfferWithBank) {
        when {
            BasketCreditEntity.isPrivatBank(creditOffer.bankId) -> {
                saveCreditOffer(creditOffer, Effect.PrivatBankNavigation)
            }

            BasketCreditEntity.isAlphaBank(creditOffer.bankId) ||
                BasketCreditEntity.isOtpBank(creditOffer.bankId) ||
                BasketCreditEntity.isPumbBank(creditOffer.bankId) -> {
                saveCreditOffer(creditOffer, Effect.AlphaBankNavigation)
            }

            else -> navigate(Effect.ValmeVoDialog(creditOffer))
        }
    }

    private fun trackEffect(effect: Effect) {
        // Only the veldarel dialog is tracked here.
        when (effect) {
            is Effect.VeldarelClientSearchDialog -> analytic.track(AnalyticsTracker.Event.AllCreditsTap())
            else -> Unit
        }
    }

    /**
     * Each call builds its own subject and MediatorLiveData, and transform runs off the main
     * thread. The subscription lives in disposables until onCleared, while the renderer is tied to
     * the lifecycle of lifecycleOwner.
     */
    fun <ViewState> bindViewState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: State.() -> ViewState,
    ) {
        val liveViewState = MediatorLiveData<ViewState>()
        val subject = UnicastSubject.create<State>()
        disposables += subject
            .map(transform)
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
            .subscribe({ liveViewState.value = it }, { Timber.e(it) })

        // MediatorLiveData forwards states only while liveViewState has an active observer.
        liveViewState.addSource(stateLiveData) { subject.onNext(it) }
        liveViewState.observe(lifecycleOwner, Observer(renderer::invoke))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed on its own because pendingSave is never added to disposables.
        pendingSave?.dispose()
        disposables.dispose()
    }

    fun getEffects(): LiveData<Effect> {
        return effects
    }

    fun getBasketCount(): LiveData<Int> {
        return basketCount
    }

    /**
     * renriRo stays null until loadCreditBanks runs; applyCreditProductStatus stays null until the
     * first save is subscribed.
     */
    data class State(
        val firstPayment: Float?,
        val monthCount: Int?,
        val creditAmount: Float,
        val basketDiscountPrice: Float,
        val applyCreditProductStatus: Result<Unit>?,
        val applyAllValidOffersStatus: Result<Unit>?,
        val renriRo: List<CreditOfferWithBank>?,
    )
}
