/*
 * Renders a search-filter screen as a RecyclerView with two kinds of rows: one header row and any
 * number of filter-group rows. The header holds category, availability, markdown-star and
 * price-range controls, and each filter-group row holds a nested list of values. Callers push a
 * complete list through updateItems. getItemViewType maps each item to HEADER or TYPE,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the item to that
 * holder's bind. The adapter keeps no filter state of its own: every tap or slider change goes
 * back through lambdas carried in the items, so the caller must push new items for the screen to
 * show the change.
 */
package search.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.setOnClickAction
import app.ui.extensions.replaceAll as replaceWith
import app.ui.extensions.setCompoundDrawablesWithBounds
import ua.lanlefen.commons.widgets.rangeSeekBar.RangeSeekBar
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.AvailabilityType

internal class SearchFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is chosen by subtype, and the when has no else because the class is sealed. Adding
     * a subclass therefore needs a new constant here and a matching branch in onCreateViewHolder.
     */
    sealed class FilterItem {

        val viewType: Int
            get() = when (this) {
                is Header -> HEADER
                is FilterGroup -> TYPE
            }

        companion object {
            /**
             * These two constants are the only view types onCreateViewHolder accepts, so they must
             * stay distinct; any other value makes it throw.
             */
            const val HEADER = 0
            const val TYPE = 1
        }

        /**
         * categories separates null from empty: null leaves the category list row as it was last
         * bound, while an empty list hides it. Either way, the single category text is shown only
         * when it has text.
         */
        data class Header(
            val categories: List<CategoryHeaderAdapter.ViewState>?,
            val category: String?,
            val availability: AvailabilityType,
            val price: Price?,
            val filtersVisible: Boolean,
            val onAllAvailabilityChecked: () -> Unit,
            val onShopAvailabilityChecked: () -> Unit,
            val onStockAvailabilityChecked: () -> Unit,
            val markdown: Markdown?
        ) : FilterItem() {

            /**
             * A null range leaves the seek bar bounds untouched. When selectedRange is present,
             * the price labels show it instead of range.
             */
            data class Price(
                val range: Range?,
                val selectedRange: Range?,
                val step: Int,
                val onPriceRangeChange: (from: Int, to: Int) -> Unit
            ) {
                data class Range(val from: Int, val to: Int)
            }

            /**
             * When markdown is null, the whole markdown group is hidden and the three checkboxes
             * are not rebound.
             */
            data class Markdown(
                val oneStar: Star,
                val twoStar: Star,
                val threeStar: Star
            ) {
                data class Star(
                    val isChecked: Boolean,
                    val onClick: () -> Unit
                )
            }

        }

        /**
         * toggleButtonClickHandler may be null. The button still gets a click listener, but a tap
         * then does nothing.
         */
        data class FilterGroup(
            val name: String,
            val values: List<FilterValueAdapter.ViewState>,
            val toggleButtonText: String,
            @DrawableRes
            val toggleButtonDrawable: Int,
            val toggleButtonVisible: Boolean,
            val toggleButtonClickHandler: (() -> Unit)?
        ) : FilterItem()

    }

    /**
     * The adapter owns this list and replaces it in full on each update; positions index straight
     * into it.
     */
    private val items: MutableList<FilterItem> = mutableListOf()

    /**
     * The list is replaced without any diffing, so notifyDataSetChanged rebinds every row. Each
     * bind also resets the nested category and value adapters.
     */
    fun updateItems(data: List<FilterItem>) {
        items.replaceWith(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FilterItem.HEADER -> {
                val view =
                        layoutInflater.inflate(R.layout.item_search_filter_header, parent, false)
                HeaderViewHolder(view)
            }
            FilterItem.TYPE -> {
                val view =
                        layoutInflater.inflate(R.layout.item_search_filter_type, parent, false)
                TypeViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Each holder binds only when the item at the position has the matching subtype. A mismatch
     * skips the bind, and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> items[position].let { if (it is FilterItem.Header) holder.bind(it) }
            is TypeViewHolder -> items[position].let { if (it is FilterItem.FilterGroup) holder.bind(it) }
        }
    }

    /**
     * One FilterValueAdapter is created per holder and attached once in init. When the holder is
     * recycled, bind only swaps its items.
     */
    class TypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val adapter = FilterValueAdapter()

        init {
            itemView.findViewById<RecyclerView>(ViewIds.itemSearchFilterTypeRecyclerView).adapter = adapter
        }

        fun bind(state: FilterItem.FilterGroup) {
            itemView.findViewById<TextView>(ViewIds.itemSearchFilterTypeNameTextView).text = state.name
            itemView.findViewById<Button>(ViewIds.itemSearchFilterTypeToggleButton).text = state.toggleButtonText
            itemView.findViewById<Button>(ViewIds.itemSearchFilterTypeToggleButton)
                    .setCompoundDrawablesWithBounds(end = state.toggleButtonDrawable)
            itemView.findViewById<Button>(ViewIds.itemSearchFilterTypeToggleButton).visibility =
                    if (state.toggleButtonVisible) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled row calls the current item's
            // handler and not the one it was first bound to.
            itemView.findViewById<Button>(ViewIds.itemSearchFilterTypeToggleButton).setOnClickListener {
                state.toggleButtonClickHandler?.invoke()
            }
            adapter.setItems(state.values)
        }

    }

    class HeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            /**
             * Kept in the companion so the same formatting serves both bind and the real-time
             * slider listener. Each string resource gets a single Int argument.
             */
            private fun setPriceLabels(v: View, from: Int, to: Int) {
                v.findViewById<TextView>(ViewIds.itemSearchFilterPriceFromTextView).text =
                        v.context.getString(R.string.search_filters_price_from, from)
                v.findViewById<TextView>(ViewIds.itemSearchFilterPriceToTextView).text =
                        v.context.getString(R.string.search_filters_price_to, to)
            }
        }

        /**
         * Runs once per holder while the property initializes: it gives the categories list a
         * horizontal layout manager and this adapter. Later binds only call setItems.
         */
        private val categoryHeaderAdapter =
                CategoryHeaderAdapter().also { adapter ->
                    itemView.findViewById<RecyclerView>(ViewIds.itemSearchFilterCategoriesRecyclerView).apply {
                        layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        this.adapter = adapter
                    }
                }

        /**
         * The return value is whatever the price block yields, and null when price is null;
         * onBindViewHolder ignores it.
         */
        fun bind(state: FilterItem.Header): Unit? {
            itemView.findViewById<Group>(ViewIds.itemSearchFiltersGroup)
                    .also { labels ->
                        labels.visibility =
                                if (state.filtersVisible) View.VISIBLE else View.GONE
                    }

            itemView.findViewById<TextView>(ViewIds.itemSearchFilterCategoryTextView).text = state.category
            // Example: categories null and category "Shoes" shows the text and the title. A
            // non-empty categories hides the text but keeps the title. Both empty or null hide
            // both.
            itemView.findViewById<TextView>(ViewIds.itemSearchFilterCategoryTextView).visibility =
                    if (state.categories.isNullOrEmpty() && !state.category.isNullOrEmpty())
                        View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(ViewIds.itemSearchFilterCategoryTitleTextView).visibility =
                    if (!state.categories.isNullOrEmpty() || !state.category.isNullOrEmpty())
                        View.VISIBLE else View.GONE

            // Skipped when categories is null, so the list keeps its previous visibility and
            // items.
            state.categories?.let { list ->
                itemView.findViewById<RecyclerView>(ViewIds.itemSearchFilterCategoriesRecyclerView).visibility =
                        if (list.isEmpty()) View.GONE else View.VISIBLE
                categoryHeaderAdapter.setItems(list)
            }

            itemView.findViewById<Group>(ViewIds.itemSearchFilterMarkdownGroup).visibility =
                    if (state.markdown != null) View.VISIBLE else View.GONE

            // The checked state is written before the click action is attached. Each checkbox
            // therefore shows the item's value and reports taps to that star's own lambda.
            state.markdown?.let { markdown ->
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterOneCheckbox)
                    .isChecked = markdown.oneStar.isChecked
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterOneCheckbox)
                    .setOnClickAction(markdown.oneStar.onClick)
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterTwoCheckbox)
                    .isChecked = markdown.twoStar.isChecked
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterTwoCheckbox)
                    .setOnClickAction(markdown.twoStar.onClick)
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterThreeCheckbox)
                    .isChecked = markdown.threeStar.isChecked
                itemView.findViewById<CheckBox>(ViewIds.itemSearchFilterThreeCheckbox)
                    .setOnClickAction(markdown.threeStar.onClick)
            }

            // check changes the selection in code and does not run the RadioButtons' click
            // listeners. Only a user tap reaches the availability lambdas.
            itemView.findViewById<RadioGroup>(ViewIds.itemSearchFilterAvailabilityRadioGroup).check(
                availabilityToRadioId(
                    state.availability
                )
            )
            itemView.findViewById<RadioButton>(ViewIds.itemSearchFilterAvailabilityAllRadioButton).setOnClickListener {
                state.onAllAvailabilityChecked()
            }
            itemView.findViewById<RadioButton>(ViewIds.itemSearchFilterAvailabilityShopRadioButton).setOnClickListener {
                state.onShopAvailabilityChecked()
            }
            itemView.findViewById<RadioButton>(ViewIds.itemSearchFilterAvailabilityStockRadioButton).setOnClickListener {
                state.onStockAvailabilityChecked()
            }

            // With no price, the seek bar, its labels and its listeners are left as previously
            // bound.
            return state.price?.let { priceState ->
                priceState.range?.let { range ->
                    itemView.findViewById<RangeSeekBar>(ViewIds.itemSearchFilterPriceRangeSeekBar)
                        .setRange(range.from,
                            range.to, priceState.step)
                }
                // This runs after setRange, so the selected values are applied once the new bounds
                // are in place.
                priceState.selectedRange?.let { selectedRange ->
                    itemView.findViewById<RangeSeekBar>(ViewIds.itemSearchFilterPriceRangeSeekBar)
                        .setSelectedRange(selectedRange.from,
                            selectedRange.to)
                }
                when {
                    // Example: range 0..1000 with selected 200..500 labels 200 and 500. With
                    // selected null, the labels are 0 and 1000. With both null, the labels are not
                    // changed.
                    priceState.selectedRange != null ->
                        priceState.selectedRange.let { (fromValue, toValue) ->
                            setPriceLabels(itemView, fromValue, toValue)
                        }
                    priceState.range != null ->
                        priceState.range.let { (fromValue, toValue) ->
                            setPriceLabels(itemView, fromValue, toValue)
                        }
                }
                // The post listener forwards only the final integer values to the caller's
                // onPriceRangeChange.
                itemView.findViewById<RangeSeekBar>(ViewIds.itemSearchFilterPriceRangeSeekBar)
                    .setListenerPost(object : RangeSeekBar.PostListener {
                        // Only the final integer values are handled
                        override fun onRawValuesChanged(minValue: Float, maxValue: Float) {}

                        override fun onValuesChanged(minValue: Int, maxValue: Int) {
                            priceState.onPriceRangeChange(minValue, maxValue)
                        }
                    })
                // The real-time listener only redraws the labels while the thumbs move and does
                // not call back to the caller.
                itemView.findViewById<RangeSeekBar>(ViewIds.itemSearchFilterPriceRangeSeekBar)
                    .setListenerRealTime(object : RangeSeekBar.RealTimeListener {
                        // Only the final integer values are handled
                        override fun onRawValuesChanged(minValue: Float, maxValue: Float) {}

                        override fun onValuesChanged(minValue: Int, maxValue: Int) {
                            setPriceLabels(itemView, minValue, maxValue)
                        }
                    })
            }
        }

        /**
         * Maps the availability value to the id of its radio button through R.id, not ViewIds. Any
         * value other than ANY, SHOP_ONLY or DC_ONLY throws IllegalArgumentException during bind.
         */
        private fun availabilityToRadioId(availability: AvailabilityType): Int {
            val radioButtonId = availability.let {
                when (availability) {
                    AvailabilityType.ANY -> R.id.itemSearchFilterAvailabilityAllRadioButton
                    AvailabilityType.SHOP_ONLY -> R.id.itemSearchFilterAvailabilityShopRadioButton
                    AvailabilityType.DC_ONLY -> R.id.itemSearchFilterAvailabilityStockRadioButton
                    else -> throw IllegalArgumentException(
                        "Availability can be ANY/SHOP_ONLY/STOCK_ONLY, but $availability presented"
                    )
                }
            }

            return radioButtonId
        }

    }

}
