/*
 * Wraps a Target so that, unless the counter is a PoolableBitmapCounter, every bitmap it displays
 * is counted. The incoming bitmap is incremented before the target draws it; afterwards the bitmap
 * stored for this delegate in the view's bitmapPool is swapped out and decremented. With a
 * PoolableBitmapCounter, the same calls reach the target with no counting. onError and onSuccess
 * choose how to show the result in one of three ways: directly when the transition is NONE;
 * through the transition, bracketed by start and end events, when the target is a
 * TransitionTarget; and otherwise directly after an optional debug log.
 */
package app.memory

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import app.bitmap.BitmapReferenceCounter
import app.bitmap.PoolableBitmapCounter
import app.event.EventListener
import app.logging.Logger
import app.logging.bitmapPool
import app.request.ErrorResult
import app.request.SuccessResult
import app.target.Target
import app.transition.TransitionTarget
import app.transition.TransitionType

/**
 * A [TargetDelegate] that keeps reference counts for the [Bitmap]s it shows.
 */
internal class PoolableTargetDelegate(
    override val target: Target<*>,
    private val referenceCounter: BitmapReferenceCounter,
    private val eventListener: EventListener,
    private val logger: Logger?
) : TargetDelegate() {

    /** Put [bitmap] in place of this delegate's current bitmap and update the count of the one it replaces. */
    private fun retainBitmap(bitmap: Bitmap?) {
        // exchange stores bitmap under this delegate and returns the one it held before; on null
        // there is nothing to decrement. For example, holding A, retainBitmap(B) stores B and
        // decrements A, and retainBitmap(null) empties the slot and decrements A.
        val evicted = target.view.bitmapPool.exchange(this, bitmap) ?: return
        referenceCounter.decrement(evicted)
    }

    override fun onClear() {
        // Bitmaps are not tracked, so just clear the target.
        if (referenceCounter is PoolableBitmapCounter) {
            target.clear()
        } else {
            // releaseBitmap(null) changes no count; the clear and retainBitmap(null) that follow
            // drop the stored bitmap and decrement it after the target has been cleared.
            releaseBitmap(null)
            target.clear()
            retainBitmap(null)
        }
    }

    override suspend fun onError(result: ErrorResult) {
        // Exit early if bitmaps are not tracked.
        if (referenceCounter is PoolableBitmapCounter) {
            // A local copy lets the is-check below smart-cast to TransitionTarget for the
            // transition call.
            val target = target
            val transition = result.request.transition
            if (transition === TransitionType.NONE) {
                target.onError(result.drawable)
            } else if (target is TransitionTarget) {
                // The start and end events bracket the suspending transition call.
                eventListener.transitionStart(result.request)
                transition.transition(target, result)
                eventListener.transitionEnd(result.request)
            } else {
                // Logs only when the request defines its own transition and the logger level is
                // DEBUG or VERBOSE; the result is then shown without a transition.
                if (result.request.defined.transition != null && logger != null && logger.level <= Log.DEBUG) {
                    logger.log(
                        "TargetDelegate",
                        Log.DEBUG,
                        "Ignoring '$transition' as '$target' does not implement coil.transition.TransitionTarget.",
                        null
                    )
                }
                target.onError(result.drawable)
            }
            return
        }

        // Update the reference counts around clearing the current bitmap.
        releaseBitmap(null)
        val target = target
        val transition = result.request.transition
        if (transition === TransitionType.NONE) {
            target.onError(result.drawable)
        } else if (target is TransitionTarget) {
            eventListener.transitionStart(result.request)
            transition.transition(target, result)
            eventListener.transitionEnd(result.request)
        } else {
            if (result.request.defined.transition != null && logger != null && logger.level <= Log.DEBUG) {
                logger.log(
                    "TargetDelegate",
                    Log.DEBUG,
                    "Ignoring '$transition' as '$target' does not implement coil.transition.TransitionTarget.",
                    null
                )
            }
            target.onError(result.drawable)
        }
        // An error carries no bitmap, so this empties the slot and decrements whatever bitmap was
        // held before.
        retainBitmap(null)
    }

    override fun showDrawable(mappedDrawable: Drawable?, bitmap: Bitmap?) {
        // Exit early if bitmaps are not tracked.
        if (referenceCounter is PoolableBitmapCounter) {
            target.draw(mappedDrawable)
            return
        }

        // Update the reference counts for the new bitmap and the one it replaces.
        releaseBitmap(bitmap)
        target.draw(mappedDrawable)
        // If bitmap is the one already held, exchange returns it, and this decrement cancels the
        // increment above, leaving its count unchanged.
        retainBitmap(bitmap)
    }

    override suspend fun onSuccess(result: SuccessResult) {
        // May be null, in which case only the previously held bitmap's count changes.
        val bitmap = result.bitmap

        // Exit early if bitmaps are not tracked.
        if (referenceCounter is PoolableBitmapCounter) {
            val target = target
            val transition = result.request.transition
            if (transition === TransitionType.NONE) {
                target.onSuccess(result.drawable)
            } else if (target is TransitionTarget) {
                eventListener.transitionStart(result.request)
                transition.transition(target, result)
                eventListener.transitionEnd(result.request)
            } else {
                if (result.request.defined.transition != null && logger != null && logger.level <= Log.DEBUG) {
                    logger.log(
                        "TargetDelegate",
                        Log.DEBUG,
                        "Ignoring '$transition' as '$target' does not implement coil.transition.TransitionTarget.",
                        null
                    )
                }
                target.onSuccess(result.drawable)
            }
            return
        }

        // Update the reference counts for the new bitmap and the one it replaces.
        releaseBitmap(bitmap)
        val target = target
        val transition = result.request.transition
        if (transition === TransitionType.NONE) {
            target.onSuccess(result.drawable)
        } else if (target is TransitionTarget) {
            eventListener.transitionStart(result.request)
            transition.transition(target, result)
            eventListener.transitionEnd(result.request)
        } else {
            if (result.request.defined.transition != null && logger != null && logger.level <= Log.DEBUG) {
                logger.log(
                    "TargetDelegate",
                    Log.DEBUG,
                    "Ignoring '$transition' as '$target' does not implement coil.transition.TransitionTarget.",
                    null
                )
            }
            target.onSuccess(result.drawable)
        }
        // The old bitmap is swapped out and decremented only after the target and any transition
        // have returned, so it keeps its count until then.
        retainBitmap(bitmap)
    }

    /**
     * Increment the reference count for [bitmap].
     */
    private fun releaseBitmap(bitmap: Bitmap?) {
        // Null needs no count, so the error and clear paths pass null here and rely on
        // retainBitmap alone.
        if (bitmap != null) {
            referenceCounter.increment(bitmap)
        }
    }
}
