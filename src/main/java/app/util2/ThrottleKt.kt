package app.util2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Returns a callback that runs this action at most once per [durationMillis].
 */
fun (() -> Unit).throttleAction(
    durationMillis: Long = 500L,
    disposables: CompositeDisposable = CompositeDisposable()
): () -> Unit {
    // Calls that arrive within durationMillis of the last forwarded one are dropped, not delayed;
    // the first call always runs.
    val subject = PublishSubject.create<Unit>().apply {
        disposables += throttleFirst(
            durationMillis,
            TimeUnit.MILLISECONDS
        ).subscribe {
            this@throttleAction.invoke()
        }
    }
    // The subscription stays in disposables; once that is cleared, this callback does nothing.
    return { subject.onNext(Unit) }
}

/**
 * Returns a consumer that passes values to this consumer at most once per [durationMillis].
 */
fun <T> ((T) -> Unit)?.throttleConsumer(
    durationMillis: Long = 500L,
    disposables: CompositeDisposable = CompositeDisposable()
): ((T) -> Unit) {
    val subject = PublishSubject.create<T>().apply {
        disposables += throttleFirst(
            durationMillis,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // A null receiver still yields a working consumer that throttles and then discards
            // values.
            this@throttleConsumer?.invoke(it)
        }
    }
    return { subject.onNext(it) }
}
