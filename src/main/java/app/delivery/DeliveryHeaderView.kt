/*
 * Fills a delivery header: bind writes title and step text into views under rootView and sends
 * toolbar navigation clicks to the state's back handler.
 */
package app.delivery

import android.view.View
import android.widget.TextView
import android.widget.Toolbar
import app.resources.ViewIds

class DeliveryHeaderView(private val rootView: View) {

    data class ViewState(
        val title: String,
        val steps: String,
        val backClickHandler: () -> Unit
    )

    private fun onBackClick(state: ViewState, v: View) {
        state.backClickHandler.invoke()
    }

    fun bind(state: ViewState) {
        rootView.findViewById<TextView>(ViewIds.deliveryTitle).text = state.title
        rootView.findViewById<TextView>(ViewIds.deliverySteps).text = state.steps
        // Rebinding replaces the listener, so clicks always use the latest state's handler.
        rootView.findViewById<Toolbar>(ViewIds.deliveryToolbar).setNavigationOnClickListener {
            onBackClick(state, it)
        }
    }
}
