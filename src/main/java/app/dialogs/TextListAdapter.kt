/*
 * Shows a list of strings in a RecyclerView, one text row per entry. The adapter owns its own
 * mutable list. setItems refills it and triggers a full redraw, and getItemCount and
 * onBindViewHolder both read that same list.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptimizationItemBinding
import app.ui.extensions.replaceAll

internal class TextListAdapter: RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {

    private val items: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bind(value = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = OptimizationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    /**
     * Refreshes every row at once because no per-item diff is computed; callers pass the whole new
     * list each time.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<String>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    internal class TextViewHolder(private val binding: OptimizationItemBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(value: String) {
            // The row's root view holds the text directly, with no child views.
            binding.root.text = value
        }
    }
}
