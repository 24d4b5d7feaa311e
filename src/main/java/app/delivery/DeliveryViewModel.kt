/*
 * Holds the delivery flow's current step and emits navigation events. onNavigate publishes each
 * DeliveryNavigation to the SingleEventLiveData exposed by getEvents. When the navigation names a
 * step, it then dispatches a new State so the header follows. goToStep changes the step without
 * emitting an event. The injected constructor starts at FIRST.
 */
package app.delivery

import androidx.lifecycle.LiveData
import app.paging.Schedulers
import app.ui.state.StateViewModel
import livedata.SingleEventLiveData
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import javax.inject.Inject

class DeliveryViewModel(
    private val schedulers: Schedulers,
    initialState: DeliveryViewModel.State
) : StateViewModel<DeliveryViewModel.State>(schedulers, initialState) {

    @Inject constructor(schedulers: Schedulers) : this(schedulers, State(DeliveryStep.FIRST))

    sealed class DeliveryNavigation {
        object Start : DeliveryNavigation()
        // Carries the step to return to; createHeaderState builds it with the step before the
        // current one.
        data class Back(val toStep: DeliveryStep) : DeliveryNavigation()
        data class SecondStep(val savedAddress: SavedDeliveryAddress?, val data: DeliveryChangeRequest?) :
            DeliveryNavigation()
        data class ThirdStep(val data: DeliveryChangeRequest, val serviceId: String) : DeliveryNavigation()
    }

    enum class DeliveryStep {
        FIRST,
        SECOND,
        THIRD;
    }

    data class State(
        val currentStep: DeliveryStep
    ) {
        fun withStep(currentStep: DeliveryStep): State {
            return State(currentStep)
        }
    }

    private val events = SingleEventLiveData<DeliveryNavigation>()

    // Step the header should show after the given navigation, or null to keep the current one
    private fun mapToStep(navigation: DeliveryNavigation) : DeliveryStep? {
        return when (navigation) {
            is DeliveryViewModel.DeliveryNavigation.SecondStep -> DeliveryStep.SECOND
            is DeliveryViewModel.DeliveryNavigation.ThirdStep -> DeliveryStep.THIRD
            is DeliveryViewModel.DeliveryNavigation.Back -> navigation.toStep
            else -> null
        }
    }

    fun onNavigate(to: DeliveryNavigation) {
        // The event is set before the step change is dispatched, and it is set even for Start,
        // which changes no step.
        events.value = to
        mapToStep(to)?.let {
            dispatch { previousState ->
                previousState!!.withStep(it)
            }
        }
    }

    /**
     * Unlike onNavigate, no event reaches getEvents observers; only the step in the state changes.
     */
    fun goToStep(step: DeliveryStep){
        dispatch { previousState ->
            previousState!!.withStep(step)
        }
    }

    fun getEvents(): LiveData<DeliveryNavigation> = events
}
