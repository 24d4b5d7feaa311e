/*
 * Runs a client lookup for a number through BasketRepository.savePanEnd. It reports progress
 * through loading and sends dismissEvents once the lookup succeeds. Each searchClient call cancels
 * the one before it, and onCleared cancels whatever is still pending, so only the latest request
 * can update state.
 */
package clientsearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import logging.ErrorLogger
import javax.inject.Inject
import app.paging.Schedulers as SchedulerProvider

class ClientSearchViewModel @Inject constructor(
    private val schedulers: SchedulerProvider,
    private val basketUseCase: BasketRepository
) : ViewModel() {

    private var disposable: Disposable? = null

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingState

    private val _dismissEvents = SingleEventLiveData<Unit>()
    val dismissEvents: LiveData<Unit>
        get() = _dismissEvents

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun searchClient(number: String) {
        // Dropping the previous subscription first means an older result cannot reset loading or
        // fire a dismiss after a newer search starts.
        disposable?.dispose()
        disposable = basketUseCase.savePanEnd(number)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { loadingState.value = true }
            .subscribe(
                {
                    loadingState.value = false
                    _dismissEvents.call()
                },
                { error ->
                    loadingState.value = false
                    // A failure only clears loading and is logged, so no dismiss event is sent.
                    ErrorLogger.logError(error)
                })
    }
}
