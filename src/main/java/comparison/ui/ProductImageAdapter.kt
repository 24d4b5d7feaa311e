/*
 * Adapter for a category's horizontal image strip: it holds a list of image URLs, creates one
 * holder per image, and hands each holder the shared click handler when it binds.
 */
package comparison.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R

class ProductImageAdapter(
    private val items: MutableList<String> = mutableListOf(),
    private var onItemClick: (() -> Unit)? = null
) : RecyclerView.Adapter<ProductImageViewHolder>() {

    override fun onBindViewHolder(holder: ProductImageViewHolder, position: Int) {
        // The handler is applied again on every bind, so a handler set with setOnItemClick reaches
        // recycled holders when they next bind.
        val item = items[position]
        holder.configure {
            setOnClick(onItemClick)
            bindImage(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductImageViewHolder {
        return ProductImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comparison_item, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given URLs into the adapter's own list, then redraws every item, because no finer
     * change notice is sent.
     */
    fun setItems(items: List<String>) {
        this.items.run {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }

    fun getOnItemClick(): (() -> Unit)? {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: (() -> Unit)?) {
        this.onItemClick = onItemClick
    }


}
