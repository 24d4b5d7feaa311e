package app.container

import androidx.lifecycle.LiveData
import livedata.SingleEventLiveData
import java.util.concurrent.TimeUnit

// Passes on at most one posted value per delay window
class ThrottledLiveData<T>(private val delayMs : Long = 500) {

    private val liveData = SingleEventLiveData<T>()

    private val inputSubject : a9.e_2<T> = a9.e_2.d()

    fun subscribeThrottled() : c8.c_2 {
         // throttleFirst keeps the first value in each delayMs window. For example, posts at 0,
         // 200 and 600 ms pass only 0 and 600.
         return inputSubject.throttleFirst(delayMs, TimeUnit.MILLISECONDS)
            .subscribeOn(z8.a_2.a())
            .observeOn(b8.a_2.a())
            .doOnNext {
                liveData.value = it
            }
            .subscribe()
    }


    fun getLiveData() : LiveData<T> = liveData

    fun post(action : T) {
        inputSubject.onNext(action)
    }


}
