/*
 * Drives a phone-number confirmation dialog. submitPhoneNumber sends a request, then starts a
 * timer that updates the seconds in view state and polls the status periodically. A positive
 * status stops the timer and emits Success with the client. If the countdown runs out first, Error
 * is emitted.
 */
package ralbevia.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.sync.ClientApi
import ralbevia.dialog.RalbeviaClientConfirmationDialog.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.coroutines.single.singleSafe
import app.ui.state.Result as Resource
import logging.ErrorLogger as Logger
import app.state.StateTransformer
import app.state.ValueDispatcher
import ua.lanlefen.domain.models.network.mono.RalbeviaStatus
import javax.inject.Inject

class RalbeviaClientConfirmationViewModel(
    private val repository: ClientApi,
    initialState: State
) : ViewModel() {
    /**
     * Set by submitPhoneNumber before the timer exists, so checkStatus never reads it
     * uninitialized.
     */
    private lateinit var phoneNumber: String
    private var requestJob: Job? = null
    private var timerJob: Job? = null
    private val statusEvents = ValueDispatcher<Result>(viewModelScope)
    private val viewState = StateTransformer(initialState, viewModelScope)

    @Inject constructor(
        repository: ClientApi
    ) : this(repository, State(null, 0))

    fun getStatusEvents(): Flow<Result> = statusEvents.getFlow()
    fun getViewState(): Flow<State> = viewState.stateFlow

    private fun postStatus(status: RalbeviaStatus) {
        statusEvents.dispatch(
            if (status.isPositive) {
                // Cancelling the timer stops further polling and keeps the end-of-countdown Error
                // from being dispatched.
                timerJob?.cancel()
                Result.Success(status.client)
            } else {
                Result.Loading
            }
        )
    }

    private fun checkStatus() {
        // Drops a still-running earlier poll so that only the latest status request posts a
        // result.
        requestJob?.cancel()
        requestJob = viewModelScope.singleSafe(Dispatchers.IO) {
            repository.getRalbeviaStatus(phoneNumber)
        }.launch(::postStatus)
    }

    fun submitPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        viewModelScope.singleSafe(Dispatchers.IO) {
            repository.getRalbeviaResponse(phoneNumber)
        }.launch({ timerJob = setupTimer() }) {
            Logger.log(it)
            statusEvents.dispatch(Result.Dismissed)
        }
    }

    private fun setupTimer(): Job {
        return viewModelScope.launch {
            for (i in 0 until TIMER_COUNTDOWN_SEC) {
                viewState.transform { state -> state.copy(seconds = i) }
                // With 90 seconds and an interval of 5, it polls at i = 0, 5, …, 85, which is 18
                // checks, the first one immediately.
                if (i % STATUS_FETCH_INTERVAL_SEC == 0) {
                    checkStatus()
                }
                delay(TIMER_INTERVAL_MS)
            }
            // Reached only when all iterations finish without the job being cancelled.
            statusEvents.dispatch(Result.Error)
        }
    }

    data class State(
        val requestStatus: Resource<Unit>?,
        val seconds: Int,
    ) {
        companion object
    }

    companion object {
        private const val STATUS_FETCH_INTERVAL_SEC = 5
        const val TIMER_COUNTDOWN_SEC = 90
        private const val TIMER_INTERVAL_MS = 1_000L
    }
}
