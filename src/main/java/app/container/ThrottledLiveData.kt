/*
 * Forwards values posted from any caller to a LiveData, dropping values that arrive too soon after
 * an accepted one.
 */
package app.container

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import livedata.SingleEventLiveData
import java.util.concurrent.TimeUnit

// Passes on at most one posted value per delay window
class ThrottledLiveData<T>(private val delayMs : Long = 500) {

    private val liveData = SingleEventLiveData<T>()

    private val inputSubject : PublishSubject<T> = PublishSubject.create()

    /**
     * Must be called before posting, since the subject keeps no earlier values; with the default
     * 500 ms, posts at 0, 200 and 600 ms deliver the first and third.
     */
    fun subscribeThrottled() : Disposable {
         return inputSubject.throttleFirst(delayMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Set on the main thread, as observeOn guarantees, so assigning value directly is
                // allowed.
                liveData.value = it
            }
            .subscribe()
    }


    fun getLiveData() : LiveData<T> = liveData

    /**
     * Accepted values reach observers only while the returned disposable is active.
     */
    fun post(action : T) {
        inputSubject.onNext(action)
    }


}
