/*
 * Shows packet rows in a RecyclerView. submitItems replaces the whole backing list and redraws
 * every row. Each view holder binds a row's name and click callback to its text view.
 */
package ui.basketpacket

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PacketItemBinding

class PacketsAdapter : RecyclerView.Adapter<PacketsAdapter.PacketViewHolder>() {

  private val items = mutableListOf<ItemViewState>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PacketViewHolder {
    val binding = PacketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PacketViewHolder(binding)
  }

  override fun onBindViewHolder(holder: PacketViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount(): Int {
    return items
      .size
  }

  /**
   * Clears and refills the list, then notifies a full change with no diffing; an empty list
   * removes all rows.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun submitItems(data: List<ItemViewState>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }

  data class ItemViewState(val name: String, val onClick: () -> Unit)

  class PacketViewHolder(
    private val binding: PacketItemBinding,
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is reset on each bind, so a recycled view calls its current item's callback.
     */
    fun bind(state: ItemViewState) {
      binding.textView.text = state.name
      binding.textView.setOnClickListener {
        state.onClick.invoke()
      }
    }
  }
}
