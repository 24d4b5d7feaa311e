/*
 * Shows one accessory group per row, with its category name as the title and an image taken from
 * the group's items. The adapter sets clickHandler before each bind. The click listener is
 * installed once in init and calls whichever handler is current at click time, so a recycled
 * holder reports a click for the item it was last bound to.
 */
package app.accessory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import di.glide.GlideHelper
import kotlinx.android.synthetic.main.item_product_detail_accessory_group.view.*
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory

class AccessoryGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var clickHandler: (() -> Unit)? = null

    init {
        // Registered once for each holder. While clickHandler is null, a click does nothing.
        itemView.setOnClickListener(::dispatchClick)
    }

    private fun dispatchClick(view: View) {
        clickHandler?.invoke()
    }

    fun bindAccessoryGroup(accessoryGroup: Accessory) {

        itemView.title.text = accessoryGroup.category.name

        // Shows the first available item image, otherwise falls back to the placeholder background
        accessoryGroup.items
            .mapNotNull { it.imageUrl }
            .firstOrNull()
            ?.let { imageUrl ->
                GlideHelper.getManager(itemView.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_place_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.image)
            }
            ?: run {
                // Clearing first cancels any load still pending from an earlier bind of this
                // recycled view, so an old item's image cannot appear over the placeholder. For
                // example, if the items' imageUrl values are null, "a" and "b", the branch above
                // loads "a" and this branch is skipped.
                GlideHelper.getManager(itemView.context).clear(itemView.image)
                itemView.image.setBackgroundResource(R.drawable.ic_place_holder)
            }
    }
}
