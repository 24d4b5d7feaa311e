/*
 * Sets up the accessories RecyclerView with vertical dividers and an AccessoriesAdapter, and
 * supplies the empty-state image and text to StatusViewController. Row taps are relayed from the
 * adapter through this class's onAccessoryClick, and setItems hands new lists to the adapter.
 */
package seldenix.accessories

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory

internal class AccessoriesListViewHolder(rootView: View) : StatusViewController(rootView) {

    private val adapter = AccessoriesAdapter()
    var onAccessoryClick: ((Accessory) -> Unit)? = null

    init {
        setEmptyImage(ContextCompat.getDrawable(rootView.context, R.drawable.ic_empty_logo_2))
        setEmptyText(rootView.context.getString(R.string.seldenix_accessories_label_empty))

        rootView.findViewById<RecyclerView>(ViewIds.accessoriesList)
            .apply {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                // The qualified this is needed because inside apply a plain adapter would refer to
                // the RecyclerView's own property.
                adapter = this@AccessoriesListViewHolder.adapter
            }

        // The relay reads onAccessoryClick per tap, so the fragment can assign it after
        // construction, as it does in apply.
        adapter.onAccessoryClick = {
            onAccessoryClick?.invoke(it)
        }
    }

    fun setItems(items: List<Accessory>) {
        // submitList diffs against the current list before updating rows.
        adapter.submitList(items)
    }
}
