/*
 * Supplies a ViewPager with one page per entry of a mutable tab list, mapping each SeldenixTab to
 * a fragment factory and a localized title. The list starts empty, so the pager shows nothing
 * until setTabs is called. setTabs replaces the list and notifies the pager, and every position
 * lookup indexes that same list.
 */
package seldenix

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.cart.services.ServicesFragment

import seldenix.accessories.AccessoriesFragment

import seldenix.bundles.BundlesFragment

import ua.lanlefen.digitalassistant.R

class SeldenixPagerAdapter(fm: FragmentManager, private val context: Context) :
        FragmentPagerAdapter(fm) {

    enum class SeldenixTab {
        ACCESSORY, SERVICE, BUNDLE
    }

    /**
     * The order of this list is the page order, and the positions passed to getPageTitle and
     * getItem index it directly.
     */
    private val tabs = mutableListOf<SeldenixTab>()

    override fun getPageTitle(position: Int): CharSequence {
        val tab = tabs[position]
        return when (tab) {
            SeldenixTab.ACCESSORY -> context.getString(R.string.seldenix_label_tab_accessory)
            SeldenixTab.SERVICE -> context.getString(R.string.seldenix_label_tab_service)
            SeldenixTab.BUNDLE -> context.getString(R.string.seldenix_label_tab_bundle)
        }
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            SeldenixTab.ACCESSORY -> AccessoriesFragment.newInstance()
            SeldenixTab.SERVICE -> ServicesFragment.newInstance(false)
            SeldenixTab.BUNDLE -> BundlesFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun setTabs(data: List<SeldenixTab>) {
        tabs.clear()
        tabs.addAll(data)
        notifyDataSetChanged()
    }
}
