/*
 * Sets up the favorite clients list by installing a ClientListAdapter on the RecyclerView, setting
 * the empty-state image and text, and passing paged lists to the adapter. The callbacks must be
 * set inside configure's block, because they are copied into the adapter only once, right after
 * that block runs.
 */
package client.list

import android.view.View
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PieceClient
import ids.ViewIds

class ClientFavoriteHolder (rootView: View) : BaseViewHolder(rootView) {

    private val clientAdapter = ClientListAdapter()

    var onItemSelected: ((PieceClient) -> Unit)? = null
    var onItemClicked: ((PieceClient) -> Unit)? = null

    init {
        setEmptyImage(ContextCompat.getDrawable(rootView.context, R.drawable.ic_empty_logo_2))
        setEmptyText(rootView.context.getString(R.string.client_favorite_empty))

        rootView.findViewById<RecyclerView>(ViewIds.clientsRecyclerView)
            .apply {
                itemAnimator = DefaultItemAnimator()
                adapter = clientAdapter
            }
    }

    fun submitClients(clients: PagedList<PieceClient>) {
        clientAdapter.submitList(clients)
    }

    fun configure(setup: ClientFavoriteHolder.() -> Unit): ClientFavoriteHolder {
        setup()

        with(clientAdapter) {
            // The names cross over: onItemClicked becomes the adapter's row-click listener, and
            // onItemSelected becomes its remove-favorite listener.
            itemActionListener = onItemClicked
            itemClickListener = onItemSelected
        }

        return this
    }
}
