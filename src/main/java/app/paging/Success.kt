/*
 * Result variant holding the value of a completed load.
 */
package app.paging

data class Success<T>(val value: T) : Result<T>()
