/*
 * Shows expandable order sections, each with a title, an icon and a nested list of its entries.
 * Each SectionViewHolder creates its own OrderItemsAdapter once and attaches it to its inner
 * RecyclerView, and every bind pushes the section's entries into that adapter. Visibility is set
 * only during bind. A changed isExpanded flag or title action therefore takes effect only after a
 * new setItems call redraws the rows.
 */
package app.di.internet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionBinding
import app.ui.setOnClickAction as setClickAction
import ua.lanlefen.presentation.RaldaRiaActivity

class SectionAdapter() :
    RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {



    private val sections =
        mutableListOf<RaldaRiaActivity.ViewState.Order>()

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = sections[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = SectionBinding.inflate(inflater, parent, false)
        return SectionViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<RaldaRiaActivity.ViewState.Order>) {
        sections.clear()
        sections.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    class SectionViewHolder(
        private val binding: SectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * There is one nested adapter per holder, and it is reused when the holder is recycled for
         * another section. Each bind replaces its entries.
         */
        private val itemsAdapter = OrderItemsAdapter()

        init {
            binding.itemsRecyclerView.adapter = itemsAdapter
        }

        fun bind(state: RaldaRiaActivity.ViewState.Order) {
            binding.titleTextView.text = state.title
            binding.titleTextView.setClickAction(state.onTitleClick)

            binding.titleIcon.setImageResource(state.titleIcon)

            binding.itemsRecyclerView.visibility =
                if (state.isExpanded) View.VISIBLE else View.GONE

            // Entries are set even when the section is collapsed, so the inner list is already
            // filled when it becomes visible.
            itemsAdapter.setItems(state.items)
        }
    }

}
