/*
 * Shows a list of services with one highlighted row and a basket icon on each row whose service id
 * is in the basket. setServices replaces the list, resets the selection and rebuilds the basket
 * positions, while updateBasket rebuilds only the basket positions. A tap on a row goes through
 * select, which reports the service to the listener. Every change redraws the whole list.
 */
package ui.servicelist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.extensions.replaceAll

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Service

class ServiceAdapter : RecyclerView.Adapter<ServiceViewHolder>() {

    private var selectedPosition: Int? = null
    private var onServiceSelected: ((Service, Int) -> Unit)? = null

    private val services: MutableList<Service> = mutableListOf()
    /**
     * Holds positions in services, not ids, so it must be rebuilt whenever services changes, as
     * setServices does.
     */
    private var basketIndices: MutableList<Int> = mutableListOf()

    private companion object

    private fun select(position: Int) {
        onServiceSelected?.invoke(services[position], position)
        selectedPosition = position
        // Redrawing every row removes the highlight from the previously selected row as well as
        // adding it to the new one.
        notifyDataSetChanged()
    }

    /**
     * For service ids [a, b, c] and basket ids [c, a], the result is [0, 2]; a null id list leaves
     * the basket empty.
     */
    private fun fillBasketIndices(basket: MutableList<Int>, services: List<Service>, servicesIdsInBasket: List<String>?) {
        basket.clear()
        services.forEachIndexed { index, service ->
            if (servicesIdsInBasket?.contains(service.id) == true) {
                basket.add(index)
            }
        }
    }

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val serviceName = services[position].name
        holder.bind(serviceName, selectedPosition == position, basketIndices.contains(position))
        // The lambda keeps the position from this bind; the full redraw after each change rebinds
        // the rows, which keeps it current.
        holder.setOnItemClickListener { select(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val serviceViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_nested_service,
                                                                            parent,
                                                                            false)
        return ServiceViewHolder(serviceViewHolder)
    }

    fun updateBasket(servicesIdsInBasket: List<String>) {
        fillBasketIndices(basketIndices, services, servicesIdsInBasket)
        notifyDataSetChanged()
    }

    fun setServices(newServices: List<Service>, selectedIndex: Int? = null, servicesIdsInBasket: List<String>? = null) {
        services.replaceAll(newServices)
        // With no index given, the first row is selected, even when the new list is empty.
        selectedPosition = selectedIndex ?: 0
        fillBasketIndices(basketIndices, services, servicesIdsInBasket)
        notifyDataSetChanged()
    }

    fun setOnServiceSelected(listener: ((Service, Int) -> Unit)?) {
        onServiceSelected = listener
    }
}
