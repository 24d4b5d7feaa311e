/*
 * Sends a basket status string through BasketRepository on the IO dispatcher, exposing a progress
 * flag as state and a Unit event stream. Each send sets inProgress to true first and clears it
 * when the call succeeds or fails. A Unit event is emitted after a successful "NoInterest" send
 * and after any failed send, and failures are also logged. Both holders run on viewModelScope.
 */
package welveza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import coroutines.singleSafe
import logging.ErrorLogger
import app.state.ValueDispatcher as EventHolder
import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class WelveZaViewModel(

    private val basketUseCase: BasketRepository

) : ViewModel() {

    private val stateHolder = StateHolder(State(inProgress = false), viewModelScope)

    private val eventHolder = EventHolder<Unit>(viewModelScope)

    val state: Flow<State> get() = stateHolder.flow

    val events: Flow<Unit> get() = eventHolder.getFlow()

    data class State(

        val inProgress: Boolean

    )

    fun sendQrStatus() {

        sendStatus("Qrprocess")

    }

    fun sendNoInterestStatus() {

        sendStatus("NoInterest")

    }

    private fun sendStatus(status: String) {

        stateHolder.update { it.copy(inProgress = true) }

        singleSafe(scope = viewModelScope, context = Dispatchers.IO) {

                basketUseCase.setBasketStatus(status)

            }

            .subscribe(

                {
                    stateHolder.update { it.copy(inProgress = false) }

                    // A successful "Qrprocess" send emits no event, so observers only see
                    // inProgress return to false.
                    if (status == "NoInterest") {

                        eventHolder.dispatch(Unit)

                    }
                },

                {
                    stateHolder.update { it.copy(inProgress = false) }

                    eventHolder.dispatch(Unit)

                    ErrorLogger.log(it)
                }

            )

    }

    private companion object

}
