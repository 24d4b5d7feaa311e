package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder for rows that are bound straight through itemView.
 */
class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
