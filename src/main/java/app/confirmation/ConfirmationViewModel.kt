package app.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.schedulers.SchedulerProvider
import c8.b_2
import io.reactivex.Completable
import y8.a
import java.util.concurrent.TimeUnit

internal class ConfirmationViewModel(
    private val schedulers: SchedulerProvider
) : ViewModel() {

    private val disposables = b_2()

    private val state = MutableLiveData<Resource<Unit>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Loading is posted on subscribe so the dialog shows the indicator before the result arrives.
     */
    fun requestVerificationCode() {
        Completable.h()
            .j(5, TimeUnit.SECONDS)
            .F(schedulers.io())
            .w(schedulers.ui())
            .doOnSubscribe { state.o(Resource.loading()) }
            .subscribe({ state.o(Resource.success(Unit)) }, { state.o(Resource.failure(it)) })
            .a(disposables)
    }

    fun getState(): LiveData<Resource<Unit>> = state
}
