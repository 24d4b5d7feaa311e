package relay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * One-off events from a view model to its screen: each accepted event reaches an observer once,
 * and events accepted while nobody observes wait, in order, until someone does. Events flow only
 * after connect().
 */
class ReplayRelay<T> {
    private val subject = PublishSubject.create<T>()
    private val pending = ArrayDeque<T>()
    private val liveData = object : MutableLiveData<T>() {
        override fun onActive() = drain()
    }

    fun connect(): Disposable = subject.subscribe {
        pending.addLast(it)
        drain()
    }

    fun accept(value: T) = subject.onNext(value)

    fun asLiveData(): LiveData<T> = liveData

    private fun drain() {
        while (liveData.hasActiveObservers() && pending.isNotEmpty()) {
            liveData.value = pending.removeFirst()
        }
    }
}
