/*
 * Result state with no payload; not a data class, so instances compare by identity.
 */
package app.state

class Loading<out T> : Result<T>()
