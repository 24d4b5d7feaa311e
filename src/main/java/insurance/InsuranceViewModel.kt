/*
 * Keeps an insurance phone form's state as a single State value and exposes it on stateFlow.
 * Results and error string ids go out on separate flows. send requests a confirmation code for the
 * entered number, and the init block copies each change of the active basket into the state.
 */
package insurance

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import coroutines.singleSafe
import app.basket2.BasketRepository
import logging.ErrorLogger as Logger
import app.state.StateTransformer
import app.state.ValueDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity

class InsuranceViewModel(
        private val basketUseCase: BasketRepository,
        initialState: State
) : ViewModel() {

    @Inject constructor(basketUseCase: BasketRepository) : this(basketUseCase, State(null, false, "", null))

    fun setPhone(phone: String) {
        state.transform { it.copy(phone = phone) }
    }

    fun send() {
        // The entered number is sent with the "380" country calling code in front
        val phone = "380" + state.currentState.phone
        state.transform { it.copy(inProgress = true) }
        singleSafe(viewModelScope, Dispatchers.IO) {
            basketUseCase.requestConfirmationCode(phone)
        }.subscribe({ result ->
            state.transform { it.copy(applicationId = result, inProgress = false) }
            resultMessage.dispatch(result)
        }, { error ->
            state.transform { it.copy(inProgress = false) }
            Logger.error(error)
            errorMessageRes.dispatch(R.string.insurance_error)
        })
    }

    /**
     * Properties and init blocks run in declaration order, so these must stay above the init block
     * that uses state.
     */
    private val state = StateTransformer(initialState, viewModelScope)
    private val errorMessageRes = ValueDispatcher<Int>(viewModelScope)
    private val resultMessage = ValueDispatcher<String>(viewModelScope)

    val resultFlow: Flow<String>
        get() = resultMessage.getFlow()

    val stateFlow: Flow<State>
        get() = state.stateFlow
    val errorFlow: Flow<Int>
        get() = errorMessageRes.getFlow()

    init {
        basketUseCase.getActiveBasketLive().asFlow()
                .onEach { newBasket ->
                    state.transform { it.copy(basket = newBasket) }
                }.launchIn(viewModelScope)
    }

    data class State(
            val basket: BasketCacheEntity?,
            val inProgress: Boolean,
            val phone: String,
            val applicationId: String?
    )

    /**
     * Returns null when there is no basket, client or number. Only a leading "380" is removed, so
     * "380123" gives "123", and a number without that prefix is returned unchanged.
     */
    val phoneWithoutPrefix: String?
        get() = state.currentState.basket
                ?.client
                ?.phoneNumber
                ?.value
                ?.removePrefix("380")

    private companion object
}
