package app.coroutines.single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

fun <T> CoroutineScope.singleSafe(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
): Single<T> = Single(this) {
    // Catches every Throwable, including CancellationException, so cancellation also becomes a
    // Failure.
    try {
        Single.Result.Success(withContext(context, block))
    } catch (error: Throwable) {
        Single.Result.Failure(error)
    }
}
