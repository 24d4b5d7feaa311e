/*
 * Renders a list of image URLs as photo cells, loading each image into its ImageView and running
 * the cell's click action on tap. setItems replaces the contents and redraws every cell. Within
 * this package, the action is the owning history row's handler.
 */
package layouthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import app.ui.extensions.replaceAll
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

internal class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    data class ViewState(val url: String, val clickAction: (() -> Unit))

    private val items: MutableList<ViewState> = mutableListOf()

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(state: ViewState) {
            itemView.findViewById<ImageView>(ViewIds.itemLayoutHistoryPhotoImageView).loadImage(state.url)
            // Rebinding replaces the listener, so a recycled cell does not keep the previous
            // entry's action.
            itemView.setOnClickListener { state.clickAction.invoke() }
        }
    }

    fun setItems(data: List<ViewState>) {
        items.replaceAll(data)
        // Every cell is rebound, whichever URLs changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_history_photo, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
