/*
 * A service row that shows the name, tints the background light green when selected and white
 * otherwise, and shows or hides the in-basket image. Clicks go to whatever action setOnClick last
 * stored.
 */
package app.ui.delivery

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.setGone as hide
import app.ui.extensions.setVisible as show
import ua.lanlefen.digitalassistant.R

class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onClick: (() -> Unit)? = null

    /**
     * The listener is registered once per holder and reads onClick at click time, so a recycled
     * view runs the action from its latest bind.
     */
    init {
        view.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun bind(serviceName: String, isSelected: Boolean, showImage: Boolean) {
        itemView.findViewById<TextView>(ViewIds.serviceNameText).text = serviceName
        val color =
            if (isSelected) R.color.light_green
            else R.color.white
        itemView.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, (color)))
        itemView.isSelected = isSelected

        val image = itemView.findViewById<ImageView>(ViewIds.inBasketImage)

        if (showImage) image.show() else image.hide()
    }

    fun setOnClick(action: (() -> Unit)?) {
        onClick = action
    }
}
