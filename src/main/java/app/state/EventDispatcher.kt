/*
 * Sends bare Unit signals through a rendezvous channel exposed as a flow, each dispatch launching
 * a coroutine that suspends until collected.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class EventDispatcher(private val scope: CoroutineScope) {
    private val channel: Channel<Unit> = Channel()
    /**
     * consumeAsFlow allows a single collection; collecting twice throws IllegalStateException.
     */
    private val flow: Flow<Unit> = channel.consumeAsFlow()

    fun dispatch() {
        scope.launch { channel.send(Unit) }
    }

    fun getFlow() = flow
}
