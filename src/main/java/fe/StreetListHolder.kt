/*
 * Sets up the street list screen on top of a status view base and forwards new lists and click
 * listeners to a StreetAdapter. The RecyclerView is set up once when the object is built. After
 * that, callers configure clicks through setup and push data through submitStreets.
 */
package fe

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import app.ui.extensions.hideKeyboardOnScroll
import ua.lanlefen.domain.models.network.Street
import repository.product.ViewIds

class StreetListHolder(rootView: View) : BaseViewHolder(rootView) {

    private var onStreetClick: ((Street) -> Unit)? = null
    /**
     * The holder creates and owns the adapter, and it is the only one attached to the
     * RecyclerView.
     */
    private val adapter: StreetAdapter = StreetAdapter()

    init {
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // The size is not fixed because the number of rows changes with every submitted list.
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = this@StreetListHolder.adapter
            hideKeyboardOnScroll()
        }
    }

    fun submitStreets(streets: List<Street>) {
        adapter.submitList(streets)
    }

    fun setup(block: StreetListHolder.() -> Unit): StreetListHolder {
        block()
        // The listener is copied to the adapter after the block, so calling setOnStreetClick later
        // has no effect until setup runs again.
        adapter.itemClickListener = onStreetClick
        return this
    }

    fun setOnStreetClick(listener: ((Street) -> Unit)?) {
        this.onStreetClick = listener
    }
}
