/*
 * Loads the remains for one item and exposes progress as LiveData: loading on subscribe, then
 * success with the city list or error with the thrown cause. Work runs on the io scheduler and
 * results arrive on the main scheduler; all subscriptions are disposed when the ViewModel is
 * cleared.
 */
package app.di.remains

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.state.Result as Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import data.product.ProductApi
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.network.RemainsCitiesList

class RemainsViewModel @Inject constructor(private val productUseCase: ProductApi, private val scheduler: SchedulerProvider) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val resultLiveData = MutableLiveData<Resource<RemainsCitiesList>>()

    val remainsLiveData: LiveData<Resource<RemainsCitiesList>>
        get() = resultLiveData

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Call on the main thread: the loading value is set during subscribe, on the calling thread.
     */
    fun loadRemains(itemId: String) {
        productUseCase.getRemainsCities(itemId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainScheduler())
            .doOnSubscribe { resultLiveData.value = Resource.loading() }
            .subscribe(
                { resultLiveData.value = Resource.success(it) },
                { resultLiveData.value = Resource.error(it) }
            ).addTo(disposables)
    }
}
