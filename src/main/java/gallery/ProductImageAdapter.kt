/*
 * Lists photo URLs through ListAdapter, each in an ImageView 200 dp wide that fills the list's
 * height. submitList supplies the URLs, which are diffed by string equality. A tap calls the
 * listener set through setImagePositionListener with the row's current position.
 */
package gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx
import app.ui.loadImage

/**
 * The product card's strip of photos; a tap reports the photo's position.
 */
class ProductImageAdapter : ListAdapter<String, ProductImageAdapter.ImageViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        /**
         * Items are compared by their URL text, so two equal URLs count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
) {

    // Stays null until it is set, and taps are ignored until then.
    private var imagePositionListener: ((Int) -> Unit)? = null

    fun setImagePositionListener(listener: ((Int) -> Unit)?) {
        imagePositionListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(200.dpToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        (holder.itemView as ImageView).loadImage(getItem(position))
        // The position is read at tap time, not at bind time, so it stays correct after rows move.
        // It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { imagePositionListener?.invoke(holder.bindingAdapterPosition) }
    }

    class ImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
