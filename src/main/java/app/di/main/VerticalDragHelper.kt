/*
 * Adds a vertical drag-and-bounce effect to a view by extending BounceEffectDecorator. The
 * overrides move the view along Y and choose TRANSLATION_Y for the return animation. They also use
 * touch history to decide whether a gesture counts as a vertical drag. enableDrag and disableDrag
 * attach and detach the decorator.
 */
package app.di.main

import adapters.ViewAdapter
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import overscroll.BounceEffectDecorator

internal class VerticalDragHelper(
    viewAdapter: ViewAdapter,
    touchDragRatioFwd: Float = 3.0f,
    touchDragRatioBck: Float = 1.0f,
    decelerateFactor: Float = -2.0f
) : BounceEffectDecorator(viewAdapter, decelerateFactor, touchDragRatioFwd, touchDragRatioBck) {

    override fun translateView(view: View, translation: Float) {
        view.translationY = translation
    }

    override fun translateViewAndEvent(view: View, translation: Float, event: MotionEvent) {
        view.translationY = translation
        // offsetLocation shifts by a delta, so pointer 0 ends at a Y equal to translation; for
        // example, Y 50 with translation 20 gives an offset of -30.
        event.offsetLocation(0f, translation - event.getY(0))
    }

    override fun createAnimationAttributes(): BounceEffectDecorator.AnimationAttributes {
        return DragStateTracker()
    }

    override fun createMotionAttributes(): BounceEffectDecorator.MotionAttributes {
        return DragTouchHandler()
    }

    fun enableDrag() {
        attach()
    }

    fun disableDrag() {
        detach()
    }

    private class DragStateTracker : BounceEffectDecorator.AnimationAttributes() {

        init {
            property = View.TRANSLATION_Y
        }

        override fun init(view: View) {
            absOffset = view.translationY
            maxOffset = view.height
        }
    }

    private class DragTouchHandler : BounceEffectDecorator.MotionAttributes() {

        override fun init(view: View, event: MotionEvent): Boolean {
            if (event.historySize == 0) return false
            // History index 0 is the oldest sample in the batch; Y 120 against 100 gives a
            // translation of 20, which makes a forward, downward drag.
            val translation = event.getY(0) - event.getHistoricalY(0, 0)
            // Mostly horizontal movement is not handled as a vertical drag
            if (abs(event.getX(0) - event.getHistoricalX(0, 0)) > abs(translation)) return false
            absOffset = view.translationY
            deltaOffset = translation
            directionForward = translation > 0
            return true
        }
    }
}
