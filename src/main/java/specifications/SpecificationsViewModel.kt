/*
 * Fetches an item's specifications from ProductApi on scheduler.io2 and delivers them on
 * scheduler.mainThread2. The results reach observers through LiveData as Result values: loading
 * when the request subscribes, then success or failure.
 */
package specifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import data.product.ProductApi
import ua.lanlefen.domain.models.network.SpecificationsList
import javax.inject.Inject

class SpecificationsViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val scheduler: Schedulers
) : ViewModel() {

    /**
     * Only this class writes the value; observers see it through the read-only specifications
     * property.
     */
    private val mutableSpecifications = MutableLiveData<Result<SpecificationsList>>()
    val specifications: LiveData<Result<SpecificationsList>>
        get() = mutableSpecifications

    private val rxDisposables = CompositeDisposable()

    /**
     * Keeps the latest request. CompositeDisposable.remove disposes it, so a superseded request
     * cannot post a late result.
     */
    private var specificationsDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()

        // Disposes any request still running when the ViewModel is cleared.
        rxDisposables.dispose()
    }

    fun fetchSpecifications(itemId: String) {
        // doOnSubscribe runs on the calling thread, so call this on the main thread, where setting
        // LiveData value is allowed. Each call replaces the previous subscription; all are disposed in onCleared.
        specificationsDisposable?.let { rxDisposables.remove(it) }
        specificationsDisposable = productUseCase.getSpecifications(itemId)
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe { mutableSpecifications.value = Result.loading() }
            .subscribe(
                { mutableSpecifications.value = Result.success(it) },
                { mutableSpecifications.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }
}
