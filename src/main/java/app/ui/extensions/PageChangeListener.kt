/*
 * Adapts ViewPager.OnPageChangeListener to optional lambdas: each callback passes its arguments to
 * the stored lambda when one is set and otherwise does nothing.
 */
package app.ui.extensions

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    private var selectedListener: ((Int) -> Unit)? = null
    private var scrolledListener: ((Int, Float, Int) -> Unit)? = null
    private var stateListener: ((Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolledListener?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selectedListener?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        stateListener?.invoke(state)
    }

    /**
     * A new listener overwrites the previous one rather than adding to it, and null clears it.
     */
    fun setOnPageSelected(listener: ((Int) -> Unit)?) {
        selectedListener = listener
    }

    fun setOnScrollStateChanged(listener: ((Int) -> Unit)?) {
        stateListener = listener
    }
}
