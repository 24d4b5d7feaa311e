/*
 * Wraps a downstream collector so that each emit runs through withContextUndispatched. It passes
 * the emit context, the thread-context state captured at construction and one reusable lambda that
 * calls downstream.emit.
 */
package app.flow.channel

import app.util.threadContextElements
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

private class UndispatchedCollector<T>(
    private val downstream: FlowCollector<T>,
    emitContext: CoroutineContext
) : FlowCollector<T> {
    private val context = emitContext
    private val oldState = context.threadContextElements()
    private val emitRef: suspend (T) -> Unit = { value ->
        downstream.emit(value)
    }

    override suspend fun emit(value: T) =
        withContextUndispatched(context, value, oldState, emitRef)
}
