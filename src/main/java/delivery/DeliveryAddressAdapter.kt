/*
 * Shows saved delivery addresses as radio buttons. The caller hands in a whole list through
 * setItems, and each row takes its checked state and its click action from its SavedAddress.
 */
package delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R

/**
 * The client's previous delivery addresses on the first delivery step; one of them is picked.
 */
class DeliveryAddressAdapter : RecyclerView.Adapter<DeliveryAddressAdapter.ViewHolder>() {

    private val items = mutableListOf<SavedAddress>()

    data class SavedAddress(
        val name: String,
        val isSelected: Boolean,
        val action: () -> Unit
    )

    class ViewHolder(val radioButton: RadioButton) : RecyclerView.ViewHolder(radioButton)

    /**
     * Replaces the whole list and redraws every row; an empty list clears the adapter.
     */
    fun setItems(data: List<SavedAddress>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_saved_address, parent, false) as RadioButton
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.radioButton.text = item.name
        holder.radioButton.isChecked = item.isSelected
        // A tap only runs the item's action and does not uncheck other rows here; the checked
        // state changes when the caller passes in new items that carry the new selection.
        holder.radioButton.setOnClickListener { item.action() }
    }
}
