/*
 * A RecyclerView adapter that lists services, highlights one row as selected and shows an image on
 * rows whose id is in the basket. setServices replaces the list, resets the selection to the given
 * index or 0, and recomputes the basket rows. updateServicesInBasket recomputes only the basket
 * rows. A click calls the listener, stores the index and redraws every row.
 */
package app.ui.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.CollectionUtils
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Service

class ServiceAdapter : RecyclerView.Adapter<ServiceViewHolder>() {
    private val services: MutableList<Service> = mutableListOf()
    /**
     * Holds positions in services, not ids, so it must be rebuilt whenever the list changes.
     */
    private var inBasketIndexes: MutableList<Int> = mutableListOf()

    private var selectedIndex: Int? = null

    private var onServiceSelected: ((Service, Int) -> Unit)? = null

    private fun selectItem(position: Int) {
        onServiceSelected?.invoke(services[position], position)
        selectedIndex = position
        // A full redraw is what clears the highlight from the previously selected row.
        notifyDataSetChanged()
    }

    fun updateServicesInBasket(servicesIdsInBasket: List<String>) {
        collectInBasketIndexes(inBasketIndexes, services, servicesIdsInBasket)
        notifyDataSetChanged()
    }

    private fun collectInBasketIndexes(
        inBasketIndexes: MutableList<Int>,
        services: List<Service>,
        servicesIdsInBasket: List<String>?
    ) {
        // Cleared first, so a null id list leaves no row with the image.
        inBasketIndexes.clear()
        services.forEachIndexed { index, borsaService ->
            servicesIdsInBasket?.let {
                if (borsaService.id in servicesIdsInBasket) {
                    inBasketIndexes.add(index)
                }
            }
        }
    }

    fun setServices(
        services: List<Service>,
        selectedIndex: Int? = null,
        servicesIdsInBasket: List<String>? = null
    ) {
        CollectionUtils.replaceAll(this.services, services)
        // Null defaults to the first row. With an empty list this index matches no row.
        this.selectedIndex = selectedIndex ?: 0

        collectInBasketIndexes(inBasketIndexes, this.services, servicesIdsInBasket)

        notifyDataSetChanged()
    }

    fun setOnServiceSelected(action: ((Service, Int) -> Unit)?) {
        onServiceSelected = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nested_service, parent, false)
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = services[position]
        holder.bind(
            serviceName = service.name,
            isSelected = selectedIndex == position,
            showImage = inBasketIndexes.contains(position)
        )
        // The captured position stays valid only because every change calls notifyDataSetChanged,
        // which rebinds all rows.
        holder.setOnClick {
            selectItem(position)
        }
    }

    override fun getItemCount(): Int {
        return services.size
    }

}
