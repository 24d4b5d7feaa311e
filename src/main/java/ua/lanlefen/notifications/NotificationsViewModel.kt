/*
 * Holds the notifications screen's state: the load result from ProfileUseCase and the selected
 * tab. loadNotifications subscribes on the io scheduler and delivers on the ui scheduler. It
 * writes loading, success or error into State through updateState. selectTab changes only the tab.
 * Back clicks travel through a separate event LiveData rather than State. The subscription is
 * disposed on reload and in onCleared.
 */
package ua.lanlefen.notifications

import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ua.lanlefen.domain.models.entity.NotificationEntity
import app.usecase.ProfileUseCase

class NotificationsViewModel : BaseViewModel<NotificationsViewModel.State> {

    /**
     * Holds at most one live notifications request.
     */
    private var disposable: Disposable? = null
    private val backClickSignal = SingleEventLiveData<Unit>()

    private val profileUseCase: ProfileUseCase

    private val schedulers: SchedulerProvider

    @Inject constructor(
        profileUseCase: ProfileUseCase,
        schedulers: SchedulerProvider,
    ) : this(profileUseCase, schedulers, State(notifications = null, selectedTabPosition = 0))

    constructor(
        profileUseCase: ProfileUseCase,
        schedulers: SchedulerProvider,
        initialState: State,
    ) : super(schedulers, initialState) {
        this.profileUseCase = profileUseCase
        this.schedulers = schedulers
    }

    fun loadNotifications() {
        // Disposing the previous request first keeps a late result from overwriting the state
        // written by a newer load.
        disposable?.dispose()
        // doOnSubscribe sets Loading before any result arrives, so the spinner shows from the
        // moment the request starts.
        disposable = profileUseCase
            .notifications()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState { state -> state.copy(notifications = Resource.loading()) } }
            .subscribe(
                { notifications -> updateState { state -> state.copy(notifications = Resource.success(notifications)) } },
                { throwable ->
                    updateState { state -> state.copy(notifications = Resource.error(throwable)) }
                    // The error is both stored in State, which hides the spinner, and logged.
                    Logger.log(throwable)
                },
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun emitBackClick() {
        backClickSignal.call()
    }

    fun getBackClickEvents(): LiveData<Unit> = backClickSignal

    fun selectTab(position: Int) {
        // Changing the tab does not reload. The mapper filters the list that is already loaded
        // again.
        updateState { state -> state.copy(selectedTabPosition = position) }
    }

    data class State(val notifications: Resource<List<NotificationEntity>>?, val selectedTabPosition: Int)
}
