/*
 * Exposes the comparison categories from the use case and runs the clear-all and
 * clear-one-category operations. Each operation runs on the io scheduler and reports back on the
 * main thread. Failures go to separate LiveData streams for clear-all and single removal. All
 * subscriptions are held in one container that is disposed when the ViewModel is cleared.
 */
package comparison.ui

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import app.usecase.ComparisonUseCase

class ComparisonViewModel @Inject constructor(
    private val comparisonUseCase: ComparisonUseCase,
    private val scheduler: Schedulers
) : ViewModel() {

    /**
     * Built on first access without synchronization, so it must first be read from one thread
     * only, such as the main thread.
     */
    val comparisons: LiveData<List<ComparisonCategoryWithProducts>> by lazy(LazyThreadSafetyMode.NONE) {
        comparisonUseCase.getComparisonCategories()
    }

    private val disposables = CompositeDisposable()
    private val removeAllErrors = MutableLiveData<Throwable>()
    private val removeErrors = MutableLiveData<Throwable>()

    override fun onCleared() {
        super.onCleared()
        // Disposing ends any removal still in progress, so its result or error is not delivered
        // after the screen is gone.
        disposables.dispose()
    }

    fun removeAllComparisons() {
        disposables +=
            comparisonUseCase.clearComparisons()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .subscribe(::onRemoveAllCompleted) { removeAllErrors.value = it }
    }

    fun removeComparison(categoryId: String) {
        disposables +=
            comparisonUseCase.clearCategory(categoryId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .subscribe(::onRemoveCompleted) { removeErrors.value = it }
    }

    private fun onRemoveAllCompleted() {

    }

    private fun onRemoveCompleted() {

    }

    fun getRemoveAllErrors(): LiveData<Throwable> {
        return removeAllErrors
    }

    fun getRemoveErrors(): LiveData<Throwable> {
        return removeErrors
    }
}
