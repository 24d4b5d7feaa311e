/*
 * Runs the profile settings actions as Rx Completables on the io scheduler and reports their
 * progress through State, whose two Result fields track cache clearing and logout. Both actions go
 * through run, which marks its field loading on subscribe, then success or failure. After success
 * it runs a follow-up: a toast message for clearing the cache, or the Logout action for logging
 * out. Screen taps are passed on as one-shot Action events. The init block keeps inventoryCount in
 * State updated from the inventory use case, and every subscription is held in one
 * CompositeDisposable that onCleared disposes.
 */
package app.di.viewmodel

import androidx.lifecycle.LiveData
import app.paging.Schedulers
import app.repository3.AuthService
import app.usecase.InventoryUseCase
import app.repository3.UserUseCase
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import livedata.SingleEventLiveData
import logging.logError
import ua.lanlefen.digitalassistant.R

/**
 * The cabinet's settings: clearing the cache, logging out (after the dialog), the inventory count
 * and the taps that lead to other screens (actions).
 */
class ProfileSettingsViewModel @Inject constructor(
    private val authService: AuthService,
    private val userUseCase: UserUseCase,
    inventoryUseCase: InventoryUseCase,
    schedulers: Schedulers
) : StateViewModel<ProfileSettingsViewModel.State>(schedulers, State(null, null, 0)) {

    /** approvalCurrent: clearing the cache, approvalPending: logging out; null until started. */
    data class State(
        val approvalCurrent: Result<Unit>?,
        val approvalPending: Result<Unit>?,
        val inventoryCount: Int
    )

    enum class Action { Feedback, Bot, Markdown, LogoutDialog, Logout, TechnicalSettings, Exit, Protection, Inventory }

    private val schedulers = schedulers

    /**
     * Holds the inventory subscription and every run subscription, so that onCleared can stop them
     * all at once.
     */
    private val disposables = CompositeDisposable()

    private val actionEvents = SingleEventLiveData<Action>()
    val actions: LiveData<Action> get() = actionEvents

    /** Messages (string resources) for a toast. */
    private val messages = SingleEventLiveData<Int>()
    val inventoryCount: LiveData<Int> get() = messages

    init {
        inventoryUseCase.observeCount()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ count -> updateState { it.copy(inventoryCount = count) } }, { logError(it) })
            .addTo(disposables)
    }

    fun onAction(action: Action) {
        actionEvents.value = action
    }

    fun clearCache() = run(Completable.mergeArray(authService.clearCache(), userUseCase.clearImageCache()),
        { copy(approvalCurrent = it) }) { messages.value = R.string.profile_settings_clear_cache_success }

    fun logout() = run(authService.logout(), { copy(approvalPending = it) }) { onAction(Action.Logout) }

    /**
     * status picks which State field a run reports to. For example, clearCache passes {
     * copy(approvalCurrent = it) }, so loading, success and failure all land in approvalCurrent.
     */
    private fun run(action: Completable, status: State.(Result<Unit>) -> State, onDone: () -> Unit) {
        action.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { updateState { it.status(Result.loading()) } }
            .subscribe({
                updateState { it.status(Result.success(Unit)) }
                // onDone runs only after success is already in State, so logout sends
                // Action.Logout once approvalPending holds success.
                onDone()
            }, { error ->
                updateState { it.status(Result.failure(error)) }
                // On failure, any action shows the same generic backend error message, whichever
                // action failed.
                messages.value = R.string.backend_default_error
                logError(error)
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
