/*
 * Sets up the remains list inside a status-aware screen: it fills the empty-state view once and
 * attaches the adapter. Each setRemains call hands the cities to the adapter and shows the empty
 * state when there are none.
 */
package app.di.remains

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RemainsCity
import android.view.ViewGroup
import yb.ViewIds

class RemainsScreen(private val root: ViewGroup) : BaseViewHolder(root) {

    /**
     * Lazy, but first touched in init, when it is attached to the list.
     */
    private val adapter by lazy { RemainsAdapter() }

    var onRetry: (() -> Unit)? = null

    init {
        getEmptyView()?.findViewById<ImageView>(ViewIds.emptyImage)?.setImageResource(R.drawable.ic_empty_logo)
        getEmptyView()?.findViewById<TextView>(ViewIds.emptyText)?.setText(R.string.remains_label_empty)

        root.findViewById<RecyclerView>(ViewIds.remainsList).run {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@RemainsScreen.adapter
        }
    }

    /**
     * Runs the caller's setup first, then wires the toolbar navigation button; onRetry is read at
     * click time, so it can still be set later.
     */
    fun configure(init: RemainsScreen.() -> Unit) = apply {
        init()
        root.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onRetry?.invoke() }
    }

    fun setRemains(remains: List<RemainsCity>) {
        adapter.setCities(remains)
        setEmptyVisible(remains.isEmpty())
    }
}
