/*
 * Result variant carrying the Throwable from a failed load.
 */
package app.paging

data class Failure<T>(val error: Throwable) : Result<T>()
