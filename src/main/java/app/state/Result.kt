/*
 * Sealed base of the Success, Failure and Loading states; the factories spare callers from naming
 * the subclasses.
 */
package app.state

sealed class Result<out T> {
    companion object {
        fun <T> failure(error: Throwable) = Failure<T>(error)
        fun successUnit() = Success(Unit)
        fun <T> loading() = Loading<T>()
        fun <T> success(value: T) = Success(value)
    }
}
