/*
 * Bare RecyclerView holder that only wraps an item view, with no binding.
 */
package app.ui.state

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
