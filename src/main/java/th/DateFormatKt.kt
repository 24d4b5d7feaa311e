/*
 * Runs two start-up checks through AuthService and publishes each as a Result LiveData.
 * onAnimationFinished drives initState with fetchWarehouses, and continueSession drives authState
 * with checkAuthorization. Both go through load, which runs the Completable on the io scheduler
 * and posts loading, then success or failure. Every subscription is held in one
 * CompositeDisposable that onCleared disposes.
 */
package th

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.repository3.AuthService
import app.ui.state.Result
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Date
import javax.inject.Inject

/**
 * The splash screen's view model: initState reports the start-up work once the logo animation has
 * played, authState whether the stored session still holds.
 */
class DateFormatKt @Inject constructor(
    private val authService: AuthService,
    private val schedulers: Schedulers
) : ViewModel() {

    var startDate: Date? = null

    /**
     * This is read from AuthService on every access and is never cached.
     */
    val isSessionActive: Boolean
        get() = authService.isAuthorized()

    private val initStateData = MutableLiveData<Result<Unit>>()
    private val authStateData = MutableLiveData<Result<Unit>>()
    val initState: LiveData<Result<Unit>> = initStateData
    val authState: LiveData<Result<Unit>> = authStateData

    private val disposables = CompositeDisposable()

    fun onAnimationFinished() = load(authService.fetchWarehouses(), initStateData)

    fun continueSession() = load(authService.checkAuthorization(), authStateData)

    private fun load(action: Completable, state: MutableLiveData<Result<Unit>>) {
        // Loading is set in doOnSubscribe, so observers see it before the work starts. observeOn
        // delivers the success and failure writes on the main thread. A second call while one is
        // running adds another subscription, and both write to the same LiveData.
        action.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { state.value = Result.loading() }
            .subscribe({ state.value = Result.success(Unit) }, { state.value = Result.failure(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
