/*
 * Holds the variants, the selected index and the ids already added, which updateServices replaces
 * together before the whole list is redrawn. Each bound row takes its name, weight and activated
 * flag from those three values. A tap goes to the listener set by setOnServiceIndexClick, together
 * with the row's position. The index is compared with adapter positions, so a value outside 0
 * until the list size leaves no row bold.
 */
package variants

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Service

/**
 * The strip of a service group's variants: the selected one shows in bold, one already in the
 * basket is marked activated; a tap hands on the variant and its index.
 */
class ServiceVariantsAdapter : RecyclerView.Adapter<ServiceVariantsAdapter.VariantViewHolder>() {
    private var services: List<Service> = emptyList()
    private var selectedIndex = 0
    private var addedServicesId: List<String> = emptyList()
    private var onServiceIndexClick: ((Service, Int) -> Unit)? = null

    fun setOnServiceIndexClick(listener: ((Service, Int) -> Unit)?) {
        onServiceIndexClick = listener
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun updateServices(services: List<Service>, selectedIndex: Int, addedServicesId: List<String>) {
        this.services = services
        this.selectedIndex = selectedIndex
        this.addedServicesId = addedServicesId
        // The three values change at once and no diff is computed, so every row is bound again
        // from the new data.
        notifyDataSetChanged()
    }

    override fun getItemCount() = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VariantViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_service_variant, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val service = services[position]
        holder.view.text = service.name
        holder.view.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
        holder.view.isActivated = service.id in addedServicesId
        // The listener is read when the tap happens, not at bind time, so one set after binding
        // still gets taps; while it is null a tap does nothing. The position passed is the one
        // captured at bind time.
        holder.view.setOnClickListener { onServiceIndexClick?.invoke(service, position) }
    }

    class VariantViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
