/*
 * Looks up products for scanned barcodes and remembers which ones this view model has already
 * seen. Each handleBarcode call fetches on the io scheduler and emits Loading on subscribe. It
 * then emits Success, holding the product and a repeat flag, or Failure on the main thread through
 * results. hasProducts follows whether the set is non-empty. layoutType must be set before the
 * first call, and all subscriptions are disposed in onCleared.
 */
package scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.rxkotlin.addTo
import data.product.ProductApi
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

/**
 * View Model for scanning product barcodes
 */
class ScannerViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker
) : ViewModel() {

    /**
     * lateinit: reading it in handleBarcode before ScannerFragment.onCreate assigns it throws.
     */
    lateinit var layoutType: LayoutType

    private val disposables = CompositeDisposable()
    /**
     * Keeps insertion order and no duplicates, judged by Product equality; a repeat scan leaves it
     * unchanged.
     */
    private val scannedProducts = LinkedHashSet<Product>()

    private val resultSubject = SingleEventLiveData<Result<Pair<Product, Boolean>>>()
    val results: LiveData<Result<Pair<Product, Boolean>>>
        get() = resultSubject

    private val mutableHasProducts = MutableLiveData<Boolean>()
    val hasProducts: LiveData<Boolean>
        get() = mutableHasProducts

    init {
        mutableHasProducts.value = false
        updateHasProducts()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun handleBarcode(barcode: Ean13) {
        productUseCase
            .getProductForLayout(barcode, layoutType)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { resultSubject.value = Result.loading() }
            .subscribe(
                Consumer { product ->
                    analytic.track(
                        Event.Layout.scan(
                            isPromo = layoutType is LayoutType.PromoPlace
                        )
                    )
                    // Checked before the insert, so the first scan of a product gives false and
                    // any later scan gives true.
                    val alreadyScanned = product in scannedProducts
                    scannedProducts += product
                    resultSubject.value = Result.success(product to alreadyScanned)

                    updateHasProducts()
                },
                Consumer { error ->
                    resultSubject.value = Result.failure(error)
                    // Errors are logged after Failure is emitted; they are not rethrown.
                    Logger.error(error)
                }
            )
            .addTo(disposables)
    }

    private fun updateHasProducts() {
        mutableHasProducts.value = scannedProducts.isNotEmpty()
    }

    /**
     * Returns a new list in scan order, so callers cannot change the set.
     */
    val scannedList: List<Product>
        get() = scannedProducts.toList()
}
