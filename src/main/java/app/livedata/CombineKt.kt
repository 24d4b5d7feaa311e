package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of both sources as a pair, sent once each of them has a value. */
fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        fun update() {
            val a = first.value
            val b = second.value
            if (a != null && b != null) value = a to b
        }
        addSource(first) { update() }
        addSource(second) { update() }
    }

@JvmName("combineWith")
fun <A, B> LiveData<A>.combine(other: LiveData<B>): LiveData<Pair<A, B>> = combine(this, other)
