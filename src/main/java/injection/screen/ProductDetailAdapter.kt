/*
 * Shows a product's details as a RecyclerView list: one header row with the product and its
 * accessory groups, then one row per specification. bindProduct rebuilds the ItemRow list.
 * getItemViewType maps each row class to a view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder wires the header's click callbacks and binds each row's data.
 */
package injection.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory
import ua.lanlefen.domain.models.network.Specification

class ProductDetailAdapter(
    var onItemAvailabilityClick: (() -> Unit)? = null,
    var onItemComparePricesClick: (() -> Unit)? = null,
    var onItemAvailabilityInfoClick: (() -> Unit)? = null,
    var onItemCategoryClick: ((SearchCategory) -> Unit)? = null,
    var onItemPhotoClick: ((Int) -> Unit)? = null,
    var onItemSaleClick: (() -> Unit)? = null,
    var onItemColorClick: ((String) -> Unit)? = null,
    var onItemMemoryClick: ((String) -> Unit)? = null,
    var onItemMarkdownClick: ((String) -> Unit)? = null,
    var onItemAccessoryGroupClick: ((Accessory) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After bindProduct, the header is at position 0. Before the first call the list is empty and
     * nothing shows.
     */
    private val items = mutableListOf<ItemRow>()

    private companion object {
        // View type ids returned by getItemViewType and matched in onCreateViewHolder. They must
        // stay distinct.
        private const val HEADER_ROW = 0
        private const val SPECIFICATIONS_GROUP = 1
    }

    /**
     * Being sealed lets the when in getItemViewType cover both cases without an else.
     */
    private sealed class ItemRow {
        data class HeaderRow(val product: Product, val accessoriesGroups: List<Accessory>) : ItemRow()
        data class SpecificationsGroupRow(val specification: Specification) : ItemRow()
    }

    /**
     * Existing rows are discarded, so every call rebuilds the list from a header row followed by
     * one row per specification group.
     */
    fun bindProduct(product: Product, list: List<Specification>, accessoriesGroups: List<Accessory>) {
        // this will reset the ui if updated twice!
        items.clear()
        items.add(ItemRow.HeaderRow(product, accessoriesGroups))
        // mapTo appends to items, so the header stays first. An empty specification list leaves
        // only the header.
        list.mapTo(items) { ItemRow.SpecificationsGroupRow(it) }

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ItemRow.HeaderRow -> HEADER_ROW
        is ItemRow.SpecificationsGroupRow -> SPECIFICATIONS_GROUP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER_ROW -> {
                val view = layoutInflater.inflate(
                    R.layout.item_general_detail_product_header,
                    parent,
                    false
                )
                ProductDetailViewHolder2(view)
            }
            SPECIFICATIONS_GROUP -> {
                val view = layoutInflater.inflate(R.layout.item_specifications_group, parent, false)
                SpecificationGroupViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ProductDetailViewHolder2 -> {
                // A safe cast: if the row at this position is not a header, binding is skipped and
                // the holder keeps its old content.
                val item = items[position] as? ItemRow.HeaderRow

                if (item != null) {
                    holder.configure {
                        // These lambdas read the adapter properties at click time, so reassigning
                        // a callback later still takes effect. The callbacks passed directly below
                        // are captured at bind time and change only on the next bind.
                        setPrimaryClickListener { onItemAvailabilityClick?.invoke() }
                        setSecondaryClickListener { onItemComparePricesClick?.invoke() }
                        setTertiaryClickListener { onItemAvailabilityInfoClick?.invoke() }
                        // For a product without a category, this click does nothing.
                        setCategoryClickListener { item.product.category?.let { onItemCategoryClick?.invoke(it) } }
                        setPromotionsClickListener { onItemSaleClick?.invoke() }
                        setImagePositionListener(onItemPhotoClick)
                        setColorClickListener(onItemColorClick)
                        setMemoryClickListener(onItemMemoryClick)
                        setMarkdownIdClickListener(onItemMarkdownClick)
                        setAccessoryClickListener(onItemAccessoryGroupClick)

                        holder.bind(item.product, item.accessoriesGroups)
                    }
                }
            }

            is SpecificationGroupViewHolder -> (items[position] as? ItemRow.SpecificationsGroupRow)?.let { holder.bind(it.specification) }

            else -> throw IllegalArgumentException("Unknown holder type $holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
