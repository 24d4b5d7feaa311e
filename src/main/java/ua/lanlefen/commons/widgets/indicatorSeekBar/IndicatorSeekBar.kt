package ua.lanlefen.commons.widgets.indicatorSeekBar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over a number of ticks: it reports seeking, and the start and end of a touch, to
 * its onSeekChangeListener.
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    var tickCount: Int = 0

    var onSeekChangeListener: OnSeekChangeListener? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                onSeekChangeListener?.onSeeking(SeekParams(this@IndicatorSeekBar, progress, fromUser))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onSeekChangeListener?.onStartTrackingTouch(this@IndicatorSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekChangeListener?.onStopTrackingTouch(this@IndicatorSeekBar)
            }
        })
    }
}

interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams?)

    fun onStartTrackingTouch(seekBar: IndicatorSeekBar?)

    fun onStopTrackingTouch(seekBar: IndicatorSeekBar?)
}

class SeekParams(val seekBar: IndicatorSeekBar, val progress: Int, val fromUser: Boolean)
