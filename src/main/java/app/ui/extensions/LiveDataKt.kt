/*
 * LiveData helpers for forcing updates, re-registering observers, and switch-mapping with a
 * starting value.
 */
package app.ui.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<T>.refresh() {
    // Assigning the current value again makes observers get it once more, even though it has not
    // changed.
    value = value
}

fun <T> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<T>) {
    // Removing first lets the same observer register again as a fresh observer, so it is given the
    // current value again.
    removeObserver(observer)
    observe(owner, observer)
}

fun <T> LiveData<T>.observeFresh(owner: LifecycleOwner, observer: Observer<T>) {

    // Drops every observer this owner had on this LiveData, not only the one passed in.
    removeObservers(owner)
    observe(owner, observer)
}

fun <X, Y> switchMap(
    source: LiveData<X>,
    initialValue: Y,
    switchMapFunction: (x: X) -> LiveData<Y>?
): LiveData<Y> {
    val result = MediatorLiveData<Y>().apply {
        // Set at once, so any later source value replaces initialValue.
        value = initialValue
    }
    result.addSource(source, object : Observer<X> {
        private var mSource: LiveData<Y>? = null
        override fun onChanged(x: X) {
            val newLiveData: LiveData<Y>? = switchMapFunction(x)
            // Returning the same LiveData instance keeps the current subscription rather than
            // resubscribing.
            if (mSource === newLiveData) {
                return
            }
            // The previous inner source is detached first, so only the latest one can push values
            // into the result.
            if (mSource != null) {
                result.removeSource(mSource!!)
            }
            mSource = newLiveData
            if (mSource != null) {
                result.addSource(mSource!!) { y -> result.setValue(y) }
            }
        }
    })
    return result
}
