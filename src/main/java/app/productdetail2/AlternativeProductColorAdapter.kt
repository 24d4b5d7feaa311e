/*
 * Shows a list of colour swatches in a RecyclerView. Submitted lists are diffed by the ListAdapter
 * with the callback below. Each row inflates the colour item layout and passes its item to
 * AlternativeProductViewHolder, and taps go to that item's own clickHandler.
 */
package app.productdetail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R

class AlternativeProductColorAdapter(
    private val onItemClick: ((String) -> Unit)? = null
) : ListAdapter<AlternativeProductViewHolder.AlternativeProductColor, AlternativeProductViewHolder>(
    object : DiffUtil.ItemCallback<AlternativeProductViewHolder.AlternativeProductColor>() {
        // Items are identified by their hash code, contents by equality
        override fun areItemsTheSame(
            oldItem: AlternativeProductViewHolder.AlternativeProductColor,
            newItem: AlternativeProductViewHolder.AlternativeProductColor
        ): Boolean {
            // Matching by hash lets both color and clickHandler decide identity, and two distinct
            // items that hash alike would be treated as one.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: AlternativeProductViewHolder.AlternativeProductColor,
            newItem: AlternativeProductViewHolder.AlternativeProductColor
        ): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlternativeProductViewHolder = AlternativeProductViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_product_detail_color, parent, false
        )
    )

    override fun onBindViewHolder(holder: AlternativeProductViewHolder, position: Int) {
        val display = getItem(position)
        // Binds only non-null items, so a null slot leaves a recycled row showing whatever it was
        // last bound to.
        if (display != null) {
            holder.bind(display)
        }
    }
}
