/*
 * Wraps the services layout, which holds a recycler view driven by ServicesGroupAdapter and a
 * sell-without-product switch. The setters only store callbacks. setup runs its block and then
 * copies the group, service and services callbacks into the adapter, so setters called after setup
 * do not reach the adapter. The switch listener is different: it reads onSwitchChanged each time
 * it fires. The data methods delegate straight to the adapter.
 */
package app.cart.services

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import kotlinx.android.synthetic.main.fragment_services.view.recyclerView
import kotlinx.android.synthetic.main.fragment_services.view.sellServiceWithoutProductSwitch
import app.ui.state.StatusViewController
import ua.lanlefen.domain.models.network.Service
import ua.lanlefen.domain.models.network.ServicesGroup
import app.util2.throttleConsumer

class ServicesViewHolder(private val rootView: View) : StatusViewController(rootView) {

    private val adapter = ServicesGroupAdapter()

    private var onGroupSelected: ((ServicesGroup) -> Unit)? = null
    private var onServiceSelected: ((Service) -> Unit)? = null
    private var onServicesSelected: ((List<Service>) -> Unit)? = null
    private var onSwitchChanged: ((Boolean) -> Unit)? = null

    init {
        rootView.apply {
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            // The callback is looked up on each change, so a null callback means the toggle is
            // ignored.
            sellServiceWithoutProductSwitch.setOnCheckedChangeListener { _, isChecked ->
                onSwitchChanged?.invoke(isChecked)
            }
        }
    }

    /**
     * Returns this holder so the fragment can build and assign it in one expression.
     */
    fun setup(init: ServicesViewHolder.() -> Unit) = apply {
        init()
        // The group click is wrapped by throttleConsumer before the adapter gets it, unlike the
        // other two callbacks.
        adapter.onGroupClick = onGroupSelected.throttleConsumer()

        adapter.onServicesChanged = onServicesSelected
        adapter.onServiceClick = onServiceSelected
    }

    fun bindStates(
        states: List<Pair<Boolean, Boolean>>,
        ids: List<String>,
        switchState: Boolean
    ) {
        adapter.setBasketStates(states, ids, switchState)
    }

    fun setOnGroupSelected(callback: ((group: ServicesGroup) -> Unit)?) {
        onGroupSelected = callback
    }

    fun setOnServiceSelected(callback: ((service: Service) -> Unit)?) {
        onServiceSelected = callback
    }

    fun setOnServicesSelected(callback: ((services: List<Service>) -> Unit)?) {
        onServicesSelected = callback
    }

    fun setOnSwitchChanged(callback: ((accessible: Boolean) -> Unit)?) {
        onSwitchChanged = callback
    }

    fun setServicesGroups(list: List<ServicesGroup>) = adapter.setGroups(list)

    fun setSellWithoutProductVisible(visible: Boolean) {
        // GONE also removes the switch's space from the layout, not just its drawing.
        rootView.sellServiceWithoutProductSwitch.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setSwitchChecked(checked: Boolean) = adapter.updateFromPromo(checked)
}
