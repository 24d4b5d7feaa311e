/*
 * Exposes two load states to the UI as LiveData of Result<Unit>, one for preparing the basket and
 * one for clearing a pending order, and passes last-update and authorization queries through to
 * Preferences and AuthUseCase. Each operation subscribes a Completable on scheduler.io2(),
 * delivers on scheduler.mainThread2() and writes loading, success or failure into its own
 * MutableLiveData. Every subscription joins rxDisposables, which onCleared disposes, so no
 * callback writes state after the ViewModel is cleared.
 */
package basket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.prefs.Preferences
import app.domain.auth.AuthUseCase
import app.domain.basket.BasketUseCase
import app.domain.client.ClientUseCase
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Date

class BasketViewModel(
    private val basketUseCase: BasketUseCase,
    private val clientUseCase: ClientUseCase,
    private val authUserCase: AuthUseCase,
    private val preferences: Preferences,
    private val scheduler: Schedulers
) :
    ViewModel() {

    private val updateState = MutableLiveData<Result<Unit>>()
    private val initState = MutableLiveData<Result<Unit>>()
    private val rxDisposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }

    fun getInitStateLiveData(): LiveData<Result<Unit>> = initState

    fun getUpdateStateLiveData(): LiveData<Result<Unit>> = updateState

    fun getLastUpdate(): Date = preferences.lastUpdate

    fun isAuthorized(): Boolean = authUserCase.isAuthorized()

    fun setLastUpdate(updatedAt: Date) {
        preferences.lastUpdate = updatedAt
    }

    fun updateBaskets() {
        // Must be called on the main thread: doOnSubscribe runs on the calling thread here, and
        // assigning LiveData.value off the main thread throws.
        basketUseCase.clearPendingOrder()
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe { updateState.value = Result.loading() }
            .subscribe(
                { updateState.value = Result.success(Unit) },
                { updateState.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }


    fun initialization() {
        // Both sources run at once and the merge completes only when both complete; the first
        // error fails it and disposes the other, so initState gets a single failure.
        Completable.mergeArray(
            basketUseCase.prepareBasket(),
            clientUseCase.invalidate()
        )
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe { initState.value = Result.loading() }
            .subscribe(
                { initState.value = Result.success(Unit) },
                { initState.value = Result.failure(it) }
            )
            .addTo(rxDisposables)
    }
}
