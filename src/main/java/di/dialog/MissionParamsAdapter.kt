/*
 * A RecyclerView adapter that shows one row per mission parameter, filling its value, name and
 * amount into three text views. setItems passes the new list to CollectionUtils.setAll along with
 * the adapter's own backing list, then calls notifyDataSetChanged so every visible row is rebound.
 * Row count and binding both read that backing list.
 */
package di.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.CollectionUtils
import ua.lanlefen.digitalassistant.R

class MissionParamsAdapter : RecyclerView.Adapter<MissionParamsAdapter.ParamViewHolder>() {

    private val items = ArrayList<MissionsFragment.ViewState.ListItem.EmployeeItem.Param>()

    fun setItems(data: List<MissionsFragment.ViewState.ListItem.EmployeeItem.Param>) {
        CollectionUtils.setAll(items, data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rmission_param, parent, false)
        return ParamViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ParamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The three views are looked up by ID on every bind instead of being cached. An amount of
         * null, which the mapper produces for the worked-time row, leaves that text view empty.
         */
        fun bind(state: MissionsFragment.ViewState.ListItem.EmployeeItem.Param) {
            itemView.findViewById<TextView>(ViewIds.paramValue).text = state.value
            itemView.findViewById<TextView>(ViewIds.paramName).text = state.name
            itemView.findViewById<TextView>(ViewIds.paramAmount).text = state.amount
        }
    }
}
