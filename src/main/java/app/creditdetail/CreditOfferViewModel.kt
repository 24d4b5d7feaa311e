/*
 * Holds the credit shown on the credit offer detail screen and runs basket operations for it.
 * fetchCreditData fills the credit LiveData either from the stored basket or by converting an
 * offer carried in the screen mode; both paths run on the io scheduler and assign the result on
 * main. The same-product flag and the discount price are built lazily from the repository's active
 * basket LiveData, and the flag is re-derived whenever credit changes. applyCreditOffer and
 * removeCreditOffer report loading, success or error through one event LiveData, and every Rx
 * subscription goes into a CompositeDisposable that onCleared disposes.
 */
package app.creditdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.reactivex.Single
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers as SchedulerProvider
import livedata.SingleEventLiveData
import app.ui.state.Result as Resource
import app.basket2.BasketRepository
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity
import ua.lanlefen.domain.models.entity.BasketCreditBankEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.BasketCreditProductEntity
import ua.lanlefen.domain.models.entity.CreditProductTotalEntity
import ua.lanlefen.domain.models.entity.GracePeriodEntity
import ua.lanlefen.domain.models.entity.GracePeriodPaymentAmountEntity
import ua.lanlefen.domain.models.entity.RepaymentPeriodEntity
import ua.lanlefen.domain.models.network.CreditOfferWithBank

class CreditOfferViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Shared by applyCreditOffer and removeCreditOffer, so an observer cannot tell from a state
     * alone which operation produced it.
     */
    private val resultEvent = SingleEventLiveData<Resource<Unit>>()
    private val credit = MutableLiveData<BasketCreditEntity>()
    /**
     * Created on the first getDiscountPrice call; a null active basket maps to 0f. NONE does no
     * locking, so first access is expected from a single thread.
     */
    private val discountPrice = lazy(LazyThreadSafetyMode.NONE) {
        basketUseCase.getActiveBasketLive().map { it?.discountPrice ?: 0f }
    }
    // Whether the shown credit's product is the one applied to the active basket
    private val isSameProductFlag = lazy(LazyThreadSafetyMode.NONE) {
        // switchMap drops the previous basket subscription when a new credit is set, so only the
        // latest credit is compared. Example: shown product id "A" and basket product id "A" give
        // true; no basket gives null vs "A", so false. If both ids are null the result is true.
        credit.switchMap { sourceValue ->
            basketUseCase.getActiveBasketLive().map { it?.credit?.product?.id == sourceValue.product?.id }
        }
    }
    /**
     * Collects the subscriptions made below so onCleared can cancel them together.
     */
    private val rxDisposables = CompositeDisposable()

    fun getCredit(): LiveData<BasketCreditEntity> = credit

    fun getSameProductFlag(): LiveData<Boolean> = isSameProductFlag.value
    fun getDiscountPrice(): LiveData<Float> = discountPrice.value

    fun getResultEvent(): LiveData<Resource<Unit>> = resultEvent

    fun fetchCreditData(mode: CreditOfferDetailActivity.Mode) {
        when (mode) {
            is CreditOfferDetailActivity.Mode.ModeEmpty -> {
                // Reads the credit already saved in the basket; observeOn(main) comes before
                // doOnSuccess, so credit.value is set on the main thread as LiveData setValue
                // requires.
                basketUseCase.getBasket()
                    .map { it.credit }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnSuccess { credit.value = it }
                    .subscribe()
                    .addTo(rxDisposables)
            }
            is CreditOfferDetailActivity.Mode.NotInBasket -> {
                // fromCallable defers the conversion to the io scheduler; this path builds the
                // entity from the passed offer and does not call the repository.
                Single.fromCallable {
                    val creditWithBank: CreditOfferWithBank = mode.data
                    // Grace and repayment periods are optional on the offer; when one is missing
                    // it stays null in the built entity.
                    val gracePeriodEntity = creditWithBank.offer.gracePeriod?.let {
                        GracePeriodEntity(
                            it.repaymentAmount,
                            it.duration,
                            GracePeriodPaymentAmountEntity(
                                it.paymentAmount.withoutRepaymentPeriod,
                                it.paymentAmount.withRepaymentPeriod
                            )
                        )
                    }
                    val repaymentPeriodEntity = creditWithBank.offer.repaymentPeriod?.let {
                        RepaymentPeriodEntity(
                            it.paymentAmount,
                            it.overpaymentPerDayAmount,
                            it.repaymentAmount,
                            it.duration
                        )
                    }
                    // First payment and month count come from the mode, while bank, product and
                    // totals are copied field by field from the offer.
                    BasketCreditEntity(mode.firstPayment, mode.monthCount, null,
                        BasketCreditBankEntity(creditWithBank.bankId, creditWithBank.bankName),
                        BasketCreditProductEntity(creditWithBank.offer.id, creditWithBank.offer.name, creditWithBank.offer.type),
                        gracePeriodEntity,
                        repaymentPeriodEntity,
                        CreditProductTotalEntity(
                            creditWithBank.offer.total.duration,
                            creditWithBank.offer.total.basketAmount,
                            creditWithBank.offer.total.creditAmount,
                            creditWithBank.offer.total.insuranceAmount,
                            creditWithBank.offer.total.firstPaymentAmount,
                            creditWithBank.offer.total.increasedAmount
                        ),
                        null
                    )
                }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnSuccess {
                        this@CreditOfferViewModel.credit.value = it
                    }
                    .subscribe()
                    .addTo(rxDisposables)
            }
        }

    }

    /**
     * firstPayment and months may be null and are passed to the repository unchanged. Loading is
     * posted from doOnSubscribe, which fires on the subscribing thread before the io work starts,
     * so this is expected to be called on main.
     */
    fun applyCreditOffer(bankId: String, productId: String, firstPayment: Float?, months: Int?) {
        basketUseCase.applyCredit(bankId, productId, firstPayment, months)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { resultEvent.value = Resource.loading() }
            .subscribe({
                resultEvent.value = Resource.success(Unit)
            }, {
                resultEvent.value = Resource.error(it)
            }).addTo(rxDisposables)
    }


    /**
     * Same loading, success and error sequence as applyCreditOffer, written to the same
     * resultEvent, around the repository's clearPreOrder call.
     */
    fun removeCreditOffer() {
        basketUseCase.clearPreOrder()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { resultEvent.value = Resource.loading() }
            .subscribe({
                resultEvent.value = Resource.success(Unit)
            }, {
                resultEvent.value = Resource.error(it)
            }).addTo(rxDisposables)
    }

    /**
     * Reads the current value without observing it, so it returns false before fetchCreditData has
     * delivered a credit or when the credit has no bank; == true turns the null case into false.
     */
    fun hasSpecialBank(): Boolean {
        return credit.value?.bank?.let {
            BasketCreditEntity.isAlphaBank(it.id) || BasketCreditEntity.isOtpBank(it.id) || BasketCreditEntity.isPumbBank(it.id)
        } == true
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending repository calls so their callbacks no longer write to
        // LiveData after the ViewModel is cleared.
        rxDisposables.dispose()
    }

}
