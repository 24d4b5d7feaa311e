/*
 * Adapts Animator.AnimatorListener to nullable lambdas, so callers supply plain functions instead
 * of overriding four callbacks; each event invokes its stored lambda and does nothing while that
 * lambda is null.
 */
package app.util2

import android.animation.Animator

class AnimatorCallbacks : Animator.AnimatorListener {
    private var onStart: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onRepeat: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancel?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {
        onRepeat?.invoke()
    }

    /**
     * Passing null clears the end callback.
     */
    fun setOnEnd(listener: (() -> Unit)?) {
        onEnd = listener
    }
}
