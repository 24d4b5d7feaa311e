/*
 * Wraps exactly one content child and overlays it with a ProgressBar that the layout creates
 * itself, showing either the bar or the content. The bar is added during construction, so later
 * children arrive through onViewAdded, which checks the count and id and pins the bar to the
 * content's edges. progressIsVisible switches visibility for every child through
 * updateChildVisibility.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible

class ProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created in init before any inflated child is added, so it is always the first child.
     */
    private lateinit var progressView: ProgressBar

    var progressIsVisible: Boolean
        get() = progressView.visibility == View.VISIBLE
        set(value) {
            updateChildVisibility(value)
        }

    init {
        setupProgressView()
    }

    private fun setupProgressView() {
        progressView = ProgressBar(context).apply {
            id = View.generateViewId()
            // Zero sizes mean match-constraints in ConstraintLayout, so once it is pinned to the
            // content the bar takes the content's size.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }
        // Assigned before adding, since onViewAdded reads progressView.
        addView(progressView)
    }

    // Pins the progress view to all four sides of the given child.
    private fun applyConstraints(childId: Int) {
        ConstraintSet().apply {
            // Cloning keeps the existing constraints, so applyTo only adds the four new
            // connections.
            clone(this@ProgressLayout)
            listOf(
                ConstraintSet.START,
                ConstraintSet.TOP,
                ConstraintSet.END,
                ConstraintSet.BOTTOM
            ).forEach {
                connect(progressView.id, it, childId, it)
            }
            applyTo(this@ProgressLayout)
        }
    }

    // Shows either the progress view or the content, never both.
    private fun updateChildVisibility(visible: Boolean) {
        for (i in 0 until childCount) {
            with(getChildAt(i)) {
                // The progress view gets the requested state and every other child gets the
                // opposite one.
                if (if (id == progressView.id) visible else !visible) {
                    setVisible()
                } else {
                    setInvisible()
                }
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child == null) return
        // Two is the limit because the progress view already counts as one child.
        if (childCount > 2) {
            throw InflateException("${ProgressLayout::class.java.simpleName} can contain only one view.")
        }
        // A child without an id cannot be the target of the ConstraintSet connections.
        if (child.id == View.NO_ID) {
            throw InflateException("View must have id.")
        }
        if (child.id != progressView.id && childCount <= 2) {
            applyConstraints(child.id)
            // A content child added as visible hides the progress bar, and a non-visible one shows
            // it.
            updateChildVisibility(child.visibility != View.VISIBLE)
        }
    }
}
