/*
 * Successful Result wrapping a value, read back through getValue.
 */
package app.state

data class Success<T>(private val value: T) : Result<T>() {
    fun getValue() = value
}
