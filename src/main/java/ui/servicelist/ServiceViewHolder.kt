/*
 * Binds one service row, setting its name, a tint that marks selection and a basket icon. It
 * forwards row clicks to whatever listener the adapter last set.
 */
package ui.servicelist

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible

import ua.lanlefen.digitalassistant.R

import views.ViewIds

class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onItemClickListener: (() -> Unit)? = null

    init {
        // The click listener is registered once; the adapter replaces only the field on each bind,
        // so the view keeps a single click listener.
        itemView.setOnClickListener { onItemClickListener?.invoke() }
    }

    fun bind(serviceName: String, isSelected: Boolean, isInBasket: Boolean) {
        itemView.findViewById<TextView>(ViewIds.serviceName).text = serviceName

        val backgroundColor = ColorStateList.valueOf(
            ContextCompat.getColor(itemView.context, if (isSelected) R.color.light_green else R.color.white)
        )
        itemView.backgroundTintList = backgroundColor
        // Sets the view's selected state in addition to the tint applied above.
        itemView.isSelected = isSelected
        itemView.findViewById<ImageView>(ViewIds.inBasketIcon).run {
            if (isInBasket) setVisible() else setInvisible()
        }
    }

    fun setOnItemClickListener(listener: (() -> Unit)?) {
        onItemClickListener = listener
    }
}
