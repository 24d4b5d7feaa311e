/*
 * Polls an insurance application's confirmation status and publishes the result as a State flow,
 * plus a Unit event flow fired once cancel's request ends. setInsuranceId stores the id and starts
 * polling. setupStatusCheck cancels any running poll before launching a new one, so only one poll
 * runs at a time. Each poll moves the state to PROGRESS and then to CONFIRMED, ERROR or TIMEOUT.
 */
package insurance.confirm

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.single.single
import app.basket2.BasketRepository
import app.state.StateTransformer
import app.state.ValueDispatcher
import insurance.confirm.InsuranceConfirmViewModel.State.Status.CONFIRMED
import insurance.confirm.InsuranceConfirmViewModel.State.Status.ERROR
import insurance.confirm.InsuranceConfirmViewModel.State.Status.PROGRESS
import insurance.confirm.InsuranceConfirmViewModel.State.Status.TIMEOUT
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.ErrorLogger as Logger

class InsuranceConfirmViewModel(
  private val basketUseCase: BasketRepository,
  initialState: State
) : ViewModel() {
  private val stateHolder = StateTransformer(initialState, viewModelScope)
  private val eventChannel = ValueDispatcher<Unit>(viewModelScope)

  val stateFlow: Flow<State>
    get() = stateHolder.stateFlow
  val eventFlow: Flow<Unit>
    get() = eventChannel.getFlow()

  private var insuranceId: String = ""
  private var job: Job? = null

  /**
   * The injected path starts the screen in PROGRESS.
   */
  @Inject constructor(basketUseCase: BasketRepository) : this(basketUseCase, State(PROGRESS))

  fun cancel() {
    job?.cancel()
    job = null
    viewModelScope.single(Dispatchers.IO) {
      basketUseCase.confirmApplication(insuranceId)
    }.launch({ eventChannel.dispatch(Unit) }, { eventChannel.dispatch(Unit) })
  }

  fun setInsuranceId(insuranceId: String) {
    this.insuranceId = insuranceId
    setupStatusCheck()
  }

  fun setupStatusCheck() {
    job?.cancel()
    job = null
    // Polls the insurance status every 2 seconds, at most 75 times, before timing out.
    job = viewModelScope.launch {
      stateHolder.transform { it.withStatus(PROGRESS) }
      val retryCondition = 75
      // With a 2000 ms delay after each of the 75 checks, TIMEOUT is reached after about 150
      // seconds of waiting plus request time.
      for (index in 0 until retryCondition) {
        try {
          if (basketUseCase.checkApplicationStatus(insuranceId)) {
            stateHolder.transform { it.withStatus(CONFIRMED) }
            return@launch
          }
        } catch (error: Throwable) {
          // Rethrowing lets cancel or a new setupStatusCheck stop the loop, instead of the
          // cancellation being logged and shown as ERROR.
          if (error is CancellationException) throw error
          Logger.logError(error)
          stateHolder.transform { it.withStatus(ERROR) }
          return@launch
        }
        delay(2000)
      }
      stateHolder.transform { it.withStatus(TIMEOUT) }
    }
  }

  data class State(val status: Status) {
    fun withStatus(status: Status) = State(status)

    enum class Status {
      PROGRESS, CONFIRMED, ERROR, TIMEOUT
    }
  }

  private companion object
}
