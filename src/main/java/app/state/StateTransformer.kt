/*
 * Holds a state in a MutableStateFlow and changes it only through queued functions, which one
 * coroutine on Dispatchers.Default applies in arrival order, so each function receives the
 * previous one's result. Callers either call transform or invoke the object directly, and observe
 * results through stateFlow or currentState.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StateTransformer<DataState> (initialDataState: DataState, scope: CoroutineScope) : (Function1<DataState, DataState>) -> Unit {
    private val transformations: Channel<(DataState) -> DataState> = Channel(Channel.BUFFERED)
    private val state = MutableStateFlow(initialDataState)

    init {
        // Queued transformations are applied one at a time, in order.
        scope.launch(Dispatchers.Default) {
            for (transformation in transformations) {
                state.value = transformation(state.value)
            }
        }
    }

    /**
     * Returns without waiting for the function to run, so currentState read right afterwards may
     * still hold the old value.
     */
    fun transform(transformation: (DataState) -> DataState) { transformations.trySend(transformation) }
    val currentState: DataState get() = state.value
    val stateFlow: Flow<DataState> get() = state

    override fun invoke(transformation: (DataState) -> DataState) {
        transform(transformation)
    }
}
