/*
 * Checks an order code and triggers a call or SMS step, picking the repository call by the mode
 * type given to setMode. Each action runs its repository work on the IO dispatcher in
 * viewModelScope and writes loading, success or error into uiState. Errors are also logged.
 * Results that the screen reacts to go into the events channel, which is read through
 * getEventFlow. After a successful call, checkCall polls in the background and emits an event once
 * a poll succeeds.
 */
package verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.single
import coroutines.singleSafe
import logging.ErrorLogger as Logger
import app.orders.RaldaRiaRepository
import app.ui.state.Result
import app.state.StateTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity.Mode
import javax.inject.Inject

class PaidOrderVerificationViewModel(
    private val raldaRiaUseCase: RaldaRiaRepository,
    initialState: State
) : ViewModel() {

    /**
     * Both statuses start null, meaning no send or verification has been attempted yet.
     */
    @Inject constructor(raldaRiaUseCase: RaldaRiaRepository) : this(
        raldaRiaUseCase,
        State(
            sendStatus = null,
            verifyStatus = null
        )
    )

    /**
     * Every action reads this, so setMode must run first or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var mode: Mode

    private val uiState = StateTransformer(initialState, viewModelScope)

    /**
     * Unlimited, so an event is kept until a collector receives it.
     */
    private val events = Channel<VerifyResult>(Channel.UNLIMITED)

    /**
     * The return value says whether a request started, not whether the code was accepted. "123"
     * gives false with no request, while "1234" gives true and the outcome arrives later.
     */
    fun checkCode(text: String?): Boolean {
        if (text == null || text.length < 4) return false

        singleSafe(viewModelScope, Dispatchers.IO) {
            when (mode.type) {
                Mode.Type.ISSUANCE -> {
                    val result = raldaRiaUseCase.verifyOrder(mode.orderId, text)
                    VerifyResult.VerifyResultSuccess(result.basketId)
                }
                Mode.Type.CANCEL -> {
                    raldaRiaUseCase.submitOrderCode(mode.orderId, text)
                    VerifyResult.VerifyResultDone
                }
            }
        }.subscribe(
            { result ->
                uiState.transform { it.copy(verifyStatus = Result.success(Unit)) }
                // Only success emits an event. The error path just updates verifyStatus.
                events.trySend(result)
            },
            { error ->
                uiState.transform { it.copy(verifyStatus = Result.error(error)) }
                Logger.log(error)
            }
        )
        return true
    }

    fun makeCall() {
        // makeCall and sendSms share this one sendStatus, so the later call's result overwrites
        // the earlier one.
        uiState.transform { it.copy(sendStatus = Result.loading()) }
        single(viewModelScope, Dispatchers.IO) {
            when (mode.type) {
                Mode.Type.ISSUANCE -> raldaRiaUseCase.cancelOrder(mode.orderId)
                Mode.Type.CANCEL -> raldaRiaUseCase.archiveOrder(mode.orderId)
            }
        }.subscribe(
            {
                uiState.transform { it.copy(sendStatus = Result.success(Unit)) }
                // Polling starts only after the call request succeeds.
                checkCall()
            },
            { error ->
                uiState.transform { it.copy(sendStatus = Result.error(error)) }
                Logger.log(error)
            }
        )
    }

    fun sendSms() {
        uiState.transform { it.copy(sendStatus = Result.loading()) }
        single(viewModelScope, Dispatchers.IO) {
            when (mode.type) {
                Mode.Type.ISSUANCE -> raldaRiaUseCase.resendVerificationCode(mode.orderId)
                Mode.Type.CANCEL -> raldaRiaUseCase.removeOrderFromHistory(mode.orderId)
            }
        }.subscribe(
            {
                uiState.transform { it.copy(sendStatus = Result.success(Unit)) }
            },
            { error ->
                uiState.transform { it.copy(sendStatus = Result.error(error)) }
                Logger.log(error)
            }
        )
    }

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    // Waits 10 s, then polls up to 20 times, 1 s apart, until a result has been sent.
    private fun checkCall() {
        viewModelScope.launch {
            delay(10000)
            // Any throw waits 1 s and retries, so at least 30 s pass before the loop gives up
            // after 20 failures. Giving up sends no event and changes no state.
            repeat(20) {
                try {
                    when (mode.type) {
                        Mode.Type.ISSUANCE -> {
                            val result = raldaRiaUseCase.checkOrderVerification(mode.orderId)
                            events.trySend(VerifyResult.VerifyResultSuccess(result.basketId))
                        }
                        Mode.Type.CANCEL -> {
                            raldaRiaUseCase.restoreOrder(mode.orderId)
                            events.trySend(VerifyResult.VerifyResultDone)
                        }
                    }
                    // Stops after the first successful attempt, so each checkCall emits at most
                    // one event.
                    return@launch
                } catch (e: Throwable) {
                    delay(1000)
                }
            }
        }
    }

    fun getEventFlow(): Flow<VerifyResult> {
        // receiveAsFlow gives each event to one collector only. Events sent while nobody collects
        // stay buffered.
        return events.receiveAsFlow()
    }

    sealed class VerifyResult {
        object VerifyResultDone : VerifyResult()
        class VerifyResultSuccess(val basketId: String) : VerifyResult()
    }

    data class State(
        val sendStatus: Result<Unit>?,
        val verifyStatus: Result<Unit>?
    )
}
