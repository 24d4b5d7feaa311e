package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A vertical layout of two sections, cash (first child) and credit (second child): one of them is
 * shown expanded, the other collapsed.
 */
class ExpansionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    private val expansionListeners = mutableListOf<(ExpansionLayout, Boolean) -> Unit>()
    private var isExpanded = true

    fun addExpansionListener(listener: (ExpansionLayout, Boolean) -> Unit) {
        expansionListeners += listener
    }

    /** Shows or hides all sections in turn and tells the listeners the new state. */
    fun toggle(animate: Boolean) {
        isExpanded = !isExpanded
        if (animate) TransitionManager.beginDelayedTransition(this)
        for (i in 0 until childCount) getChildAt(i).visibility = if (isExpanded) View.VISIBLE else View.GONE
        expansionListeners.forEach { it(this, isExpanded) }
    }

    fun setCashExpanded(animate: Boolean) = expand(0, animate)

    fun setCreditExpanded(animate: Boolean) = expand(1, animate)

    private fun expand(section: Int, animate: Boolean) {
        if (animate) TransitionManager.beginDelayedTransition(this)
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == section) View.VISIBLE else View.GONE
        }
    }
}
