package app.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Extension function for ViewPager2 that registers a page change callback forwarding to the given lambdas and returns it.
 */
fun ViewPager2.addPageChangeListener(
    onSelected: ((Int) -> Unit)? = null,
    onScrolled: ((Int, Float, Int) -> Unit)? = null,
    onStateChanged: ((Int) -> Unit)? = null
) = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A null lambda means the event is ignored.
        onSelected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        onScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // The callback is registered before it is returned. Keep it to pass to
        // unregisterOnPageChangeCallback, or it stays attached for the pager's lifetime.
        onStateChanged?.invoke(state)
    }
}.also { registerOnPageChangeCallback(it) }
