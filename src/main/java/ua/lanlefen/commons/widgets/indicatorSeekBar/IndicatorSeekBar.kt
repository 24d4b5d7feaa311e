/*
 * Extends the AppCompat seek bar in two ways. It draws the current progress as text above the
 * thumb. It also relays the platform seek callbacks to its own OnSeekChangeListener, wrapping each
 * progress change in SeekParams. The relay is installed in init with setOnSeekBarChangeListener,
 * so setting another platform listener replaces it.
 */
package ua.lanlefen.commons.widgets.indicatorSeekBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over a number of ticks: it reports seeking, and the start and end of a touch, to
 * its onSeekChangeListener, and shows its progress over the thumb (in the bar's top padding).
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    var tickCount: Int = 0

    var onSeekChangeListener: OnSeekChangeListener? = null

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // The size is 14 scaled pixels converted to pixels, so it follows the user's font scale.
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Thumb bounds are measured inside the padded track and shifted by thumbOffset, so adding
        // paddingLeft - thumbOffset turns the centre into view coordinates. With no thumb, the
        // text is placed at paddingLeft - thumbOffset.
        val x = paddingLeft - thumbOffset + (thumb?.bounds?.exactCenterX() ?: 0f)
        // The baseline is raised by the descent so the glyphs end at the top padding edge; a top
        // padding smaller than the text height clips it.
        canvas.drawText(progress.toString(), x, paddingTop - indicatorPaint.descent(), indicatorPaint)
    }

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
