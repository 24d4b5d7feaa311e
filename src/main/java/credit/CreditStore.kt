/*
 * Keeps the credit screen's data in one immutable CreditState and replaces it only with setState
 * copies. Basket updates come in through addSource and refresh the service total and discount
 * price. Choosing a filter, first payment or month count reloads the credit products from the
 * repository. Each request runs on the io scheduler, is observed on the main thread and writes
 * loading, success or error back into state. Dialog requests and string-resource messages go out
 * as one-shot events, and every request subscription is held until onCleared.
 */
package credit

import timber.log.Timber
import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.basket2.BasketRepository
import credit.filter.LanvaRelView.ViewState.FilterType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import livedata.SingleEventLiveData
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CalculationType
import ua.lanlefen.domain.models.network.CreditOffer

class CreditStore(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
    initialState: CreditState
) : BaseViewModel<CreditStore.CreditState>(
    schedulers,
    initialState
){

    /**
     * The starting state has an empty credit list, the PAYMENTS filter, payments available, credit
     * offers unavailable, no selections and a services amount of 0.0.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        schedulers: SchedulerProvider
    ) : this(
        basketUseCase,
        schedulers,
        CreditState(
            emptyList(),
            null,
            null,
            FilterType.PAYMENTS,
            true,
            false,
            null,
            null,
            null,
            null,
            0.0,
            null
        )
    )

    /**
     * initialCreditsList changes only on a fetch made with updateInitialList true.
     * fetchCreditsResult always holds the latest fetch, so the two can differ once a selection
     * reloads the products.
     */
    data class CreditState(
        val initialCreditsList: List<BankCredit>,
        val fetchCreditsResult: Resource<List<BankCredit>>?,
        val applyCreditProductStatus: Resource<Unit>?,
        val filterType: FilterType,
        val isPaymentsAvailable: Boolean,
        val isCreditOfferAvailable: Boolean,
        val selectedFirstPayment: Float?,
        val selectedMonths: Month?,
        val selectedBank: Bank?,
        val selectedOffer: Offer?,
        val basketServicesAmount: Double,
        val basketDiscountPrice: Float?
    ) {
        data class Bank(val value: BankCredit?, val name: String)
        data class Offer(val value: String?, val name: String)
        data class Month(val value: Int, val name: String)
    }

    /**
     * Holds both the fetch and the apply subscriptions so that onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Carries which picker dialog to show; applyCreditOffer posts Idle here after a successful
     * apply.
     */
    private val dialogEvent = SingleEventLiveData<Effect>()
    /**
     * Carries string resource ids for user messages, such as the default backend error.
     */
    private val messageEvent = SingleEventLiveData<Int>()

    val dialogLiveData: LiveData<Effect>
        get() = dialogEvent

    val messageLiveData: LiveData<Int>
        get() = messageEvent

    init {
        addSource(basketUseCase.getActiveBasketLive()){ basket, state ->
            val basketServicesAmount = basket?.items?.sumByDouble { it.services?.sumByDouble{ service -> service.price } ?: 0.0 } ?: 0.0
            state!!.copy(basketServicesAmount = basketServicesAmount, basketDiscountPrice = basket?.discountPrice)
        }
    }

    fun fetchCreditProducts(
        updateInitialList: Boolean,
        firstPayment: Float?,
        months: Int?
    ) {

        // The calculation type is fixed here, so callers control only the first payment and the
        // month count.
        basketUseCase.getCreditProducts(
            firstPayment = firstPayment,
            months = months,
            calculationType = CalculationType.CREDIT_GO_BEYOND
        ).subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                // Marks the fetch as loading as soon as it is subscribed, before any response
                // arrives.
                setState { state -> state.copy(fetchCreditsResult = Resource.loading()) }
            }
            .subscribe({
                setState { state ->

                    if (updateInitialList) {
                        state.copy(
                            initialCreditsList = it.bankCredits,
                            fetchCreditsResult = Resource.success(it.bankCredits)
                        )
                    } else {
                        state.copy(
                            fetchCreditsResult = Resource.success(it.bankCredits)
                        )
                    }
                }

            }, { e ->
                setState { state -> state.copy(fetchCreditsResult = Resource.error(e)) }
                Timber.e(e)
                // A failure is stored in state and is also shown to the user as the generic
                // backend error message.
                messageEvent.value = R.string.backend_default_error
            }).addTo(disposables)
    }

    fun setDialog(to: Effect) {
        dialogEvent.value = to
    }

    /**
     * Describes which picker dialog to show, with its current selection and choices; Idle means no
     * dialog.
     */
    sealed class Effect {
        object Idle : Effect()
        data class BanksDialog(
            val selected: CreditState.Bank?,
            val data: List<CreditState.Bank>
        ) : Effect()

        data class OffersDialog(
            val selected: CreditState.Offer?,
            val data: List<CreditState.Offer>
        ) : Effect()

        data class MonthsCountDialog(
            val selected: CreditState.Month?,
            val data: List<CreditState.Month>
        ) : Effect()
    }

    fun applyCreditOfferIfApproved(
        bankId: String,
        offer: CreditOffer,
        isApproved: Boolean,
        firstPayment: Float?,
        monthsCount: Int?
    ) {
        // When the offer is not approved, no request is made and only a conditions-not-met message
        // is posted.
        if (isApproved) {
            applyCreditOffer(
                bankId = bankId,
                creditOfferId = offer.id,
                firstPayment = firstPayment,
                paymentsCount = monthsCount
            )
        } else messageEvent.value =
            R.string.credit_above_permissible_item_conditions_not_done
    }

    fun selectBank(bank: CreditState.Bank) {
        setState { it.copy(selectedBank = bank) }
    }

    fun selectOffer(offer: CreditState.Offer) {
        setState { it.copy(selectedOffer = offer) }
    }

    fun selectFilterType(filterType: FilterType){

        if(filterType == FilterType.CREDIT_OFFER){
            // Switching to credit offers drops the chosen months and reloads the products without them
            if(currentState()?.selectedMonths != null){

                setState { it.copy(filterType = filterType, selectedMonths = null)}
                // The reload keeps the selected first payment and passes null months, matching the
                // cleared selection.
                fetchCreditProducts(false, currentState()?.selectedFirstPayment, null)
                return
            }
        }
        // For any other filter, or when no months are chosen, only the filter type changes and
        // nothing is reloaded.
        setState { it.copy(filterType = filterType  ) }
    }

    fun selectFirstPayment(firstPayment: Float?){
        setState { it.copy(selectedFirstPayment = firstPayment) }

       // The reload pairs the new first payment with the month count already stored, using
       // Month.value.
       fetchCreditProducts(false, firstPayment, currentState()?.selectedMonths?.value )
    }

    fun selectMonths(months: CreditState.Month?){
        setState { it.copy(selectedMonths = months)}

        // A null month selection reloads the products with no month limit.
        fetchCreditProducts(false, currentState()?.selectedFirstPayment, months?.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending requests from calling setState after the view model is
        // cleared.
        disposables.dispose()
    }


    private fun applyCreditOffer(
        bankId: String,
        creditOfferId: String,
        firstPayment: Float?,
        paymentsCount: Int?
    ) {
        basketUseCase.applyCredit(
            bankId = bankId,
            productId = creditOfferId,
            firstPayment = firstPayment,
            months = paymentsCount
        ).subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).doOnSubscribe {
            setState { state ->
                state.copy(applyCreditProductStatus = Resource.loading())
            }
        }.subscribe({
            setState { state -> state.copy(applyCreditProductStatus = Resource.success(Unit)) }
            // A successful apply closes any open picker by posting Idle.
            setDialog(Effect.Idle)
        }, { error ->
            setState { state -> state.copy(applyCreditProductStatus = Resource.error(error)) }
            messageEvent.value = R.string.backend_default_error
            // Unlike a fetch error, the message is posted before the error is logged; both paths
            // set the error status first.
            Timber.e(error)
        }).addTo(disposables)
    }
}
