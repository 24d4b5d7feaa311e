/*
 * Binds the rating screen's views. The constructor attaches a RatingAdapter to the recycler view,
 * configure sets the back callback and hooks it to the toolbar navigation button, and showRatings
 * forwards groups to the adapter.
 */
package ratings

import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.domain.model.network.SellerRatingGroup

class RatingViewHolder(
        rootViewGroup: ViewGroup
) : StatusViewController(rootViewGroup) {

    private val rootView: ViewGroup = rootViewGroup
    private val adapter by lazy { RatingAdapter() }
    private var onBackClick: (() -> Unit)? = null

    init {
        // Reading the lazy adapter here creates it during construction, so showRatings targets the
        // adapter already attached.
        rootViewGroup.findViewById<RecyclerView>(ViewIds.ratingRecyclerView).apply {
            itemAnimator = DefaultItemAnimator()
            adapter = this@RatingViewHolder.adapter
        }
    }

    private fun handleNavigationClick(v: View) {
        onBackClick?.invoke()
    }

    /**
     * The init block runs before the listener is attached; a back click with no callback set does
     * nothing.
     */
    fun configure(init: RatingViewHolder.() -> Unit) = apply {
        init()
        rootView.findViewById<Toolbar>(ViewIds.toolbar)
                .setNavigationOnClickListener(::handleNavigationClick)
    }

    fun showRatings(categoryId: String, list: List<SellerRatingGroup>) {
        adapter.addRatings(categoryId, list)
    }

    fun setOnBackClick(onBackClick: (() -> Unit)) {
        this.onBackClick = onBackClick
    }
}
