/*
 * Small shared helpers: Calendar steps that change the receiver and return its time, wrappers for
 * LiveData and Single, and date and string formatting.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Sets the receiver to the given date and then zeroes its time fields, so the calendar itself
 * stays at that midnight.
 */
fun Calendar.startOfDay(date: Date = Date()): Date {
  time = date
  set(Calendar.HOUR_OF_DAY, 0)
  set(Calendar.MINUTE, 0)
  set(Calendar.SECOND, 0)
  set(Calendar.MILLISECOND, 0)
  return time
}

/**
 * Any other exception from the action still propagates to the caller.
 */
suspend fun completable(action: suspend () -> Unit) {
  try {
    action()
  } catch (nullPointerException: NullPointerException) {
    // a NullPointerException thrown by the action is ignored
  }
}

fun Calendar.minusYears(years: Int): Date {
  add(Calendar.YEAR, -years)
  return time
}

/**
 * Null values never reach observers, because the mediator forwards only non-null ones.
 */
fun <T> LiveData<T>.nonNullLiveData(): LiveData<T> {
  val newLiveData = MediatorLiveData<T>()
  newLiveData.addSource(this) {
    if (it != null) newLiveData.value = it
  }
  return newLiveData
}

fun CharSequence.nullIfBlank(): String? = if (isBlank()) null else toString()

fun Date.format2(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun <T> Single<T>.applyIf(condition: Boolean, block: Single<T>.() -> Single<T>) =
  if (condition) block() else this
