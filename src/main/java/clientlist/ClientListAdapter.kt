/*
 * Shows Client items in a RecyclerView, diffing each newly submitted list against the last one by
 * id and by equality. Rows are inflated from item_client and handed to ClientViewHolder. On every
 * bind the row's add-favorite, remove-favorite and item-click callbacks are pointed at this
 * adapter's onEditClick, onDeleteClick and onDetailsClick for that client.
 */
package clientlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class ClientListAdapter : ListAdapter<Client, ClientViewHolder>(DIFF_CALLBACK) {

    var onEditClick: ((Client) -> Unit)? = null
    var onDeleteClick: ((Client) -> Unit)? = null
    var onDetailsClick: ((Client) -> Unit)? = null

    private companion object AdapterCompanion {
        private val DIFF_CALLBACK = ClientDiffCallback()

        private class ClientDiffCallback : DiffUtil.ItemCallback<Client>() {
            // Rows match by id alone, so a client whose fields changed keeps its row and is
            // rebound instead of being removed and inserted.
            override fun areItemsTheSame(
                oldItem: Client, newItem: Client
            ) = oldItem.id == newItem.id

            // Any difference reported by Client's equals makes DiffUtil rebind that row.
            override fun areContentsTheSame(
                oldItem: Client, newItem: Client
            ) = oldItem == newItem
        }
    }

    /**
     * Runs the block with the adapter as receiver and returns the same adapter, so callbacks can
     * be set inline at creation.
     */
    fun configure(init: ClientListAdapter.() -> Unit): ClientListAdapter = this.apply {
        init()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ClientViewHolder = ClientViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_client, parent, false)
    )

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        val client = getItem(position)
        if (client != null)
            holder.configure {
                // These lambdas read the adapter's callback properties at click time, not at bind
                // time, so reassigning them later also affects rows already bound.
                onAddFavoriteClick = { onEditClick?.invoke(client) }
                onRemoveFavoriteClick = { onDeleteClick?.invoke(client) }
                onItemClick = { onDetailsClick?.invoke(client) }
                bind(client)
            }
    }
}
