/*
 * Shows comparison categories in a RecyclerView with one inflated row per item. The adapter owns
 * its list and changes it only through replaceItems.
 */
package comparison.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts

class ComparisonAdapter
constructor(
    private val items: MutableList<ComparisonCategoryWithProducts> = mutableListOf(),
    var onItemClick: ((ComparisonCategoryWithProducts) -> Unit)? = null,
    var onItemRemoveClick: ((String) -> Unit)? = null
) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_comparison_category, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        // Both callbacks are set again on every bind, so a recycled holder always gets the
        // adapter's current callbacks; assigning new ones only affects rows bound afterwards.
        holder.configure {
            setOnCategoryClick(onItemClick)
            setOnCategoryIdClick(onItemRemoveClick)
            bind(category)
        }
    }

    // Copies the given elements into the owned list instead of keeping the caller's list, then
    // redraws every row.
    fun replaceItems(list: List<ComparisonCategoryWithProducts>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
