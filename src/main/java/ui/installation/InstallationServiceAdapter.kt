/*
 * Shows one row per installation service in a RecyclerView. The caller passes a complete list of
 * ViewState to setItems, which replaces the backing list and redraws every row. onBindViewHolder
 * then hands the state at each position to ViewHolder.bind. That fills in the title, the date
 * picker's params, and the indicator icon's image and tint, whose color resource is resolved
 * through the private setTintColor extension.
 */
package ui.installation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.util2.replaceWith
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView

class InstallationServiceAdapter : RecyclerView.Adapter<InstallationServiceAdapter.ViewHolder>() {
    data class ViewState(
        val title: String,
        val dateParams: DatePickView.Params,
        val datePickVisible: Boolean,
        @ColorRes val infoImageTintColor: Int,
        @DrawableRes val infoImageRes: Int,
    )

    /**
     * Backing list for the rows; only setItems writes to it, and getItemCount and onBindViewHolder
     * read from it.
     */
    private val items = arrayListOf<ViewState>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looks up each view by id on every bind, so a recycled row is fully overwritten by the
         * new state.
         */
        fun bind(state: ViewState) {
            itemView.findViewById<TextView>(ViewIds.tv_title).text = state.title
            itemView.findViewById<DatePickView>(ViewIds.date_pick).setParams(state.dateParams)

            itemView.findViewById<ImageView>(ViewIds.installationServiceIndicatorImageView).apply {
                setTintColor(state.infoImageTintColor)
            }
            itemView.findViewById<ImageView>(ViewIds.installationServiceIndicatorImageView).setImageResource(
                state.infoImageRes
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_installation_service, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<ViewState>) {
        items.replaceWith(data)
        // The whole list is redrawn because no diff between old and new items is computed.
        notifyDataSetChanged()
    }
}

private fun ImageView.setTintColor(@ColorRes color: Int) {
    // Resolves the color resource against the view's own context and applies it as one tint used
    // for every view state.
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}
