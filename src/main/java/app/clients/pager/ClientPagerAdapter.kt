/*
 * Supplies the client tabs to a ViewPager by mapping each position to a PagerTab constant by
 * ordinal. Enum order therefore fixes tab order: position 0 is history and position 1 is
 * favorites.
 */
package app.clients.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import client.list.ClientListFragment as FavoriteClientsFragment
import clientlist.ClientListFragment as ClientHistoryFragment
import ua.lanlefen.digitalassistant.R

class ClientPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
        FragmentPagerAdapter(fragmentManager) {

    /**
     * A position outside the enum range throws ArrayIndexOutOfBoundsException, and getCount keeps
     * the ViewPager inside that range.
     */
    override fun getPageTitle(position: Int): CharSequence? = when (PagerTab.values()[position]) {
        PagerTab.HISTORY -> context.getString(R.string.client_detail_history)
        PagerTab.FAVORITE -> context.getString(R.string.client_detail_chosen)
    }

    override fun getItem(position: Int): Fragment = when (PagerTab.values()[position]) {
        PagerTab.HISTORY -> ClientHistoryFragment.newInstance()
        PagerTab.FAVORITE -> FavoriteClientsFragment.create()
    }

    override fun getCount(): Int = PagerTab.values().size

    /**
     * Adding a constant here makes both when expressions non-exhaustive, so each one needs a new
     * branch.
     */
    enum class PagerTab {
        HISTORY,
        FAVORITE,
    }

}
