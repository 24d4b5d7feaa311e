/*
 * Binds a list of image URLs to product image views, loading each one through Glide with a
 * placeholder. ElraTraAdapter's holders feed it one row's URLs through setItems.
 */
package pricetag3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import di.glide.GlideApp
import kotlinx.android.synthetic.main.item_price_tag_history_product.view.*
import recycler.SimpleViewHolder
import ua.lanlefen.digitalassistant.R

class ProductImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_price_tag_history_product, parent, false)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The placeholder shows while the image loads. Glide ties the request to the ImageView and
        // replaces any earlier load, so a recycled view does not keep a stale image.
        GlideApp.with(view.context)
                   .load(items[position])
                   .placeholder(R.drawable.ic_place_holder)
                   .into(view.image_product)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<String>) {
        items.replaceAll(data)
        // Refreshes every cell, since no diff is computed.
        notifyDataSetChanged()
    }

}
