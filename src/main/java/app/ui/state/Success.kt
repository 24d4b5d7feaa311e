/*
 * Successful Result holding a value, also readable under the name data.
 */
package app.ui.state

data class Success<out T>(val value: T) : Result<T>() {
    val data: T get() = value
}
