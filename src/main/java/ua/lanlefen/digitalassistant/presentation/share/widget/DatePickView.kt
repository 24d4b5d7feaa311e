/*
 * Shows a horizontally scrolling row of day cells, each with weekday name, "dd.MM" day and month,
 * and year. setParams turns each Date into a ViewState and hands the whole list to the private
 * adapter, which replaces its items and rebinds every cell. A tap only calls onDateSelected. The
 * highlighted cell changes only when the caller passes a new selectedDate through setParams again.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatDateUkrainian
import app.ui.extensions.getUkrainianWeekdayName
import app.ui.extensions.replaceAll
import app.ui.extensions.toDp
import java.util.Date
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

class DatePickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val adapter = DayAdapter()

    private val recyclerView = RecyclerView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(10.toDp(), 16.toDp(), 10.toDp(), 16.toDp())
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Lets cells scroll through the horizontal padding instead of being cut off at its edge.
        clipToPadding = false
        adapter = this@DatePickView.adapter
    }

    init {
        addView(recyclerView)
    }

    fun setParams(params: Params) = with(params) {
        // All text is formatted once here rather than on each bind. Selection uses Date equality,
        // so selectedDate must match a date to the millisecond to be highlighted.
        val viewStates = dates.mapTo(ArrayList(dates.size)) { date ->
            DayAdapter.ViewState(
                dayName = date.getUkrainianWeekdayName(),
                dayAndMonth = date.formatDateUkrainian("dd.MM"),
                year = date.formatDateUkrainian("yyyy"),
                isSelected = date == params.selectedDate,
                clickHandler = { params.onDateSelected(date) }
            )
        }

        adapter.setItems(viewStates)
    }

    data class Params(
        val dates: List<Date>,
        val selectedDate: Date?,
        val onDateSelected: (Date) -> Unit
    )

    private class DayAdapter : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

        private val items = mutableListOf<ViewState>()

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) =
            holder.bind(items[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_widget_date_pick, parent, false)
            return DayViewHolder(view)
        }

        fun setItems(data: List<ViewState>) {
            // The whole list is replaced and every cell is rebound, so each setParams call costs a
            // full redraw, whatever the list length.
            items.replaceAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(state: ViewState) {
                with(itemView) {
                    findViewById<TextView>(ViewIds.itemDatePickDayNameTextView).text = state.dayName
                    findViewById<TextView>(ViewIds.itemDatePickDayAndMonthTextView).text = state.dayAndMonth
                    findViewById<TextView>(ViewIds.itemDatePickYearTextView).text = state.year
                    findViewById<LinearLayout>(ViewIds.itemDatePickContainer).isSelected =
                        state.isSelected
                    // The listener is set again on every bind because holders are reused for other
                    // positions; a stale listener would report the wrong date.
                    setOnClickListener { state.clickHandler.invoke() }
                }
            }
        }

        data class ViewState(
            val dayName: String?,
            val dayAndMonth: String?,
            val year: String?,
            val isSelected: Boolean,
            val clickHandler: () -> Unit
        )
    }

    private companion object
}
