/*
 * Adapts ViewPager.OnPageChangeListener to nullable lambdas, forwarding each of the three page
 * events to its stored function when one is set and ignoring the event otherwise.
 */
package app.util2

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    private var onPageScrolled: ((position: Int, positionOffset: Float, positionPixels: Int) -> Unit)? =
        null
    private var onPageScrollStateChanged: ((state: Int) -> Unit)? = null
    private var onPageSelected: ((position: Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        onPageScrolled?.invoke(position, offset, offsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }

    /**
     * Passing null stops scroll-state changes from being forwarded.
     */
    fun setOnPageScrollStateChanged(l: ((state: Int) -> Unit)?) {
        onPageScrollStateChanged = l
    }
}
