/*
 * Shows one comparison category as a row with its name, product count, a remove button and a
 * horizontal strip of product images. configure wires the image strip once per holder, and bind
 * fills in the data for each item. Taps on the strip's images are forwarded to the row itself, so
 * they act like a tap on the category. The two callbacks are read only when a click happens, so
 * they can be set before or after bind.
 */
package comparison.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts

class CategoryViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Called with the whole bound item when the row, or any image in its strip, is tapped.
     */
    private var onCategoryClick: ((ComparisonCategoryWithProducts) -> Unit)? = null
    /**
     * Called with only the category id when the remove button is tapped.
     */
    private var onCategoryIdClick: ((String) -> Unit)? = null

    /**
     * Each holder has its own image adapter, created the first time getAdapter is called.
     */
    private val adapter = lazy { ProductImageAdapter() }

    fun bind(item: ComparisonCategoryWithProducts) {
        itemView.setOnClickListener {
            onCategoryClick?.invoke(item)
        }
        itemView.findViewById<ImageButton>(ViewIds.removeCategoryButton).setOnClickListener {
            onCategoryIdClick?.invoke(item.categoryId)
        }

        itemView.findViewById<TextView>(ViewIds.categoryNameText).text = item.categoryName
        // The count comes from the size of the product list, so a category with 3 products passes
        // 3 into the format string.
        itemView.findViewById<TextView>(ViewIds.categoryCountText).text =
            itemView.context.getString(R.string.label_quantity_short_format, item.products.size)

        // Null image URLs become empty strings instead of being dropped, so image positions still
        // match product positions one to one.
        getAdapter().setItems(item.products.map { it.imageUrl.orEmpty() })
    }

    fun configure(init: CategoryViewHolder.() -> Unit) = apply {
        init.invoke(this)
        // Forwarding to performClick sends an image tap through the row's listener, so
        // onCategoryClick gets the current item.
        getAdapter().setOnItemClick {
            itemView.performClick()
        }
        itemView.findViewById<RecyclerView>(ViewIds.productImagesRecyclerView).run {
            setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = this@CategoryViewHolder.getAdapter()
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            // Gives each strip its own pool, so image holders are not shared with other rows.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
        }
    }

    private fun getAdapter() = adapter.value

    fun setOnCategoryClick(onCategoryClick: ((ComparisonCategoryWithProducts) -> Unit)?) {
        this.onCategoryClick = onCategoryClick
    }

    fun setOnCategoryIdClick(onCategoryIdClick: ((String) -> Unit)?) {
        this.onCategoryIdClick = onCategoryIdClick
    }
}
