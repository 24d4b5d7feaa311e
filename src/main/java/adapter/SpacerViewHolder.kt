/*
 * Binds a spacer row by filling the whole item with a color and setting the inner spacer view's
 * height, converted from dp.
 */
package adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.toDp
import ids.ViewIds

class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * color is a color resource id resolved through ContextCompat, not a raw ARGB value.
     */
    fun bind(color: Int, heightInDp: Int) {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
        val params = itemView.findViewById<View>(ViewIds.spacerView).layoutParams
        params.height = heightInDp.toDp()
    }

}
