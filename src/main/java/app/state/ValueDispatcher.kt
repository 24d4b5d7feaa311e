/*
 * Delivers values through a rendezvous channel exposed as a flow; each dispatch launches a
 * coroutine that suspends until collected.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class ValueDispatcher<T>(private val scope: CoroutineScope) {
    private val channel: Channel<T> = Channel()
    /**
     * consumeAsFlow allows a single collection; collecting twice throws IllegalStateException.
     */
    private val flow: Flow<T> = channel.consumeAsFlow()

    fun dispatch(value: T) {
        scope.launch { channel.send(value) }
    }

    fun getFlow() = flow
}
