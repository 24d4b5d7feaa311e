package app.coroutines.single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.CoroutineContext

fun <T> CoroutineScope.singleSafe(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
): Single<T> = Single(this) {
    // Catches every Throwable except CancellationException, which is rethrown so cancellation
    // propagates instead of becoming a Failure.
    try {
        Single.Result.Success(withContext(context, block))
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        Single.Result.Failure(error)
    }
}
