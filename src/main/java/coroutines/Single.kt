package coroutines

import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context as a cold Single of the given scope: the work starts on subscription,
 * ends when the subscription is disposed (rxSingle takes no Job, so the scope's own Job is left
 * out), and any throwable reaches the subscriber's error callback.
 */
fun <T : Any> singleSafe(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T): Single<T> =
    rxSingle(scope.coroutineContext.minusKey(Job) + context, block)

/** singleSafe for work that returns nothing. */
fun single(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Single<Unit> =
    singleSafe(scope, context, block)
