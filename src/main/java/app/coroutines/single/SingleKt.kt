/*
 * Runs Unit blocks through singleSafe, so errors they throw also become a Failure.
 */
package app.coroutines.single

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.single(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Single<Unit> = singleSafe(context, block)
