/*
 * Adapts Animator.AnimatorListener to optional lambdas: each animation callback runs its stored
 * action when one is set and otherwise does nothing.
 */
package app.ui.extensions

import android.animation.Animator

class AnimatorCallbacks : Animator.AnimatorListener {
    private var startAction: (() -> Unit)? = null
    private var endAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var repeatAction: (() -> Unit)? = null

    override fun onAnimationRepeat(animation: Animator) {
        repeatAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelAction?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        startAction?.invoke()
    }

    /**
     * Replaces any earlier end action, and passing null clears it so later onAnimationEnd calls do
     * nothing.
     */
    fun setEndAction(action: (() -> Unit)?) {
        this.endAction = action
    }
}
