/*
 * Supplies a ViewPager2 with one LayoutRecommendationsFragment per RenroTixType value, mapping
 * each page position to a type through typeByUIPosition; the page count equals the number of enum
 * values.
 */
package layout.recommendation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ua.lanlefen.domain.models.network.RenroTixType

class RecommendationPagerAdapter(parentFragment: Fragment) :
        FragmentStateAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment {
        val type = RenroTixType.typeByUIPosition(position)
        return LayoutRecommendationsFragment.newInstance(type)
    }

    override fun getItemCount(): Int = RenroTixType.values().size
}
