/*
 * Holds one area row. bind writes the area's name into its text view, and a click anywhere on the
 * row calls the callback set most recently; while that callback is null, a click does nothing.
 */
package braridex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.domain.models.network.Area
import views.ViewIds

class AreaItemHolder(
        rootView: View,
        private var onClick: (() -> Unit)? = null
) : RecyclerView.ViewHolder(rootView) {

    init {
        itemView.setOnClickListener(this::onRootClick)
    }

    private fun onRootClick(view: View?) {
        onClick?.invoke()
    }

    fun bind(data: Area) {
        itemView.findViewById<TextView>(ViewIds.areaNameText).text = data.name
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }
}
