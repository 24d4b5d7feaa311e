/*
 * Shows Client entities in a RecyclerView, inflating one item_client row per entry and sending
 * each row's click, long-click and select events to optional callbacks. ListAdapter compares every
 * submitted list with diffCallback: rows match by id and are redrawn only when their contents
 * differ. configure sets the callbacks in one block and returns the same adapter.
 */
package client.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class ClientAdapter : ListAdapter<Client, ClientItemViewHolder>(diffCallback) {

    var itemClickListener: ((Client) -> Unit)? = null
    var itemLongClickListener: ((Client) -> Unit)? = null
    var itemSelectListener: ((Client) -> Unit)? = null

    override fun onBindViewHolder(holder: ClientItemViewHolder, position: Int) {
        // Each lambda reads its listener property when the event fires, not when the row is bound,
        // so a listener set after binding still works; a null listener drops the event.
        getItem(position)?.let { client ->
            holder.setup {
                onItemClick { itemClickListener?.invoke(client) }
                onItemLongClick { itemLongClickListener?.invoke(client) }
                onItemSelect { itemSelectListener?.invoke(client) }
                setClient(client)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row layout params from that parent.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_client, parent, false)
        return ClientItemViewHolder(itemView)
    }

    fun configure(init: ClientAdapter.() -> Unit): ClientAdapter {
        init.invoke(this)
        return this
    }

    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Client>() {
            // same contents
            override fun areContentsTheSame(oldItem: Client, newItem: Client): Boolean {
                return oldItem == newItem
            }

            // same item, matched by id
            override fun areItemsTheSame(oldItem: Client, newItem: Client): Boolean {
                // A client with the same id but changed fields counts as the same row updated in
                // place, and then areContentsTheSame decides whether it is redrawn.
                return oldItem.id == newItem.id
            }
        }
    }
}
