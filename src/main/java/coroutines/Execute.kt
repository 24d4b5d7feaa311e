package coroutines

import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context as a cold Single; the work starts on subscription and a dispose cancels
 * it.
 */
fun <T : Any> CoroutineScope.execute(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Single<T> =
    rxSingle(context, block)
