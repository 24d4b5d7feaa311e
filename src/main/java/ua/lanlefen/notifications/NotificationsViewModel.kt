package ua.lanlefen.notifications

import androidx.lifecycle.LiveData
import core.BaseViewModel
import core.Resource
import events.SingleLiveEvent
import logging.ErrorLogger
import rx.SchedulerProvider
import ua.lanlefen.domain.models.entity.NotificationEntity
import usecases.ProfileUseCase

class NotificationsViewModel : BaseViewModel<NotificationsViewModel.State> {

    private var disposable: c8.c_2? = null
    private val backClickSignal = SingleLiveEvent<Unit>()

    private val profileUseCase: ProfileUseCase

    private val schedulers: SchedulerProvider

    constructor(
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
        // doOnSubscribe sets the loading state before any result arrives. A success or an error
        // then replaces it.
        disposable = profileUseCase
            .notifications()
            .B(schedulers.io())
            .v(schedulers.ui())
            .doOnSubscribe { state { state -> state.copy(notifications = Resource.loading()) } }
            .subscribe(
                { notifications -> state { state -> state.copy(notifications = Resource.success(notifications)) } },
                { throwable ->
                    state { state -> state.copy(notifications = Resource.error(throwable)) }
                    // The error is stored in state so the loading flag clears, and logging
                    // follows.
                    ErrorLogger.log(throwable)
                },
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing on clear stops results from updating state after the ViewModel is gone.
        disposable?.dispose()
    }

    fun emitBackClick() {
        backClickSignal.call()
    }

    fun getBackClickEvents(): LiveData<Unit> = backClickSignal

    fun selectTab(position: Int) {
        // Only the position changes. The mapper refilters the already loaded list, and nothing is
        // fetched again.
        state { state -> state.copy(selectedTabPosition = position) }
    }

    /**
     * notifications is null until loadNotifications has been called.
     */
    data class State(val notifications: Resource<List<NotificationEntity>>?, val selectedTabPosition: Int)
}
