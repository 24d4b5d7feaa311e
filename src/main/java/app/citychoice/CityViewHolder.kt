/*
 * Holds one city row, fills in its name and district text and forwards row taps to a replaceable
 * callback. The click listener is installed once at construction, while the callback it calls can
 * be swapped on every bind, so a recycled row reports the city it currently shows.
 */
package app.citychoice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import ua.lanlefen.domain.models.network.AreaCity

class CityViewHolder(rootView: View, onClick: (() -> Unit)? = null) : RecyclerView.ViewHolder(rootView) {

    /**
     * Replaced by setOnClick on each bind; while it is null, taps do nothing.
     */
    private var onClick: (() -> Unit)? = onClick

    init {
        itemView.setOnClickListener(::dispatchClick)
    }

    private fun dispatchClick(view: View) {
        onClick?.invoke()
    }

    fun bind(data: AreaCity) {

        itemView.apply {
            findViewById<TextView>(ViewIds.itemCityChoiceName).text = data.name
            findViewById<TextView>(ViewIds.itemCityChoiceDistrict).text = data.areaDistrict
        }
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }
}
