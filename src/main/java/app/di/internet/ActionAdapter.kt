/*
 * Shows history items as clickable text rows in a RecyclerView. setItems replaces the whole list
 * and triggers a full redraw. onCreateViewHolder inflates one ActionItemBinding row per slot, and
 * onBindViewHolder then fills that row from the item at its position. Tapping a row runs that
 * item's own onClick callback.
 */
package app.di.internet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionItemBinding
import ua.lanlefen.presentation.RaldaRiaActivity

 class ActionAdapter() :
    RecyclerView.Adapter<ActionAdapter.ActionViewHolder>() {

    /**
     * setItems is the only writer of this list. Later changes to a caller's list therefore appear
     * only after that list is passed in again.
     */
    private val items =
        mutableListOf<RaldaRiaActivity.ViewState.History.Item>()

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = ActionItemBinding.inflate(inflater, parent, false)
        return ActionViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<RaldaRiaActivity.ViewState.History.Item>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class ActionViewHolder(
        private val binding: ActionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(state: RaldaRiaActivity.ViewState.History.Item) {
            binding.text.text = state.text

            // The listener is replaced on each bind, so a recycled row runs the callback of the
            // item it now shows, not the one it showed before.
            binding.root.setOnClickListener {
                onClick(state, it)
            }
        }
        private fun onClick(
            state: RaldaRiaActivity.ViewState.History.Item,
            view: View
        ) {
            state.onClick.invoke()
        }
    }

}
