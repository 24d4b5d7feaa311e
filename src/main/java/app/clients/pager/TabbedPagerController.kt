/*
 * Wires a ViewPager, its TabLayout and two header buttons inside a given root view, and exposes
 * the button and page events as nullable callbacks. The constructor attaches a ClientPagerAdapter
 * and the tabs. configure then runs the caller's setup block to fill the callbacks and installs
 * click listeners that read them when tapped.
 */
package app.clients.pager

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ui.ViewIds
import app.ui.state.StatusViewController as BaseViewHolder
import com.google.android.material.tabs.TabLayout

class TabbedPagerController(
        private val rootView: ViewGroup,
        fragmentManager: FragmentManager
) : BaseViewHolder(rootView) {

    private var onFirstButtonClick: (() -> Unit)? = null
    private var onSecondButtonClick: (() -> Unit)? = null
    private var onPageSelected: (() -> Unit)? = null

    private val adapter = ClientPagerAdapter(fragmentManager, rootView.context)

    init {
        with(rootView.findViewById<ViewPager>(ViewIds.pager)) {
            // With the adapter's two pages, a limit of 2 covers every page, so no tab fragment is
            // torn down for being offscreen.
            offscreenPageLimit = 2
            adapter = this@TabbedPagerController.adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) { }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
                override fun onPageSelected(position: Int) {
                    // Only position 1, which ClientPagerAdapter maps to FAVORITE, fires the
                    // callback; selecting the history tab does nothing.
                    if (position == 1) {
                        getOnPageSelected()?.invoke()
                    }
                }
            })
        }

        // This runs after the adapter is set, so the tabs take their labels from getPageTitle.
        rootView.findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(rootView.findViewById(ViewIds.pager))
    }

    fun configure(setup: TabbedPagerController.() -> Unit): TabbedPagerController {
        setup(this)

        // The listener reads the field on each tap, so a callback replaced by a setter after
        // configure still takes effect, and a null callback makes the tap do nothing.
        rootView.findViewById<TextView>(ViewIds.firstButton).setOnClickListener {
            onFirstButtonClick?.invoke()
        }

        rootView.findViewById<ImageButton>(ViewIds.secondButton).setOnClickListener {
            onSecondButtonClick?.invoke()
        }

        return this
    }

    fun getOnPageSelected(): (() -> Unit)? = onPageSelected

    // Setters

    fun setOnFirstButtonClick(listener: (() -> Unit)?) {
        onFirstButtonClick = listener
    }

    fun setOnSecondButtonClick(listener: (() -> Unit)?) {
        onSecondButtonClick = listener
    }

    fun setOnPageSelected(listener: (() -> Unit)?) {
        onPageSelected = listener
    }

    private companion object

}
