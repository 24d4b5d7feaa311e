/*
 * Controls the client list screen's root view: a RecyclerView plus the empty-state image and text
 * from the base status controller. Clients arrive through submitClients, are ordered newest first
 * by createDate and passed to the adapter, and the empty state is toggled. Row callbacks are kept
 * in private fields behind public properties. The lazily built adapter copies those properties
 * once when it is created. configure sets callbacks first and only then attaches the adapter.
 */
package clientlist

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import ids.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class ClientListViewHolder(val root: View) : BaseViewHolder(root) {

    private var onEditCallback: ((Client) -> Unit)? = null
    private var onDeleteCallback: ((Client) -> Unit)? = null
    private var onDetailsCallback: ((Client) -> Unit)? = null

    /**
     * The adapter copies the three callback values when first accessed; callbacks assigned after
     * that point never reach it.
     */
    private val adapter by lazy {
        ClientListAdapter().configure {
            onDetailsClick = this@ClientListViewHolder.onDetailsClick
            onEditClick = onFavoriteClick
            onDeleteClick = onRemoveFavoriteClick
        }
    }

    var onDetailsClick: ((Client) -> Unit)?
        set(value) {
            onDetailsCallback = value
        }
        get() = onDetailsCallback

    var onFavoriteClick: ((Client) -> Unit)?
        set(value) {
            onEditCallback = value
        }
        get() = onEditCallback

    var onRemoveFavoriteClick: ((Client) -> Unit)?
        set(value) {
            onDeleteCallback = value
        }
        get() = onDeleteCallback

    init {
        setEmptyImage(ContextCompat.getDrawable(root.context, R.drawable.ic_empty_logo_2))
        setEmptyText(root.context.getString(R.string.client_history_empty))
    }

    fun submitClients(clients: List<Client>?) {
        // Sorts ascending by createDate.time and reverses, giving newest first: times 100, 300,
        // 200 become 300, 200, 100. A null list passes null through and clears the adapter.
        adapter.submitList(clients?.sortedWith(ClientCreateDateComparator())?.reversed())
        // The empty image and text show for both a null list and an empty one.
        setEmptyVisible(clients.isNullOrEmpty())
    }

    /** Configuration  */

    fun configure(init: ClientListViewHolder.() -> Unit) = this.apply {
        // Must run before the adapter is touched below, because the lazy adapter captures the
        // callbacks when it is first created.
        init()
        val list = root.findViewById<RecyclerView>(ViewIds.list)
        list.itemAnimator = DefaultItemAnimator()
        list.adapter = adapter
    }

    /** Private  */

    private class ClientCreateDateComparator : Comparator<Client> {
        /**
         * Orders by the raw time values of createDate, so clients with equal times compare as
         * equal.
         */
        override fun compare(left: Client, right: Client) =
            compareValues(left.createDate.time, right.createDate.time)
    }
}
