/*
 * Shows or hides the row's progress bar; hiding uses GONE, so the bar also gives up its layout
 * space.
 */
package adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ids.ViewIds

class ProgressViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun setProgressVisible(visible: Boolean) {
        val progress = itemView.findViewById<ProgressBar>(ViewIds.progressBar)
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
