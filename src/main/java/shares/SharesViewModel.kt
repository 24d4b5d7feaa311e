/*
 * Loads two lists of conditional shares through the injected repository and publishes each as
 * Loading, then Success or Failure, in LiveData. The cash list goes straight to cashShares. The
 * second list is kept private and feeds three mapped views: filteredShares, banks and products,
 * all shaped by the bank and product the user has selected. applyShare reports its outcome the
 * same way in applyResult. Every subscription is collected in one CompositeDisposable that is
 * disposed when the ViewModel is cleared.
 */
package shares

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.Success
import app.util2.FragmentResults
import app.repository3.ProductRepository as SharesUseCase
import javax.inject.Inject
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.network.ConditionalShare
import ua.lanlefen.domain.models.network.CreditBank
import ua.lanlefen.domain.models.network.CreditProduct

/**
 * Work is subscribed on scheduler.io() and delivered on scheduler.mainThread(), because the
 * callbacks assign LiveData.value.
 */
class SharesViewModel @Inject constructor(
    private val sharesUseCase: SharesUseCase,
    private val scheduler: Schedulers
) : ViewModel() {

    private val cashSharesLiveData = MutableLiveData<Result<List<ConditionalShare>>>()
    /**
     * Has no public getter, so callers see this list only through filteredShares, banks and
     * products.
     */
    private val cyveDexLiveData = MutableLiveData<Result<List<ConditionalShare>>>()
    private val applyResultLiveData = MutableLiveData<Result<Unit>>()

    /**
     * A null selection means no bank filter; selectedProduct below works the same way for
     * products.
     */
    private var selectedBank: CreditBank? = null

    private var selectedProduct: CreditProduct? = null

    private val rxDisposables = CompositeDisposable()

    val cashShares: LiveData<Result<List<ConditionalShare>>> = cashSharesLiveData

    val applyResult: LiveData<Result<Unit>> = applyResultLiveData

    fun getSelectedBank(): CreditBank? = selectedBank

    fun getSelectedProduct(): CreditProduct? = selectedProduct

    fun fetchCashShares() {
        // doOnSubscribe sets Loading as soon as subscribe is called, before the repository returns
        // anything.
        sharesUseCase.fetchCashShares()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { cashSharesLiveData.value = Result.loading() }
            .subscribe(
                { cashSharesLiveData.value = Result.success(it) },
                { cashSharesLiveData.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }

    fun fetchCyveDex() {
        sharesUseCase.fetchCyveDex()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { cyveDexLiveData.value = Result.loading() }
            .subscribe(
                { cyveDexLiveData.value = Result.success(it) },
                { cyveDexLiveData.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }

    /**
     * Loading and Failure pass through unchanged. Only a Success list is filtered, using the
     * selections as they are when the source emits.
     */
    val filteredShares: LiveData<Result<List<ConditionalShare>>> = cyveDexLiveData.map {
        when (it) {
            is Success -> {
                val result = it.value.filter { share ->
                    share.matches(
                        selectedBank = selectedBank,
                        selectedProduct = selectedProduct,
                    )
                }

                Result.success(result)
            }
            else -> it
        }

    }

    /**
     * Lists the banks across all shares that offer the selected product, with duplicates removed.
     * Any state other than Success gives an empty list.
     */
    val banks: LiveData<List<CreditBank>> =
        cyveDexLiveData.map {
            when {
                it is Success -> it.value.filterBanksByProduct()
                else -> emptyList()
            }
        }

    /**
     * Lists the products of the selected bank, or of every bank when no bank is selected.
     */
    val products: LiveData<List<CreditProduct>> =
        cyveDexLiveData.map {
            when {
                it is Success -> it.value.filterProductsByBank()
                else -> emptyList()
            }
        }

    fun setSelectedBank(bank: CreditBank?) {
        selectedBank = bank
        // The selection is a plain field that the mapped LiveData read only when
        // cyveDexLiveData emits; this call is what makes filteredShares, banks and products
        // recompute.
        FragmentResults.notifyChanged(cyveDexLiveData)
    }

    fun setSelectedProduct(product: CreditProduct?) {
        selectedProduct = product
        FragmentResults.notifyChanged(cyveDexLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops in-flight requests from writing to LiveData after the ViewModel is
        // cleared.
        rxDisposables.dispose()
    }

    fun applyShare(share: ConditionalShare, paymentMethod: PaymentType) {
        sharesUseCase.applyShare(share, paymentMethod)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { applyResultLiveData.value = Result.loading() }
            .subscribe(
                { applyResultLiveData.value = Result.success(Unit) },
                { applyResultLiveData.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }

    // Bank and product are checked independently across all of the share's banks.
    private fun ConditionalShare.matches(
        selectedBank: CreditBank?,
        selectedProduct: CreditProduct?,
    ): Boolean {
        // any() on an empty creditBanks list is false, so a share with no banks never matches,
        // even when nothing is selected.
        val bankMatches = creditBanks.any { bank ->
            selectedBank == null || bank.id == selectedBank.id
        }

        // Example: bank A offers product X and bank B offers product Y. Selecting A and Y still
        // matches, because the checks look at different banks.
        return bankMatches && creditBanks.flatMap { it.creditProducts }.any { product ->
                selectedProduct == null || product.id == selectedProduct.id
            }
    }


    private fun List<ConditionalShare>.filterBanksByProduct(
        selectedProduct: CreditProduct? = this@SharesViewModel.selectedProduct
    ): List<CreditBank> {
        return flatMap { share ->
            share.creditBanks.filter {
                // With no product selected the let is skipped and ?: true keeps every bank.
                selectedProduct?.let { product ->
                    it.creditProducts.map { it.id }.contains(product.id)
                } ?: true
            }
        }.distinctBy { it.id }
    }

    private fun List<ConditionalShare>.filterProductsByBank(
        selectedBank: CreditBank? = this@SharesViewModel.selectedBank
    ): List<CreditProduct> {
        return flatMap { share ->
            share.creditBanks.flatMap {
                // With bank A selected, only A's products are added from each share. With no bank
                // selected, every bank's products are added.
                if (selectedBank == null || it.id == selectedBank.id) {
                    it.creditProducts
                } else {
                    emptyList()
                }
            }
        }.distinctBy {
            it.id
        }
    }

}
