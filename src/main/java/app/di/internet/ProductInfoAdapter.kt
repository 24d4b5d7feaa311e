/*
 * Lists the services of a product entry as rows of name and price text. setItems swaps in a new
 * list, treats null as no rows, and notifies a full change. onCreateViewHolder inflates one
 * PartBinding row per slot, and onBindViewHolder copies the service at that position into it.
 */
package app.di.internet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PartBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class ProductInfoAdapter() :
    RecyclerView.Adapter<ProductInfoAdapter.ProductInfoViewHolder>() {

    private val items =
        mutableListOf<RaldaRiaActivity.ViewState.Order.OrderEntry.Product.Service>()

    override fun onBindViewHolder(holder: ProductInfoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ProductInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = PartBinding.inflate(inflater, parent, false)
        return ProductInfoViewHolder(binding)
    }

    /**
     * A null argument still clears the old services, so a product without services shows an empty
     * list rather than leftover rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(item: List<RaldaRiaActivity.ViewState.Order.OrderEntry.Product.Service>?) {
        items.clear()
        if (item != null) {
            items.addAll(item)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class ProductInfoViewHolder(
        private val binding: PartBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(state: RaldaRiaActivity.ViewState.Order.OrderEntry.Product.Service) {
            binding.name.text = state.name
            binding.price.text = state.price
        }
    }

}
