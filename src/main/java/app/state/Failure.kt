/*
 * Failed Result carrying the Throwable behind it, read back through getError.
 */
package app.state

data class Failure<T>(private val error: Throwable) : Result<T>() {
    fun getError() = error
}
