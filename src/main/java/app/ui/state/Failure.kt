/*
 * Failed outcome of a Result, carrying the Throwable that caused it.
 */
package app.ui.state

data class Failure<out T>(val error: Throwable) : Result<T>()
