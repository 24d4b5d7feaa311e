/*
 * Combines two or three LiveData sources into one that emits a Pair or Triple of their latest
 * values. Each zip call keeps its own latest-value variables, captured by the source callbacks.
 * Any source update stores its value and then calls the combine helper, which publishes only once
 * every slot holds a non-null value.
 */
package app.gesture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

@Suppress("MagicNumber")
fun <T1, T2> zip2(
        liveData1: LiveData<T1>,
        liveData2: LiveData<T2>
): LiveData<Pair<T1, T2>> {
    val mediator = MediatorLiveData<Pair<T1, T2>>()
    var source1: T1? = null
    var source2: T2? = null

    // For example, liveData1 emits 1 and nothing is published; liveData2 emits "a" and (1, "a") is
    // published; liveData1 emits 2 and (2, "a") is published.
    mediator.addSource(liveData1) {
        source1 = it
        combinePair(mediator, source1, source2)
    }
    mediator.addSource(liveData2) {
        source2 = it
        combinePair(mediator, source1, source2)
    }
    return mediator
}

@Suppress("MagicNumber")
fun <T1, T2, T3> zip3(
        liveData1: LiveData<T1>,
        liveData2: LiveData<T2>,
        liveData3: LiveData<T3>
): LiveData<Triple<T1, T2, T3>> {
    val mediator = MediatorLiveData<Triple<T1, T2, T3>>()
    var source1: T1? = null
    var source2: T2? = null
    var source3: T3? = null

    mediator.addSource(liveData1) {
        source1 = it
        combineTriple(mediator, source1, source2, source3)
    }
    mediator.addSource(liveData2) {
        source2 = it
        combineTriple(mediator, source1, source2, source3)
    }
    mediator.addSource(liveData3) {
        source3 = it
        combineTriple(mediator, source1, source2, source3)
    }
    return mediator
}

private fun <T1, T2> combinePair(
        pairs: MediatorLiveData<Pair<T1, T2>>,
        source1: T1?,
        source2: T2?
) {
    // A null update leaves its slot null, so publishing pauses until that source delivers a
    // non-null value again.
    if (source1 != null && source2 != null) {
        pairs.value = Pair(source1, source2);
    }
}

private fun <T1, T2, T3> combineTriple(
        pairs: MediatorLiveData<Triple<T1, T2, T3>>,
        source1: T1?,
        source2: T2?,
        source3: T3?
) {
    if (source1 != null && source2 != null && source3 != null) {
        pairs.value = Triple(source1, source2, source3);
    }
}
