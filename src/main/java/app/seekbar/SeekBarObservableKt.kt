/*
 * An extension that exposes this seek bar's progress as an observable.
 */
package app.seekbar

import ua.lanlefen.commons.widgets.indicatorSeekBar.IndicatorSeekBar

internal fun IndicatorSeekBar.progressChanges(): SeekBarProgressObservable =
    SeekBarProgressObservable(this)
