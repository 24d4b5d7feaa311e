/*
 * Wraps a suspend block that returns a Result. Each launch call runs the block anew in the stored
 * scope and passes the value or error to the matching optional callback.
 */
package app.coroutines.single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Single<T>(
    private val scope: CoroutineScope,
    private val block: suspend () -> Result<T>,
) {
    fun launch(
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
    ): Job = scope.launch {
        val result = block()
        // When the matching callback is null, that outcome is dropped.
        if (result is Result.Success) {
            onSuccess?.invoke(result.value)
        } else if (result is Result.Failure) {
            onError?.invoke(result.error)
        }
    }

    sealed class Result<out T> {
        data class Success<T>(val value: T) : Result<T>()
        data class Failure<T>(val error: Throwable) : Result<T>()
    }
}
