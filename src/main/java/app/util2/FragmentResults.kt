package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** LiveData helpers of the screens that hand results between fragments and view models. */
object FragmentResults {

    /** Sends the current value again, so that values mapped from it are computed anew. */
    fun <T> notifyChanged(liveData: MutableLiveData<T>) {
        liveData.value = liveData.value
    }

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, observer)
    }
}
