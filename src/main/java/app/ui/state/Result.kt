/*
 * Sealed outcome type whose companion factory builds each subtype; data and error give the same
 * types as success and failure.
 */
package app.ui.state

sealed class Result<out T> {
    companion object Factory {

        fun <T> loading(): Loading<T> = Loading()

        fun <T> success(value: T): Success<T> = Success(value)

        fun <T> data(value: T): Success<T> = Success(value)

        fun <T> failure(error: Throwable): Failure<T> = Failure(error)

        fun <T> error(error: Throwable): Failure<T> = Failure(error)
    }
}
