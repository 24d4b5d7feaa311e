/*
 * Feeds a list of Accessory into RecyclerView rows, inflating item_seldenix_accessory per holder
 * and binding items by position. Rows are diffed by equality of whole objects, which decides both
 * identity and contents.
 */
package seldenix.accessories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory

internal class AccessoriesAdapter : ListAdapter<Accessory, AccessoryItemViewHolder>(DIFF_CALLBACK) {

    var onAccessoryClick: ((Accessory) -> Unit)? = null

    override fun onBindViewHolder(holder: AccessoryItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // The listener is reset on every bind so a recycled holder reports the item it now shows.
        holder.setOnClick {
            // onAccessoryClick is read at click time, so it may be assigned after items are bound.
            onAccessoryClick?.invoke(item)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessoryItemViewHolder {
        val itemRootView = LayoutInflater.from(parent.context).inflate(R.layout.item_seldenix_accessory, parent, false)
        return AccessoryItemViewHolder(itemRootView)
    }

    private companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Accessory>() {
            override fun areItemsTheSame(oldItem: Accessory, newItem: Accessory): Boolean {
                // Using equality as identity means an edited item is treated as removed and
                // inserted rather than changed.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Accessory, newItem: Accessory): Boolean {
                return areItemsTheSame(oldItem, newItem)
            }
        }
    }
}
