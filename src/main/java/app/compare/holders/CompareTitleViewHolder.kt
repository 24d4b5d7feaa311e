/*
 * Holds a comparison section title and writes it into its title TextView; null leaves the text
 * empty.
 */
package app.compare.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class CompareTitleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    fun setTitle(value: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.compareTitle).text = value
    }
}
