/*
 * Drives the competitors screen from its root view. init styles the empty view, strikes through
 * the old price and attaches a lazily created CompetitorAdapter to the list. Public setters then
 * push the list, prices, toggle state and loading state into views found by id. configure wires
 * toolbar navigation and toggle clicks to the nullable retryAction and toggleListener fields.
 * Those fields are read only when a click happens, so they may be set before or after configure.
 */
package app.competitors

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import app.util2.PriceFormatter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Competitor
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

class CompetitorsViewHolder(private val rootViewGroup: ViewGroup) :
    StatusViewController(rootViewGroup) {

    private val contextLazy = lazy { rootViewGroup.context }
    private val context: Context by contextLazy

    /**
     * The adapter is created on first access, which happens in init when it is attached to the
     * RecyclerView. getAdapter always returns this same instance.
     */
    private val adapterLazy = lazy { CompetitorAdapter() }
    private val competitorAdapter by adapterLazy

    private var toggleListener: ((Boolean) -> Unit)? = null

    private var retryAction: (() -> Unit)? = null

    init {
        getEmptyView()?.run {
            findViewById<ImageView>(ViewIds.emptyImage)?.setImageResource(R.drawable.ic_empty_logo)
            findViewById<TextView>(ViewIds.emptyText)?.setText(R.string.competitors_label_empty)
            setBackgroundColor(context.getColor(R.color.white))
        }

        rootViewGroup.findViewById<TextView>(ViewIds.oldPrice).apply {
            // OR-ing the flag keeps the TextView's existing paint flags and adds strike-through,
            // so any text later set on the old price is drawn crossed out.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        with(rootViewGroup.findViewById<RecyclerView>(ViewIds.competitorsList)) {
            setHasFixedSize(false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            itemAnimator = DefaultItemAnimator()
            adapter = this@CompetitorsViewHolder.getAdapter()
        }
    }

    private fun onNavigationClick(view: View) {
        retryAction?.invoke()
    }

    /**
     * ToggleButton flips its checked state before its click listener runs, so the listener
     * receives the new state.
     */
    private fun onToggleClick(toggle: ToggleButton, view: View) {
        toggleListener?.invoke(toggle.isChecked)
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        rootViewGroup.findViewById<ToggleButton>(ViewIds.toggleButton).isEnabled = isEnabled
    }

    /**
     * The empty view's visibility follows only whether the new list is empty; the adapter then
     * diffs the list against the one it already shows.
     */
    fun setCompetitors(list: List<Competitor>) {
        setEmptyVisible(list.isEmpty())
        getAdapter().submitList(list)
    }

    /**
     * This also forces the toggle visible, even after showLoading(true), so the order of these two
     * calls decides whether the toggle shows.
     */
    fun setToggleChecked(checked: Boolean) {
        rootViewGroup.findViewById<ToggleButton>(ViewIds.toggleButton).apply {
            isChecked = checked
            visibility = View.VISIBLE
        }
    }

    /**
     * Worked case: with discountPrice set and withDiscount() true, both prices are shown. With
     * discountPrice null, the price view is hidden. With withDiscount() false, the old price is
     * hidden even when price is set.
     */
    fun bindProduct(product: Product) {
        setButtonEnabled(product.isAvailable)

        setPriceText(product.prices?.discountPrice
            ?.let { PriceFormatter.format(it, rootViewGroup.resources) })

        // The regular price is shown struck through only for discounted products
        setDiscountText(
            product.prices?.price
                ?.takeIf { product.withDiscount() }
                ?.let { PriceFormatter.format(it, rootViewGroup.resources) }
        )
    }

    /**
     * While loading, the toggle turns INVISIBLE, keeping its layout space, and the progress bar
     * shows. Afterwards the progress bar turns GONE and the toggle VISIBLE again.
     */
    fun showLoading(isLoading: Boolean) {
        rootViewGroup.findViewById<ToggleButton>(ViewIds.toggleButton).visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE
        rootViewGroup.findViewById<ProgressBar>(ViewIds.toggleProgress).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Null, empty or whitespace-only text hides the view with GONE, so a price that formats to a
     * blank string is treated like no price.
     */
    fun setPriceText(priceText: CharSequence?) {
        rootViewGroup.findViewById<TextView>(ViewIds.price).apply {
            text = priceText
            visibility = if (priceText.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    fun setDiscountText(discountText: CharSequence?) {
        rootViewGroup.findViewById<TextView>(ViewIds.oldPrice).apply {
            text = discountText
            visibility = if (discountText.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs the caller's setup block first, then installs the click listeners, and returns this so
     * construction and configuration can be chained.
     */
    fun configure(block: CompetitorsViewHolder.() -> Unit): CompetitorsViewHolder {
        block(this)
        rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener { onNavigationClick(it) }

        rootViewGroup.findViewById<ToggleButton>(ViewIds.toggleButton).apply {
            setOnClickListener { onToggleClick(this, it) }
        }

        return this
    }

    fun setRetryAction(action: (() -> Unit)?) {
        this.retryAction = action
    }

    fun setToggleListener(listener: ((Boolean) -> Unit)?) {
        this.toggleListener = listener
    }

    private fun getAdapter(): CompetitorAdapter = competitorAdapter
}
