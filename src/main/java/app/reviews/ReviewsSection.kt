/*
 * Controls the reviews area of a screen. A RecyclerView backed by ReviewsAdapter shows paged
 * reviews under a sticky header, and that header view shows the total count and average rating.
 * bindReviews fills the header from a ReviewsList, setReviews submits the paged items, and
 * setLoading toggles the adapter's progress row.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import decoration.StickyHeaderDecoration as HeaderItemDecoration
import androidx.paging.PagedList
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Review
import ua.lanlefen.domain.models.network.ReviewsList

class ReviewsSection(private val rootView: View) :
    BaseViewHolder(rootView) {

    private val adapter: ReviewsAdapter by lazy { ReviewsAdapter() }
    /**
     * The list is passed only to supply layout params, and attachToRoot is false. The header is
     * drawn by the decoration, not added as a child.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(rootView.context)
            .inflate(
                R.layout.item_review_header,
                rootView.findViewById<RecyclerView>(R.id.reviews_reviewsList),
                false
            )
    }

    /**
     * Keep the last values written to the header.
     */
    private var totalCount: Int = 0
    private var rating: Float = .0f

    init {
        with(rootView.findViewById<RecyclerView>(R.id.reviews_reviewsList)) {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(HeaderItemDecoration(headerView))
            adapter = this@ReviewsSection.adapter
        }
        // getEmptyView may return null, in which case the safe calls skip the icon and text setup.
        getEmptyView()?.findViewById<ImageView>(R.id.empty_icon)?.setImageResource(R.drawable.ic_empty_logo)
        getEmptyView()?.findViewById<TextView>(R.id.empty_text)?.setText(R.string.reviews_label_empty)
    }

    fun bindReviews(reviews: ReviewsList?) {
        // A null list gives a count of 0, a rating of 0 and a hidden header, since
        // setHeaderVisible treats null as false.
        setTotalCount(reviews?.totalCount ?: 0)
        setRating(reviews?.rating ?: .0f)
        setHeaderVisible(reviews?.reviews?.isNotEmpty())
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 1 picks the singular form and then prints 1.
        headerView.findViewById<TextView>(R.id.reviews_reviewsCount).text =
            headerView.resources.getQuantityString(
                R.plurals.reviews_label_total_count_format,
                totalCount,
                totalCount
            )
    }

    fun setRating(rating: Float) {
        this.rating = rating
        headerView.findViewById<RatingBar>(R.id.reviews_reviewsCountBar).rating = rating
        headerView.findViewById<TextView>(R.id.reviews_reviewsRating).text =
            headerView.context.getString(
                R.string.reviews_label_total_rating_format,
                rating
            )
    }

    fun setLoading(isNeedLoading: Boolean?) {
        // A null value counts as false, so no progress row is shown.
        adapter.showProgress = isNeedLoading == true
    }

    fun setHeaderVisible(isVisible: Boolean?) {
        headerView.visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }

    fun setReviews(reviews: PagedList<Review>) {
        adapter.submitList(reviews)
    }
}
