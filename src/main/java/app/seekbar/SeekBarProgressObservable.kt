/*
 * Exposes an indicator seek bar's progress as an Observable. It emits the current value on
 * subscription and again each time the user stops dragging. Each subscription installs its own
 * listener as the seek bar's single change listener, replacing any earlier one. Disposing clears
 * that listener on the main thread.
 */
package app.seekbar

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import ua.lanlefen.commons.widgets.indicatorSeekBar.IndicatorSeekBar
import ua.lanlefen.commons.widgets.indicatorSeekBar.OnSeekChangeListener
import ua.lanlefen.commons.widgets.indicatorSeekBar.SeekParams

internal class SeekBarProgressObservable(private val seekBar: IndicatorSeekBar) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>?) {
        val listener = SeekBarProgressListener(seekBar, observer)

        observer?.onSubscribe(listener)
        // The current progress is emitted before the listener is attached, so a subscriber sees a
        // starting value without touching the bar.
        observer?.onNext(seekBar.progress)
        seekBar.onSeekChangeListener = listener
    }

    private class SeekBarProgressListener(
        private val seekBar: IndicatorSeekBar,
        private val observer: Observer<in Int>?
    ) : MainThreadDisposable(), OnSeekChangeListener {

        /**
         * Intermediate seeking and touch-start events are ignored, so only final positions are
         * emitted.
         */
        override fun onSeeking(unused: SeekParams?) = Unit

        override fun onStartTrackingTouch(unused: IndicatorSeekBar?) = Unit

        override fun onStopTrackingTouch(view: IndicatorSeekBar?) {
            // A null view returns early without emitting.
            observer?.onNext(view?.progress ?: return)
        }

        override fun onDispose() {
            // This clears whatever listener is current, including one installed by a later
            // subscription.
            seekBar.onSeekChangeListener = null
        }
    }
}
