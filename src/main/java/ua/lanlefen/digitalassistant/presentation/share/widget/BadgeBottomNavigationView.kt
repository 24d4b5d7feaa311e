/*
 * Extends a Material bottom navigation bar with a numeric badge on each menu item. When the view
 * is attached to a window, a hidden badge layout is inflated and added into each item view. Counts
 * are stored per item position in badgeCounts. Each setBadgeCount call and each measure pass walks
 * the item views and shows or hides their badges from those counts. The counts are saved and
 * restored with the instance state, in a Bundle that also holds the superclass state.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.extensions.toDp
import kotlin.math.max
import kotlin.math.min
import app.util.parcel.SparseIntArrayParcelable
import ua.lanlefen.digitalassistant.R

class BadgeBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    private companion object {
        private const val PARCELABLE_STATE_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.root"
        private const val PARCELABLE_POSITION_BADGE_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.badge_position_value"
        /**
         * Upper limit on one item's width, used only to place the badge margin in
         * onAttachedToWindow.
         */
        private val maxItemWidth = 168.toDp()
    }

    /**
     * Keys are item positions and match the child index in the menu view, so setBadgeCount(2, n)
     * targets the third item.
     */
    private var badgeCounts = SparseIntArrayParcelable(5)

    private fun updateBadges() = getBottomMenuView()?.apply {
        for (i in 0 until this.childCount) {
            (this.getChildAt(i) as? BottomNavigationItemView)?.let { bottomMenuItemView ->
                val count = badgeCounts.get(i)
                // Badges are found by id inside each item, so an item whose badge has not been
                // added yet is skipped without error.
                bottomMenuItemView.findViewById<TextView>(R.id.badge_navigation_bottom_view)?.let { badge ->
                    applyBadge(badge, count)
                }
            }
        }
    }

    private fun applyBadge(badge: TextView, count: Int?) {
        // INVISIBLE rather than GONE keeps the badge's layout space, so the item does not shift
        // when a badge appears or disappears.
        badge.visibility = if (count != null && count > 0) View.VISIBLE else View.INVISIBLE
        if (badge.visibility == View.VISIBLE) {
            // The shown number is clamped to 99, so a count of 150 displays "99".
            badge.text = min(max(count ?: 0, 0), 99).toString()
        }
    }

    fun setBadgeCount(index: Int, count: Int) {
        badgeCounts.put(index, count)
        updateBadges()
    }

    /**
     * Returns false when the index is past the last item or the child is not an item view,
     * otherwise whatever performClick returns.
     */
    fun performItemClick(index: Int): Boolean = getBottomMenuView()?.let { bottomMenuView ->
        when {
            bottomMenuView.childCount <= index -> false
            else -> (bottomMenuView.getChildAt(index) as? BottomNavigationItemView)?.performClick() ?: false
        }
    } ?: false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        getBottomMenuView()?.let { bottomMenuView ->
            for (i in 0 until bottomMenuView.childCount) {
                (bottomMenuView.getChildAt(i) as? BottomNavigationItemView)?.let { bottomMenuItemView ->
                    val badgeLayout = View.inflate(context, R.layout.widget_badge_navigation_bottom_view, null).apply {
                        this.visibility = View.INVISIBLE
                    }
                    val slopLayoutParams = FrameLayout.LayoutParams(
                        16.toDp(),
                        16.toDp()
                    ).apply {
                        this.gravity = Gravity.END
                        // The item width used for the margin is capped at maxItemWidth.
                        var deviceWidth = resources.displayMetrics.widthPixels
                        // On a screen wider than all items at their maximum width, only that
                        // combined maximum is used.
                        if (deviceWidth > bottomMenuView.childCount * maxItemWidth) {
                            deviceWidth = bottomMenuView.childCount * maxItemWidth
                        }
                        // deviceWidth / childCount is integer division. Example: 1080 px over 4
                        // items gives 270, half of that is 135, and 1.8 times the pixel size of 10
                        // dp is then subtracted. The badge is placed that far in from the item's
                        // end, because gravity is END.
                        val marginEnd = deviceWidth / bottomMenuView.childCount * 0.5 - 10.toDp() * 1.8
                        setMargins(
                            0,
                            10.toDp(),
                            marginEnd.toInt(),
                            0
                        )
                    }
                    bottomMenuItemView.addView(badgeLayout, slopLayoutParams)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Badges are applied again after every measure pass, so counts set before the badge views
        // existed show up once layout runs.
        updateBadges()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is Bundle -> {
                super.onRestoreInstanceState(state.getParcelable(PARCELABLE_STATE_VALUE_KEY))
                // A Bundle without the badge key throws IllegalStateException. If the stored value
                // is not a SparseIntArrayParcelable, requireNotNull throws
                // IllegalArgumentException.
                check(state.containsKey(PARCELABLE_POSITION_BADGE_VALUE_KEY)) {
                    "Value with key $PARCELABLE_POSITION_BADGE_VALUE_KEY not found."
                }
                badgeCounts = requireNotNull(state[PARCELABLE_POSITION_BADGE_VALUE_KEY] as? SparseIntArrayParcelable)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * The superclass state is nested under the root key so that onRestoreInstanceState can unwrap
     * it and pass it back up.
     */
    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable(PARCELABLE_STATE_VALUE_KEY, super.onSaveInstanceState())
        putParcelable(PARCELABLE_POSITION_BADGE_VALUE_KEY, badgeCounts)
    }

    /**
     * Assumes the menu view is the bar's first child.
     */
    private fun getBottomMenuView(): BottomNavigationMenuView? =
        this.getChildAt(0) as BottomNavigationMenuView
}
