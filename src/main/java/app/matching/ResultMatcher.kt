package app.matching

import kotlin.coroutines.CoroutineContext

/**
 * Receives a result for a clause object within a coroutine context.
 */
interface ResultMatcher<R> {
    /**
     * Both clauseObject and result may be null, so implementations must handle null on either
     * side.
     */
    fun matches(clauseObject: Any?, result: Any?): Boolean
    val context: CoroutineContext
}
