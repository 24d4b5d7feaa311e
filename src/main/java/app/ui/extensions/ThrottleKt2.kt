/*
 * Wraps callbacks so rapid repeated calls collapse: the returned function pushes into a
 * PublishSubject whose throttleFirst subscription runs the original once per duration window.
 */
package app.ui.extensions

import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

fun (() -> Unit).throttleAction(
    duration: Long = 500,
    disposables: CompositeDisposable = CompositeDisposable()
): () -> Unit {
    val eventSubject = PublishSubject.create<Unit>()
    // With duration 500, calls at 0, 200 and 600 ms run the original at 0 and 600; disposing the
    // container stops all calls through.
    disposables.plusAssign(
        eventSubject
            .throttleFirst(duration, TimeUnit.MILLISECONDS)
            .subscribe { this@throttleAction.invoke() }
    )
    return { eventSubject.onNext(Unit) }
}

/**
 * A null receiver still yields a wrapper; its throttled events are simply dropped.
 */
fun <T> ((T) -> Unit)?.throttleConsumer(
    duration: Long = 500,
    disposables: CompositeDisposable = CompositeDisposable()
): (T) -> Unit {
    val eventSubject = PublishSubject.create<T>()
    disposables.plusAssign(
        eventSubject
            .throttleFirst(duration, TimeUnit.MILLISECONDS)
            .subscribe { this@throttleConsumer?.invoke(it) }
    )
    return { eventSubject.onNext(it) }
}
