/*
 * Result subtype with no payload, marking work still in progress.
 */
package app.ui.state

class Loading<out T> : Result<T>()
