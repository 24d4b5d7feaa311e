/*
 * Result variant with no payload, posted when a load subscribes.
 */
package app.paging

class Loading<T> : Result<T>()
