/*
 * A CoordinatorLayout behavior keeps an ImageView just above the bottom edge of a sibling
 * AppBarLayout. As the bar scrolls up, the gap shrinks from expandedOffset to collapsedOffset. The
 * toolbar height is 56dp by default, or the material action bar height when the behavior is
 * created from XML.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget.behavior

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import app.ui.extensions.toDp

import kotlin.math.abs

import ua.lanlefen.digitalassistant.R

class LogoAuthorizationImageBehavior : CoordinatorLayout.Behavior<ImageView> {

    private var toolbarHeight: Int = 56.toDp()

    private companion object {
        private val expandedOffset: Int = 72.toDp()
        private val collapsedOffset: Int = 24.toDp()
    }

    constructor() : super()

    @SuppressLint("PrivateResource")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        toolbarHeight = context.resources
                .getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material)
    }

    /**
     * Only AppBarLayout siblings make CoordinatorLayout call onDependentViewChanged.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        // Interpolates the logo offset by how far the app bar has collapsed
        val offset =
                expandedOffset + abs(dependency.y) / (dependency.height - toolbarHeight) * (collapsedOffset - expandedOffset)
        // At density 1, with bar height 200, toolbar 56 and y -72, the fraction is 72/144 = 0.5
        // and the offset is 72 - 24 = 48, so child.y = 80 - child.height.
        child.y = dependency.height - abs(dependency.y) - offset - child.height
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true
    }
}
