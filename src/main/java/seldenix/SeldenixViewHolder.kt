/*
 * Wires up the Seldenix screen: it builds the pager adapter, attaches it to the ViewPager, links
 * the TabLayout to that pager and forwards toolbar navigation clicks to an optional listener. Tab
 * contents change only through setBundleVisible, which recomputes the tab list from all
 * SeldenixTab values.
 */
package seldenix

import android.view.View
import android.widget.Toolbar

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import kotlin.properties.Delegates

import app.ui.state.StatusViewController as BaseViewHolder

import yb.ViewIds

class SeldenixViewHolder(rootView: View, fragmentManager: FragmentManager) : BaseViewHolder(rootView) {

    private var navigationListener: (() -> Unit)? = null

    private lateinit var pagerAdapter: SeldenixPagerAdapter
    // When the bundle tab is not visible, it is removed from the full tab list
    private var isBundleVisibility: Boolean by Delegates.observable(true) { _, _, visible ->
        val disabledTabs = if (visible) emptyList() else listOf(SeldenixPagerAdapter.SeldenixTab.BUNDLE)
        // Example: visible false leaves [ACCESSORY, SERVICE] in enum order. The observer runs on
        // every assignment, even when the value does not change, but it does not run for the
        // initial true, so the adapter stays empty until setBundleVisible is first called.
        val tabs = SeldenixPagerAdapter.SeldenixTab.values().toList() - disabledTabs
        pagerAdapter.setTabs(tabs)
    }

    init {
        val context = rootView.context
        pagerAdapter = SeldenixPagerAdapter(fragmentManager, context).also {
            // There are three tab kinds, so this keeps every page alive off screen.
            rootView.findViewById<ViewPager>(ViewIds.vp_seldenix).offscreenPageLimit = SeldenixPagerAdapter.SeldenixTab.values().size
        }
        rootView.findViewById<ViewPager>(ViewIds.vp_seldenix).adapter = pagerAdapter
        rootView.findViewById<TabLayout>(ViewIds.tl_tabs).setupWithViewPager(rootView.findViewById<ViewPager>(ViewIds.vp_seldenix))
        rootView.findViewById<Toolbar>(ViewIds.tbar_seldenix_toolbar).setNavigationOnClickListener(this::onNavigationClick)
    }

    fun setBundleVisible(visible: Boolean) {
        isBundleVisibility = visible
    }

    private fun onNavigationClick(view: View) {
        navigationListener?.invoke()
    }

    fun setOnNavigateListener(listener: (() -> Unit)?) {
        navigationListener = listener
    }

}
