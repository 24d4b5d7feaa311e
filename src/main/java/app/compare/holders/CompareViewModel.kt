/*
 * Holds the comparison screen's state. A category id set through selectCategory drives the
 * products LiveData via CategoryProductsLoader. Each removal action reports loading, success or
 * failure through its own LiveData. Removals run on the io scheduler, deliver on the main thread
 * and are tracked in one CompositeDisposable that onCleared disposes.
 */
package app.compare.holders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.extensions.switchMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers
import app.ui.state.Result
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import app.usecase.ComparisonUseCase
import javax.inject.Inject

/**
 * Internal visibility lets CategoryProductsLoader reach comparisonUseCase.
 */
class CompareViewModel @Inject constructor(internal val comparisonUseCase: ComparisonUseCase, private val schedulers: Schedulers) : ViewModel() {

    private val rxDisposables = CompositeDisposable()
    private val selectedCategoryId = MutableLiveData<String>()
    private val categoryRemoveResult = MutableLiveData<Result<Unit>>()
    private val productRemoveResult = MutableLiveData<Result<Unit>>()

    /**
     * The lazy init takes no lock, so reading this from more than one thread first could build two
     * sources.
     */
    val products : LiveData<Result<ProductsWithSpecifications>> by lazy(LazyThreadSafetyMode.NONE) {
        switchMap(selectedCategoryId, Result.loading(), CategoryProductsLoader(this))
    }
    val categoryRemoved: LiveData<Result<Unit>>
        get() = categoryRemoveResult
    val productRemoved: LiveData<Result<Unit>>
        get() = productRemoveResult

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending removals, so their results are never posted after the
        // ViewModel is cleared.
        rxDisposables.dispose()
    }

    fun selectCategory(categoryId: String) {
        selectedCategoryId.value = categoryId
    }

    fun removeCompareCategory(categoryId: String) {
        comparisonUseCase.clearCategory(categoryId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { categoryRemoveResult.setValue(Result.loading()) }
            .subscribe({
                categoryRemoveResult.setValue(Result.success(Unit))
            }, {
                categoryRemoveResult.setValue(Result.failure(it))
            })
            .addTo(rxDisposables)
    }

    fun removeProduct(product: CompareDetailProduct) {
        comparisonUseCase.removeProduct(product)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { productRemoveResult.setValue(Result.loading()) }
            .subscribe({
                productRemoveResult.setValue(Result.success(Unit))
            }, {
                productRemoveResult.setValue(Result.failure(it))
            })
            .addTo(rxDisposables)
    }
}
