package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A screen's state: each update maps the current state to the next (as `copy(...)` on the state,
 * or `it.copy(...)`), and collectors of the flow get the latest one.
 */
class StateHolder<S>(initialState: S, @Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {

    private val state = MutableStateFlow(initialState)

    val flow: StateFlow<S> get() = state

    val stateFlow: StateFlow<S> get() = state

    val value: S get() = state.value

    val currentState: S get() = state.value

    fun flow(): StateFlow<S> = state

    fun observe(): StateFlow<S> = state

    fun update(reducer: S.(S) -> S) {
        state.value = state.value.let { it.reducer(it) }
    }

    fun reduce(reducer: S.(S) -> S) = update(reducer)
}
