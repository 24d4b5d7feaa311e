/*
 * Displays one row per service group, showing that group's currently chosen variant and a basket
 * button, and reports choices and clicks through three callback properties. Groups, chosen variant
 * indexes and basket button states are kept as lists indexed by adapter position. setGroups resets
 * every choice to the first variant and every button to the default pair, so setBasketStates must
 * run after it for its states to last. Every mutation ends with a full rebind.
 */
package app.cart.services

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll as update
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Service
import ua.lanlefen.domain.models.network.ServicesGroup

class ServicesGroupAdapter : RecyclerView.Adapter<ServicesGroupViewHolder>() {
    private val groups = mutableListOf<ServicesGroup>()
    /**
     * Holds one index into groups[i].services per group; bind and the emitted selection both index
     * services with it.
     */
    private val selectedIndexes = mutableListOf<Int>()
    /**
     * Created once and handed to every row holder, so all nested variant lists draw from one pool.
     */
    private val viewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * May differ in length from groups, since setBasketStates stores whatever list it is given;
     * onBindViewHolder falls back to EMPTY_STATE for missing positions.
     */
    private val basketButtonStates: MutableList<Pair<Boolean, Boolean>> = mutableListOf()
    private val servicesIdsInBasket: MutableList<String> = mutableListOf()
    private var fromPromo = false

    var onServicesChanged: ((List<Service>) -> Unit)? = null
    var onServiceClick: ((Service) -> Unit)? = null
    var onGroupClick: ((ServicesGroup) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelectedService(position: Int, selectedServicePos: Int) {
        selectedIndexes[position] = selectedServicePos
        // Emits the chosen service of every group in group order; with choices [0, 2] it emits
        // groups[0].services[0] and groups[1].services[2].
        onServicesChanged?.invoke(groups.mapIndexed { index, group ->
            group.services[selectedIndexes[index]]
        })
        notifyDataSetChanged()
    }

    private fun dispatchServiceClick(position: Int) {
        onServiceClick?.invoke(groups[position].services[selectedIndexes[position]])
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_item, parent, false)
        return ServicesGroupViewHolder(
            view,
            viewPool,
        )
    }

    override fun onBindViewHolder(holder: ServicesGroupViewHolder, position: Int) {
        holder.bind(
            groups[position],
            selectedIndexes[position],
            basketButtonStates.getOrElse(position) { EMPTY_STATE },
            servicesIdsInBasket,
            fromPromo,
        )
        // These lambdas capture this bind's position; each mutator's notifyDataSetChanged rebinds
        // every row, which installs them again.
        holder.onDetailsClick = { onGroupClick?.invoke(groups[position]) }
        holder.onQuantityChanged = { selectedIndex -> updateSelectedService(position, selectedIndex) }
        holder.onBasketClick = { dispatchServiceClick(position) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFromPromo(isFromPromo: Boolean) {
        fromPromo = isFromPromo
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(newGroups: List<ServicesGroup>) {
        groups.update(newGroups)
        // Every group starts on its first variant.
        selectedIndexes.update(newGroups.map { 0 })
        basketButtonStates.update(newGroups.map { EMPTY_STATE })
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBasketStates(buttonStates: List<Pair<Boolean, Boolean>>, addedServicesId: List<String>, isFromPromo: Boolean) {
        // Outside a promotion every button falls back to the default state
        val availableButtonStates = if (isFromPromo) buttonStates else buttonStates.map { EMPTY_STATE }
        basketButtonStates.update(availableButtonStates)
        servicesIdsInBasket.update(addedServicesId)
        notifyDataSetChanged()
    }

    private companion object {
        @Deprecated(
            message = "This same values are used fprovides"
        )
        /**
         * Read as (isAccessible, isInBasket) by the holder; with this pair the button's
         * accessibility equals fromPromo and it is not shown as in the basket.
         */
        private val EMPTY_STATE = true to false
    }
}
