/*
 * Simulates a verification-code request with a completable that finishes after five seconds. It
 * publishes loading, then success or failure, through a LiveData that the dialog observes.
 * Subscriptions are disposed when the view model is cleared.
 */
package app.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConfirmationViewModel @Inject constructor(
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val state = MutableLiveData<Resource<Unit>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun requestVerificationCode() {
        // Loading is set synchronously on the thread that calls this method, so the method must be
        // called from the main thread. Each call starts a separate timed request.
        Completable.complete()
            .delay(5, TimeUnit.SECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { state.setValue(Resource.loading()) }
            .subscribe({ state.setValue(Resource.success(Unit)) }, { state.setValue(Resource.failure(it)) })
            .addTo(disposables)
    }

    fun getState(): LiveData<Resource<Unit>> = state
}
