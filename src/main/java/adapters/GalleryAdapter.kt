/*
 * Shows one image per URL as pager pages: setItems swaps in a new URL list and redraws every page,
 * and each bound page, an ImageView built in code that fills its parent, loads the URL at its
 * position.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage

/**
 * One full-size page per photo URL, for the gallery's ViewPager2.
 */
class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder>() {

    private val urls = mutableListOf<String>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after another setItems.
     */
    fun setItems(items: List<String>) {
        urls.clear()
        urls.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        (holder.itemView as ImageView).loadImage(urls[position])
    }

    override fun getItemCount() = urls.size

    class PhotoViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
