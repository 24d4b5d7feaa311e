/*
 * Feeds product cards into a horizontal list from its own list of products, inflating one card
 * layout per item and wiring each card's remove and image taps to the listener properties. Bound
 * holders are kept in a weak set so a value passed to setElevation reaches every card on screen,
 * and a card gets the latest value when it is first bound. onMove reorders the list in place and
 * reports the move.
 */
package app.compare.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gesture.OnItemMoveListener as ItemMoveListener
import app.ui.extensions.swap as move
import java.util.Collections
import java.util.WeakHashMap
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.CompareDetailProduct

/**
 * ###Adapter of products comparison zone
*/

class CompareDetailAdapter(
    onItemRemoveClick: ((CompareDetailProduct) -> Unit)? = null,
    onItemClick:((CompareDetailProduct) -> Unit)? = null
):  RecyclerView.Adapter<CompareProductViewHolder>(),
    ItemMoveListener {

    /**
     * Both listeners are read when a tap happens, not when the card is bound, so replacing them
     * later also affects cards already on screen.
     */
    var removeListener: ((CompareDetailProduct) -> Unit)? = onItemRemoveClick
    var clickListener: ((CompareDetailProduct) -> Unit)? = onItemClick
    private val items: MutableList<CompareDetailProduct> by lazy {
        mutableListOf()
    }
    private var elevation: Float = 0f
    /**
     * The set is backed by a WeakHashMap, so it does not keep holders alive; onViewRecycled also
     * removes them explicitly.
     */
    private val viewHolders by lazy { Collections.newSetFromMap(WeakHashMap<CompareProductViewHolder, Boolean>()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_compare_detail_header_product, parent, false)
        return CompareProductViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CompareProductViewHolder, position: Int) {
        // add returns true only for a holder not already tracked, so updateProgress runs once per
        // attach cycle instead of on every rebind.
        if (viewHolders.add(viewHolder)) {
            viewHolder.updateProgress(elevation)
        }
        val item = items[position]
        with(viewHolder) {
            configure {
                setOnRemoveClickListener { removeListener?.invoke(item) }
                setOnImageClickListener {clickListener?.invoke(item)}
                bind(item)
            }
        }
    }

    override fun onViewRecycled(viewHolder: CompareProductViewHolder) {
        viewHolders.remove(viewHolder)
        super.onViewRecycled(viewHolder)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The value is stored for cards bound later and pushed to every tracked holder now.
     */
    fun setElevation(elevation: Float) {
        this.elevation = elevation
        viewHolders.forEach { holder ->
            holder?.updateProgress(elevation)
        }
    }

    /**
     * Replaces the whole list and redraws every card.
     */
    fun setItems(newItems: List<CompareDetailProduct>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Always reports success.
     */
    override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
        items.move(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
