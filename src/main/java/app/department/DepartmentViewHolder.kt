/*
 * Binds one department name to a row and forwards row clicks to whatever onClick the adapter
 * assigned at bind time.
 */
package app.department

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_department_choice.view.*
import ua.lanlefen.domain.models.network.Department

class DepartmentViewHolder(rootView: View, var onClick: (() -> Unit)? = null) : RecyclerView.ViewHolder(rootView) {

    init {
        // Registered once, so rebinding changes only onClick.
        itemView.setOnClickListener(this::onRootClick)
    }

    private fun onRootClick(view: View) {
        onClick?.invoke()
    }

    fun bind(data: Department) {
        itemView.departmentName.text = data.name
    }
}
