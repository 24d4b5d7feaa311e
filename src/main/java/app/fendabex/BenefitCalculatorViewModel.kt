/*
 * Exposes the active basket's price and the result of a benefit calculation to the UI as LiveData.
 * basketPrice is built lazily from the repository's active-basket stream. calculateBenefit runs a
 * request on the io scheduler and writes loading, success or failure into benefitResultData, which
 * currentBenefit reads back. Subscriptions collect in one CompositeDisposable that onCleared
 * clears.
 */
package app.fendabex

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers
import app.repository3.ProductRepository as SharesUseCase
import javax.inject.Inject
import app.ui.state.Result
import app.ui.state.Success
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse

class BenefitCalculatorViewModel @Inject constructor(
    basketUseCase: BasketRepository,
    private val sharesUseCase: SharesUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not race across threads;
     * BasketPriceSource builds the mapped LiveData on that first read.
     */
    val basketPrice: LiveData<Float> by lazy(LazyThreadSafetyMode.NONE, BasketPriceSource(basketUseCase))
    private val benefitResultData = MutableLiveData<Result<BenefitCalculatorResponse>>()
    val benefitResult: LiveData<Result<BenefitCalculatorResponse>>
        get() = benefitResultData

    /**
     * Examples: (null, null) sends amount 0 and percent null; (null, 5) sends amount null and
     * percent 5; (1000, null) passes through unchanged.
     */
    fun calculateBenefit(amount: Int? = null, percent: Int? = null, shareId: String = "RA000079") {
        // With neither amount nor percent given, the amount is sent as 0
        val paymentAmountNotNull = when {
            amount == null && percent == null -> 0
            else -> amount
        }

        sharesUseCase.calculateBenefit(shareId, paymentAmountNotNull, percent)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { benefitResultData.value = Result.loading() }
            .subscribe(
                {
                    benefitResultData.value = Result.success(it)
                },
                {
                    benefitResultData.value = Result.failure(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Returns totalBenefit only when the last posted result is a Success; while loading, after a
     * failure or before any call it returns 0.
     */
    fun currentBenefit(): Int {
        return (benefitResultData.value as? Success<BenefitCalculatorResponse>)
            ?.value
            ?.totalBenefit
            ?: 0
    }

    /**
     * Clearing disposes pending requests so their callbacks no longer write into
     * benefitResultData.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private class BasketPriceSource(
        private val basketRepository: BasketRepository
    ) : (() -> LiveData<Float>) {
        override fun invoke(): LiveData<Float> {
            return Transformations.map(
                basketRepository.getActiveBasketLive(),
                BasketPriceMapper()
            )
        }

        private class BasketPriceMapper : Function<BasketCacheEntity?, Float> {
            override fun apply(input: BasketCacheEntity?): Float {
                return input?.price?.toFloat() ?: 0f
            }
        }
    }
}
