/*
 * RecyclerView adapter for a flat list that mixes date headers with notification rows.
 * getItemViewType maps each item's subclass to a view type constant. onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder hands the item at that position to its holder.
 * The whole list is replaced at once through setItems.
 */
package ua.lanlefen.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.ui.extensions.replaceAll
import ua.lanlefen.digitalassistant.R
import repository.product.ViewIds

class NotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list and changes it only in setItems. The item count, view types and
     * bindings are all read from it.
     */
    private val items = mutableListOf<ListItem>()

    sealed class ListItem {
        data class NotificationDate(val value: String?) : ListItem()
        // time and imageUrl may be null, and a null imageUrl hides the image view.
        data class NotificationContent(val title: String, val text: String, val time: String?, val imageUrl: String?) : ListItem()
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(state: ListItem.NotificationDate) {
            itemView.findViewById<TextView>(ViewIds.notificationDateTextView).text = state.value
        }
    }

    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(state: ListItem.NotificationContent) {
            itemView.findViewById<TextView>(ViewIds.notificationTitleTextView).text = state.title
            itemView.findViewById<TextView>(ViewIds.notificationContentTextView).text = state.text
            itemView.findViewById<TextView>(ViewIds.notificationTimeTextView).text = state.time
            // Visibility is set on every bind, so a recycled row that showed an image is hidden
            // again when the new item has no URL.
            itemView.findViewById<AppCompatImageView>(ViewIds.notificationImageTextView).apply {
                load(state.imageUrl)
                isVisible = state.imageUrl != null
            }
        }
    }

    private companion object {

        /**
         * These values only need to be distinct. They round-trip from getItemViewType back into
         * onCreateViewHolder.
         */
        private const val TypeDate = 0

        private const val TypeContent = 1
    }

    /**
     * The when is exhaustive over the sealed class, so adding a ListItem subtype fails to compile
     * until it gets a view type here.
     */
    private fun viewTypeOf(item: ListItem): Int =
        when (item) {
            is ListItem.NotificationDate -> TypeDate
            is ListItem.NotificationContent -> TypeContent
        }

    fun setItems(data: List<ListItem>) {
        items.replaceAll(data)
        // The list is swapped in place, so a full refresh is used. Every visible row rebinds and
        // no per-item change animations run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The exception can only be reached by a view type other than the two constants, which
        // getItemViewType never returns.
        return when (viewType) {
            TypeDate -> {
                val view = inflater.inflate(R.layout.item_notifications_date, parent, false)
                DateViewHolder(view)
            }
            TypeContent -> {
                val view = inflater.inflate(R.layout.item_notifications, parent, false)
                ContentViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> {
                // If the item at this position does not match the holder's type, binding is
                // skipped and the holder keeps its previous contents.
                val item = items[position]
                if (item is ListItem.NotificationDate) {
                    holder.bind(item)
                }
            }
            is ContentViewHolder -> {
                val item = items[position]
                if (item is ListItem.NotificationContent) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewTypeOf(items[position])
}
