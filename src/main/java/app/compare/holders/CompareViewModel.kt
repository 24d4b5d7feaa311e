package app.compare.holders

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import androidx.lifecycle.z_2
import c8.CompositeDisposable
import extensions.switchMap
import app.paging.Schedulers
import app.ui.state.Result
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import usecase.ComparisonUseCase
import y8.addTo

/**
 * Category and product removals report through separate streams, so each can show its own loading,
 * success or failure.
 */
class CompareViewModel(internal val comparisonUseCase: ComparisonUseCase, private val schedulers: Schedulers) : n0_2() {

    private val rxDisposables = CompositeDisposable()
    private val selectedCategoryId = z_2<String>()
    private val categoryRemoveResult = z_2<Result<Unit>>()
    private val productRemoveResult = z_2<Result<Unit>>()

    /**
     * Built on first read and not synchronised, so read it from one thread only. Each id passed to
     * selectCategory is handed to CategoryProductsLoader.
     */
    val products : LiveData<Result<ProductsWithSpecifications>> by lazy(LazyThreadSafetyMode.NONE) {
        selectedCategoryId.switchMap(Result.loading(), CategoryProductsLoader(this))
    }
    val categoryRemoved: LiveData<Result<Unit>>
        get() = categoryRemoveResult
    val productRemoved: LiveData<Result<Unit>>
        get() = productRemoveResult

    /**
     * Disposes every removal subscription this class added, so a removal still running never posts
     * its result afterwards.
     */
    override fun d() {
        super.d()
        rxDisposables.dispose()
    }

    fun selectCategory(categoryId: String) {
        selectedCategoryId.l(categoryId)
    }

    fun removeCompareCategory(categoryId: String) {
        // Posts loading when subscribed, then exactly one success or failure. Errors are published
        // as a failure result, never thrown to the caller.
        comparisonUseCase.removeCategory(categoryId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { categoryRemoveResult.o(Result.loading()) }
            .subscribe({
                categoryRemoveResult.o(Result.success(Unit))
            }, {
                categoryRemoveResult.o(Result.failure(it))
            })
            .addTo(rxDisposables)
    }

    fun removeProduct(product: CompareDetailProduct) {
        // Same sequence as category removal, reported through productRemoved instead.
        comparisonUseCase.removeProduct(product)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { productRemoveResult.o(Result.loading()) }
            .subscribe({
                productRemoveResult.o(Result.success(Unit))
            }, {
                productRemoveResult.o(Result.failure(it))
            })
            .addTo(rxDisposables)
    }
}
