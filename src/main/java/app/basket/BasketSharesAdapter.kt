/*
 * Shows a list of optional string choices and marks the selected one with a visible icon. The
 * dialog passes the choices in through setItems and the starting choice through setSelectedValue.
 * Tapping a row calls setSelectedValue from its holder, which redraws every row so the earlier
 * mark disappears. A null entry is shown with the empty-choice string resource.
 */
package app.basket

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ua.lanlefen.digitalassistant.R
import app.ui.binding.ItemBasketSharesBinding

@SuppressLint("NotifyDataSetChanged")
class BasketSharesAdapter : RecyclerView.Adapter<BasketSharesAdapter.ItemHolder>() {

    private val items = mutableListOf<String?>()
    private var selectedValue: String? = null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val value = items[position]
        // The match is by value, not by position, so a null row counts as selected whenever
        // selectedValue is null, and every entry equal to the selection shows the icon.
        val selected = value == selectedValue
        holder.bind(value, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBasketSharesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setSelectedValue(value: String?) {
        selectedValue = value
        notifyDataSetChanged()
    }

    fun setItems(items: List<String?>) {
        this.items.replaceAll(items)
        notifyDataSetChanged()
    }

    fun getSelectedValue(): String? = selectedValue

    inner class ItemHolder(private val binding: ItemBasketSharesBinding) :RecyclerView.ViewHolder(binding.root) {

        fun bind(value: String?, selected: Boolean) {
            binding.textView.text = value ?: binding.root.context.getString(R.string.basket_shares_empty)
            binding.root.setOnClickListener { onItemClicked(value) }
            binding.icon.visibility = if (selected) View.VISIBLE else View.GONE
        }

        private fun onItemClicked(value: String?) {
            setSelectedValue(value)
        }
    }
}
