/*
 * Closed set of load states, Success, Loading and Failure, with a factory function for each.
 */
package app.paging

sealed class Result<T> {
  companion object Creator {
    fun <T> success(value: T) = Success(value)
    fun <T> loading() = Loading<T>()
    fun <T> failure(error: Throwable) = Failure<T>(error)
  }
}
