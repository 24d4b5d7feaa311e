/*
 * Exercises three custom views in Robolectric's application context, each built directly without a
 * layout or activity. StartButton must read its title and badge from attributes and hide a null
 * badge. SectionHorizontalProgressIndicator must carry its maximum through saved hierarchy state.
 * RangeSeekBar must report a widened range after a drag.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.commons.widgets.rangeSeekBar.RangeSeekBar
import ua.lanlefen.digitalassistant.R

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun startButtonTakesItsTitleAndBadgeFromTheLayoutAttributes() {
        // The built attribute set is what inflation would pass to the constructor, so title and
        // badge are read from it as from a layout.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.startButtonTitle, "Scanner")
            .addAttribute(R.attr.startButtonBadge, "3")
            .build()
        val button = StartButton(context, attrs)

        assertEquals("Scanner", button.findViewById<TextView>(R.id.widgetStartButtonTitleTextView).text.toString())
        val badge = button.findViewById<TextView>(R.id.widgetStartButtonBadgeImageView)
        assertEquals("3", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        // Setting badgeText to null must hide the badge with GONE, so it takes no space.
        button.badgeText = null
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun sectionIndicatorKeepsItsMaximumWhenItsStateIsRestored() {
        // Both indicators get id 7 because hierarchy state is kept in the SparseArray under each
        // view's id. A view without an id saves nothing for its twin to restore.
        val indicator = SectionHorizontalProgressIndicator(context).apply { id = 7; maxProgress = 100 }
        val saved = SparseArray<Parcelable>()
        indicator.saveHierarchyState(saved)

        val restored = SectionHorizontalProgressIndicator(context).apply { id = 7 }
        restored.restoreHierarchyState(saved)

        assertEquals(indicator.maxProgress, restored.maxProgress)
    }

    @Test
    fun rangeBarWithBothThumbsAtTheStartWidensToTheRight() {
        // The range is 0 to 100 in steps of 1, with both thumbs at 0. layout gives the bar a 400
        // by 40 size, since nothing measures it here, so x 300 lands three quarters of the way
        // along.
        val bar = RangeSeekBar(context).apply { setRange(0, 100, 1); setSelectedRange(0, 0); layout(0, 0, 400, 40) }
        var chosen = -1 to -1
        bar.setListenerPost(object : RangeSeekBar.PostListener {
            override fun onRawValuesChanged(minValue: Float, maxValue: Float) = Unit
            override fun onValuesChanged(minValue: Int, maxValue: Int) { chosen = minValue to maxValue }
        })
        // A press at x 0 grabs the thumbs that share the start, and a move to 300 then a lift must
        // keep the minimum at 0 and push the maximum above it. Each event is recycled after use.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEach { (action, x) ->
            MotionEvent.obtain(0, 0, action, x, 20f, 0).also { bar.onTouchEvent(it) }.recycle()
        }

        assertEquals(0, chosen.first)
        assertTrue(chosen.second > 0)
    }
}
