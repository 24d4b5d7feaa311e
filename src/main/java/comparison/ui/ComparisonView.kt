/*
 * Drives the comparison screen: a list of categories, a remove-all button and an empty-state
 * message handled by StatusViewController. The init block wires the list, the button and the empty
 * text when the view is created. configure then copies the category and product callbacks into the
 * adapter, and showItems switches between the list and the empty state.
 */
package comparison.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts

class ComparisonView(
    private val rootViewGroup: ViewGroup
) : StatusViewController(rootViewGroup) {

    private var onCompareClick: (() -> Unit)? = null
    private var onCategoryClick: ((ComparisonCategoryWithProducts) -> Unit)? = null
    private var onProductClick: ((String) -> Unit)? = null

    /**
     * Created when the init block first asks for it, and kept for the life of this view.
     */
    private val adapter = lazy { ComparisonAdapter() }

    init {
        rootViewGroup.findViewById<RecyclerView>(ViewIds.comparisonRecyclerView).apply {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@ComparisonView.getAdapter()
        }
        // The listener reads onCompareClick when tapped, so setOnCompareClick can be called after
        // construction and still take effect.
        rootViewGroup.findViewById<Button>(ViewIds.removeAllCompareButton).setOnClickListener { onCompareClick?.invoke() }

        // The empty view may be missing, so the message is set only when both the view and its
        // text view exist.
        getEmptyView()?.findViewById<TextView>(ViewIds.emptyMessageText)?.run {
            text = rootViewGroup.resources.getString(R.string.comparison_empty_message)
        }
    }

    /**
     * Non-empty input shows the remove-all button and hides the empty state, while an empty list
     * hides the button and shows the empty state. The adapter gets the list in both cases.
     */
    fun showItems(items: List<ComparisonCategoryWithProducts>) {
        rootViewGroup.findViewById<Button>(ViewIds.removeAllCompareButton).visibility =
            if (items.isNotEmpty()) View.VISIBLE else View.GONE
        setEmptyVisible(items.isEmpty())
        adapter.value.replaceItems(items)
    }

    fun configure(init: ComparisonView.() -> Unit) = apply {
        init.invoke(this)
        // The handlers are copied into the adapter here, so calling setOnCategoryClick or
        // setOnProductClick after configure does not reach the adapter.
        getAdapter().run {
            onItemClick = onCategoryClick
            // The adapter's remove handler is given onProductClick.
            onItemRemoveClick = onProductClick
        }
    }

    private fun getAdapter() = adapter.value

    fun setOnCompareClick(onCompareClick: (() -> Unit)?) {
        this.onCompareClick = onCompareClick
    }

    fun setOnCategoryClick(onCategoryClick: ((ComparisonCategoryWithProducts) -> Unit)?) {
        this.onCategoryClick = onCategoryClick
    }

    fun setOnProductClick(onProductClick: ((String) -> Unit)?) {
        this.onProductClick = onProductClick
    }


}
