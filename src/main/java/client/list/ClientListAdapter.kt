/*
 * Paged RecyclerView adapter that inflates item_client rows and wires each bound ClientViewHolder
 * to the two listeners set by its owner. Diffing relies on PieceClient equality for both identity
 * and contents.
 */
package client.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import clientlist.ClientViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PieceClient

class ClientListAdapter : PagedListAdapter<PieceClient, ClientViewHolder>(diffCallback) {

    var itemClickListener : ((PieceClient) -> Unit)? = null
    var itemActionListener : ((PieceClient) -> Unit)? = null

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        val piece = getItem(position)
        // A PagedList may return null for placeholder positions; such rows are left unbound.
        piece?.let {
            holder.configure {
                // The listeners are read when the click happens, so reassigning them later still
                // takes effect for rows already bound.
                onRemoveFavoriteClick = {
                    itemClickListener?.invoke(piece)
                }
                onItemClick = {
                    itemActionListener?.invoke(piece)
                }
                bindPiece(piece)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_client, parent, false)
        return ClientViewHolder(view)
    }

    private companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<PieceClient>() {
            // Because identity is full equality, an item whose fields change counts as one removed
            // and one inserted, not as changed.
            override fun areItemsTheSame(oldItem: PieceClient, newItem: PieceClient): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PieceClient, newItem: PieceClient): Boolean {
                return areItemsTheSame(oldItem, newItem)
            }

        }

    }

}
