/*
 * Shows a comparison description row and passes touches on it to a shared scroll gesture handler.
 */
package app.compare.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.gesture.ScrollGestureHandler as ScrollController

class TouchableTextViewHolder(
    rootView: View,
    scrollGestureRecognizer: ScrollController,
) : RecyclerView.ViewHolder(rootView) {
    init {
        // Every touch on the row goes to the handler, and the handler's return value decides
        // whether the touch is consumed.
        rootView.setOnTouchListener { _, event ->
            scrollGestureRecognizer.onTouchEvent(event)
        }
    }

    fun setDescription(value: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.compareDescription).text = value
    }
}
