/*
 * Adapts a paged list of reviews to a RecyclerView and can add one extra progress row after the
 * last loaded review. getItemCount, getItemViewType and the showProgress setter all put that row
 * at the position just past the paged items. onCreateViewHolder switches on the view type, and
 * onBindViewHolder switches on the holder class, to build and fill either a review row or the
 * progress row.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.ProgressViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Review

class ReviewsAdapter : PagedListAdapter<Review, RecyclerView.ViewHolder>(diffCallback) {

    var showProgress: Boolean = false
        set(value) {
            val oldValue = field
            // Only a real change notifies. Turning it on inserts the row at super.getItemCount(),
            // for example position 20 after 20 reviews, and turning it off removes it from that
            // same position.
            if (field != value) {
                field = value
                if (field) {
                    notifyItemInserted(super.getItemCount())
                } else {
                    notifyItemRemoved(super.getItemCount())
                }
            } else if (field && oldValue != value) {
                notifyItemChanged(itemCount - 1)
            }
        }

    override fun getItemCount(): Int {
        // For example, 20 loaded reviews with showProgress true give 21 items, with the progress
        // row at position 20.
        return super.getItemCount() + if (showProgress) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (showProgress && position == itemCount - 1) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_ITEM
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_progress_indicator, parent, false)
                    .let { ProgressViewHolder(it) }
            }
            VIEW_TYPE_ITEM -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_review, parent, false)
                    .let { ReviewViewHolder(it) }
            }
            else -> throw IllegalArgumentException("Unknown item view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a position that has not loaded yet, and then the review holder
        // is left unbound.
        when (holder) {
            is ReviewViewHolder -> getItem(position)?.let { model ->
                holder.setup { bind(model) }
            }
            is ProgressViewHolder -> {
                holder.setProgressVisible(showProgress)
            }
            else -> {
                throw IllegalArgumentException("Unknown holder type $holder")
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_PROGRESS = 1

        @Suppress("ObjectPropertyNaming")
        private val diffCallback = object : DiffUtil.ItemCallback<Review>() {
            // A row is redrawn only when the Review objects differ by equals.
            override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean {
                return oldItem == newItem
            }

            // Rows are matched to each other by review id.
            override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
