/*
 * Verifies a phone number by call or SMS. When a client id comes back, it either publishes that id
 * or saves a client, links it to the basket and uploads a signature. `switchMode` and
 * `sendVerification` record the mode and type in one `DataState`, which `StateTransformer` holds,
 * and then start the matching request. A call request starts polling a check endpoint, which stops
 * on success, on a hard error or at a 60-second timeout. `verifyBySms` works only after an SMS
 * send has succeeded, because it reads the session id from that result and the code stored by
 * `updateCode`. Results leave through `state`, `getCodeFlow` and `getFinishedFlow`.
 */
package mitedor

import logging.ErrorLogger as Logger
import api.error.mapHttpError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.single.singleSafe
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.state.StateTransformer
import app.ui.state.Result
import app.ui.state.Success
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.VerificationMode as Mode
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.VerificationType as Type
import ua.lanlefen.domain.exception.NotVerifiedByCallException
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import javax.inject.Inject

class MiteDorViewModel @Inject constructor(
    private val useCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers,
) : ViewModel() {

    /**
     * Both repeat flags start true, so the first request of either type is allowed. Null statuses
     * mean nothing has been sent or checked yet.
     */
    private val initialState: DataState = DataState(
        mode = null,
        selectedType = null,
        call = DataState.Call(
            sendVerificationStatus = null,
            repeatCallEnabled = true,
        ),
        sms = DataState.Sms(
            code = "",
            sendVerificationStatus = null,
            checkVerificationStatus = null
        ),
        repeatSmsEnabled = true,
    )

    /**
     * Holds only the Rx subscription made in `createClient`. Coroutine work runs in
     * `viewModelScope`, so `onCleared` disposes only this.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives the client id in Verification mode and stays null until a check succeeds.
     */
    private val codeFlow = MutableStateFlow<String?>(null)

    /**
     * Each new request cancels the job already held in these handles, so at most one poller,
     * timeout and resend timer run at a time.
     */
    private var callCheckJob: Job? = null
    private var timeoutJob: Job? = null
    private var resendTimerJob: Job? = null

    private val stateStore = StateTransformer(initialState, viewModelScope)

    /**
     * Set to Unit only after saving, linking and signature upload all complete.
     */
    private val finishedFlow = MutableStateFlow<Unit?>(null)

    fun getFinishedFlow(): StateFlow<Unit?> = finishedFlow.asStateFlow()

    /**
     * Repeat is disabled only after the request succeeds. A failed request re-enables it so the
     * user can retry at once.
     */
    private fun sendCallVerification(phoneNumber: String) {
        stateStore.transform {
            it.copy(call = it.call.copy(sendVerificationStatus = Result.loading()))
        }
        viewModelScope.singleSafe(Dispatchers.IO) { useCase.requestCallVerification(phoneNumber) }
            .launch(
                { data ->
                    stateStore.transform {
                        it.copy(
                            call = it.call.copy(
                                sendVerificationStatus = Result.success(Unit),
                                repeatCallEnabled = false
                            )
                        )
                    }
                    // Polling starts only after the call request succeeds, using the id it
                    // returned.
                    checkCallVerification(data.id)
                },
                { error ->
                    stateStore.transform {
                        it.copy(
                            call = it.call.copy(
                                sendVerificationStatus = Result.error(error),
                                repeatCallEnabled = true
                            )
                        )
                    }
                    Logger.logError(error)
                }
            )
    }

    private fun checkCallVerification(callId: String) {
        // Cancelling both first makes a repeated call request restart the 10-second wait and the
        // 60-second timeout instead of stacking pollers.
        timeoutJob?.cancel()
        callCheckJob?.cancel()
        callCheckJob = viewModelScope.launch {
            // The first check runs after 10 s and then every 2 s while the server reports "not
            // verified". For example, a call confirmed at 15 s is seen around the 16 s attempt.
            delay(10_000)
            while (true) {
                try {
                    val data = useCase.checkVerificationCall(callId)
                    timeoutJob?.cancel()
                    // With a null mode the result is dropped and polling still ends.
                    stateStore.currentState.mode?.also {
                        dispatchMode(it, data.clientId)
                    }
                    return@launch
                } catch (ex: Throwable) {
                    // Only `NotVerifiedByCallException` counts as pending. Any other mapped error
                    // stops polling and re-enables the repeat call.
                    if(ex.mapHttpError() is NotVerifiedByCallException) {
                        delay(2_000) //repeat request
                    } else {
                        stateStore.transform {
                            it.copy(call = it.call.copy(repeatCallEnabled = true))
                        }
                        return@launch
                    }
                }
            }
        }

        // Runs beside the poller. After 60 s it re-enables repeat and cancels polling, but a
        // successful check cancels this job first.
        timeoutJob = viewModelScope.launch {
            delay(60_000)
            stateStore.transform {
                it.copy(call = it.call.copy(repeatCallEnabled = true))
            }
            callCheckJob?.cancel()
        }
    }

    /**
     * `repeatSmsEnabled` is cleared before sending and stays false until the 60 s resend timer
     * fires. A failed send re-enables it right away.
     */
    private fun sendSmsVerification(phoneNumber: String) {
        stateStore.transform {
            it.copy(
                sms = it.sms.copy(sendVerificationStatus = Result.loading()),
                repeatSmsEnabled = false
            )
        }
        viewModelScope.singleSafe(Dispatchers.IO) { useCase.sendVerificationCode(phoneNumber) }
            .launch(
                { data ->
                    stateStore.transform {
                        it.copy(sms = it.sms.copy(sendVerificationStatus = Result.success(data)))
                    }
                },
                { error ->
                    stateStore.transform {
                        it.copy(
                            sms = it.sms.copy(sendVerificationStatus = Result.error(error)),
                            repeatSmsEnabled = true
                        )
                    }
                    Logger.logError(error)
                }
            )

        // Restarting the timer on each send makes the 60 s count from the latest request.
        resendTimerJob?.cancel()
        resendTimerJob = viewModelScope.launch {
            delay(60_000)
            stateStore.transform { it.copy(repeatSmsEnabled = true) }
        }
    }

    /**
     * TalriNorCreation turns the id into a saved client. Verification only publishes the id on
     * `codeFlow`.
     */
    private fun dispatchMode(mode: Mode, clientId: String) {
        when(mode) {
            is Mode.TalriNorCreation -> {
                createClient(clientId, mode.client, mode.removeCreditData, mode.signatureBytes)
            }
            is Mode.Verification -> codeFlow.value = clientId
        }
    }

    /**
     * The mode is stored before sending so that a later successful check can dispatch on it.
     */
    fun switchMode(mode: Mode) {
        stateStore.transform { it.copy(mode = mode) }

        sendVerification(type = mode.type, phoneNumber = mode.phoneNumber())
    }

    fun sendVerification(type: Type, phoneNumber: PhoneNumber) {
        stateStore.transform { it.copy(selectedType = type) }
        when(type) {
            Type.Call -> {
                sendCallVerification(phoneNumber.value)
            }
            Type.Sms -> {
                // Stops polling from an earlier call attempt. The call timeout job keeps running
                // and can still set `repeatCallEnabled`.
                callCheckJob?.cancel()
                sendSmsVerification(phoneNumber.value)
            }
        }
    }

    private fun createClient(
        clientId: String,
        client: Client,
        isCredit: Boolean,
        bitmap: ByteArray
    ) {
        // Attaches the server-returned id to the client before saving.
        val clientWithId = client.copy(ClientEntity.Id(clientId))

        // Saves the client, links the saved client's id (using the credit link when `isCredit` is
        // true), then uploads the signature. Any failure skips the remaining steps and is
        // reported, leaving `finishedFlow` null.
        useCase.saveClient(clientWithId, false)
            .flatMapCompletable { data ->
                if (isCredit) {
                    basketUseCase.linkVeldarelClient(data.id)
                } else {
                    basketUseCase.linkClient(data.id)
                }
            }
            .andThen(basketUseCase.uploadSignature(bitmap))
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe {

            }
            .subscribe({
                finishedFlow.value = Unit
            }, {
                Logger.report(it)
            })
            .addTo(disposables)
    }

    fun verifyBySms() {
        val code = stateStore.currentState.sms.code
        // Throws `IllegalStateException` unless the SMS send has succeeded, because no session id
        // exists before that.
        val miteDorId = checkNotNull(
            (stateStore.currentState.sms.sendVerificationStatus as? Success<MiteDorCodeResponse>)?.value?.id
        )

        stateStore.transform {
            it.copy(sms = it.sms.copy(checkVerificationStatus = Result.loading()))
        }

        viewModelScope.singleSafe(Dispatchers.IO) {
            useCase.checkVerificationCode(miteDorId, code)
        }
            .launch(
                { data ->
                    stateStore.currentState.mode?.also {
                        dispatchMode(it, data.clientId)
                    }
                    stateStore.transform {
                        it.copy(sms = it.sms.copy(checkVerificationStatus = Result.success(Unit)))
                    }
                },
                { error ->
                    stateStore.transform {
                        it.copy(sms = it.sms.copy(checkVerificationStatus = Result.error(error)))
                    }
                    Logger.logError(error)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a client creation still in flight. Jobs in `viewModelScope` are cancelled by
        // `ViewModel` itself.
        disposables.dispose()
    }

    /**
     * Only stores the code. Nothing is sent until `verifyBySms` is called.
     */
    fun updateCode(code: String) {
        stateStore.transform {
            it.copy(sms = it.sms.copy(code = code))
        }
    }

    fun getCodeFlow(): StateFlow<String?> = codeFlow.asStateFlow()

    val state get() = stateStore.stateFlow

    /**
     * `call` and `sms` keep separate statuses, so switching type leaves the other type's last
     * result in place.
     */
    data class DataState(
        val mode: Mode?,
        val selectedType: Type?,
        val call: Call,
        val sms: Sms,
        val repeatSmsEnabled: Boolean,
    ) {
        data class Call(
            val sendVerificationStatus: Result<Unit>?,
            val repeatCallEnabled: Boolean,
        )

        data class Sms(
            val code: String,
            val sendVerificationStatus: Result<MiteDorCodeResponse>?,
            val checkVerificationStatus: Result<Unit>?
        )
    }
}
