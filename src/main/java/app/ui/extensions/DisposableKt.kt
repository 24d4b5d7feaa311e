package app.ui.extensions

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable

/**
 * Passes this disposable to the serial's set and returns its result.
 */
fun Disposable.addToSerial(serialDisposable: SerialDisposable) = serialDisposable.set(this)
