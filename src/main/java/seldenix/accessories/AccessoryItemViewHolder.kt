/*
 * Renders one accessory row: the category name as text and the first available item image loaded
 * through Glide. Taps on the row container go to a listener that the adapter replaces on every
 * bind.
 */
package seldenix.accessories

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import di.glide.GlideHelper
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory

internal class AccessoryItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Null until setOnClick is called; taps before that do nothing.
     */
    private var onClick: (() -> Unit)? = null

    init {
        // Installed once per holder; it calls whatever onClick holds at tap time.
        itemView.findViewById<LinearLayout>(ViewIds.itemAccessoryContainer).setOnClickListener {
            onItemClicked()
        }
    }

    private fun onItemClicked() {
        onClick?.invoke()
    }

    private fun loadImage(url: String) {
        GlideHelper.getManager(itemView.context)
            .load(url)
            .placeholder(R.drawable.ic_place_holder)
            .into(itemView.findViewById<ImageView>(ViewIds.itemAccessoryImage))
    }

    private fun setCategory(title: CharSequence) {
        itemView.findViewById<TextView>(ViewIds.itemAccessoryCategory).text = title
    }

    fun bind(item: Accessory) {
        // Takes the first non-null imageUrl across the accessory's items; for image URLs null,
        // "a", "b" the result is "a", and with none it is null.
        val url = item.items.mapNotNull { it.imageUrl }.firstOrNull()
        setCategory(item.category.name)
        // orEmpty turns a missing URL into an empty string so load always receives a String.
        loadImage(url.orEmpty())
    }

    fun setOnClick(listener: () -> Unit) {
        onClick = listener
    }
}
