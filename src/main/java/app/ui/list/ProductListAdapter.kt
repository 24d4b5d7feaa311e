/*
 * Renders a mixed list of section titles and product rows in a RecyclerView. submitItems swaps in
 * the whole list and redraws everything. getItemViewType maps each state to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item to the
 * type its holder expects. Product rows carry their own click callbacks and a nested list of cell
 * strings.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InventoryProductBinding
import app.binding.ItemInventoryTitleBinding
import app.ui.extensions.setBackgroundTintColorRes as applyBackground
import app.util2.loadImage
import app.ui.extensions.replaceAll

class ProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ItemViewState>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(data: List<ItemViewState>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a title and type 1 a product; these numbers must match onCreateViewHolder, or
        // the casts in onBindViewHolder fail.
        return when (items[position]) {
            is ItemViewState.Title -> 0
            is ItemViewState.Product -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The holder was created for this position's view type, so the cast to the matching state
        // holds.
        when (holder) {
            is TitleViewHolder -> {
                holder.bindTitle(item as ItemViewState.Title)
            }
            is ProductViewHolder -> {
                holder.bind(item as ItemViewState.Product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TitleViewHolder(ItemInventoryTitleBinding.inflate(layoutInflater, parent, false))
            1 -> ProductViewHolder(InventoryProductBinding.inflate(layoutInflater, parent, false))
            else -> error("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private class TitleViewHolder(
        private val binding: ItemInventoryTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(item: ItemViewState.Title) {
            binding.textView.text = item.text
        }
    }

    private class ProductViewHolder(
        private val binding: InventoryProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder gets one nested adapter, created once and refilled on every bind as the
         * holder is recycled.
         */
        private val adapter = StringListAdapter()

        init {
            binding.cellsList.adapter = adapter
        }

        /**
         * Listeners are set again on every bind, so a recycled row calls the handlers of the item
         * it now shows and not those of an earlier one.
         */
        fun bind(item: ItemViewState.Product) {
            binding.productCode.text = item.code
            binding.productName.text = item.name
            binding.count.text = item.count
            binding.count.isSelected = item.isAvailable
            binding.fact.text = item.factCount
            binding.minusButton.isEnabled = item.minusEnabled
            binding.minusButton.setOnClickListener { item.minusClickHandler() }
            binding.plusButton.setOnClickListener { item.plusClickHandler() }
            binding.plusButton.setOnLongClickListener {
                item.plusLongClickHandler()
                // Returning true consumes the long press, so it does not also fire as a normal
                // click.
                true
            }
            binding.productImage.loadImage(item.imageUrl)
            adapter.setItems(item.cells)
            binding.root.applyBackground(item.background)
            binding.root.setOnClickListener { item.clickHandler() }
        }
    }

    /**
     * Product holds preformatted text, flags and callbacks, so binding only copies values into
     * views.
     */
    sealed class ItemViewState {
        data class Title(val text: String) : ItemViewState()
        data class Product(
            val code: String,
            val imageUrl: String?,
            val name: String,
            val count: String,
            val isAvailable: Boolean,
            val factCount: String,
            val minusEnabled: Boolean,
            val minusClickHandler: () -> Unit,
            val plusClickHandler: () -> Unit,
            val plusLongClickHandler: () -> Unit,
            val background: Int,
            val clickHandler: () -> Unit,
            val cells: List<String>
        ) : ItemViewState()
    }

    private companion object {
    }
}
