/*
 * Supplies the five product-detail pages and their titles to a view pager, using the Tab enum as
 * the one source of page order. Both getPageTitle and getItem turn a position into
 * Tab.values()[position], so reordering the enum moves a title and its page together. A position
 * outside 0..4 throws.
 */
package app.productdetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.cart.services.ServicesFragment
import app.reviews.ReviewsFragment
import specifications.SpecificationsFragment
import app.seldenix.SeldenixBundlesFragment
import injection.screen.GeneralProductDetailFragment
import ua.lanlefen.digitalassistant.R

class ProductDetailPagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    enum class Tab {
        GENERAL, SPECIFICATIONS, SERVICE, BUNDLE, REVIEW
    }

    /**
     * The page count follows the enum, so adding a Tab also needs a branch in both when
     * expressions below, or they will not compile.
     */
    override fun getCount() = Tab.values().size

    override fun getPageTitle(position: Int) = when (Tab.values()[position]) {
        Tab.GENERAL -> context.getString(R.string.product_detail_tab_general)
        Tab.SPECIFICATIONS -> context.getString(R.string.product_detail_tab_specifications)
        Tab.SERVICE -> context.getString(R.string.product_detail_tab_service)
        Tab.BUNDLE -> context.getString(R.string.product_detail_tab_bundle)
        Tab.REVIEW -> context.getString(R.string.product_detail_tab_review)
    }

    override fun getItem(position: Int) = when (Tab.values()[position]) {
        Tab.GENERAL -> GeneralProductDetailFragment.newInstance()
        Tab.SPECIFICATIONS -> SpecificationsFragment.newInstance()
        Tab.SERVICE -> ServicesFragment.newInstance()
        Tab.BUNDLE -> SeldenixBundlesFragment.newInstance()
        Tab.REVIEW -> ReviewsFragment.create()
    }
}
