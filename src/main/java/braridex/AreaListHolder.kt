/*
 * Wraps the areas RecyclerView in a status view controller and feeds each submitted list to a
 * BrariDexAdapter. Click handling is set through setup, which runs the init block first and then
 * copies whatever onAreaClick it set into the adapter. Calling setOnAreaClick after setup changes
 * only this holder's field and not the adapter.
 */
package braridex

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import app.ui.extensions.hideKeyboardOnScroll
import ua.lanlefen.domain.models.network.Area
import views.ViewIds

class AreaListHolder(rootView: View) : BaseViewHolder(rootView) {

    private var onAreaClick: ((Area) -> Unit)? = null
    private val adapter = BrariDexAdapter()

    init {
        rootView.findViewById<RecyclerView>(ViewIds.areasRecyclerView).apply {
            // Not fixed size, since the list content changes the RecyclerView's size.
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = this@AreaListHolder.adapter
            hideKeyboardOnScroll()
        }
    }

    fun setAreas(areas: List<Area>) {
        // submitList diffs the new list against the current one with the adapter's item callback,
        // so only changed rows are rebound.
        adapter.submitList(areas)
    }

    fun setup(init: AreaListHolder.() -> Unit): AreaListHolder {
        init()
        adapter.setOnItemClick(onAreaClick)
        return this
    }

    fun setOnAreaClick(onAreaClick: ((Area) -> Unit)?) {
        this.onAreaClick = onAreaClick
    }
}
