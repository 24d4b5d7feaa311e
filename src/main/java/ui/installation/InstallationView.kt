/*
 * Renders an installation screen onto an already inflated view tree from an immutable ViewState.
 * Construction attaches one adapter to the services list. Each bind call then pushes the state's
 * items into that adapter, sets the text and visibility of the toolbar, progress bars, address,
 * error label and buttons, and installs click listeners that call the state's handlers. bind may
 * be called repeatedly, and each call overwrites everything it sets.
 */
package ui.installation

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

internal class InstallationView(
    private val root: View
) {
    private val adapter = InstallationServiceAdapter()

    /**
     * The adapter held in the field is the one attached here, so setItems in bind updates this
     * list.
     */
    init {
        root.findViewById<RecyclerView>(ViewIds.installationServicesRecyclerView).apply {
            adapter = this@InstallationView.adapter
        }
    }

    fun bind(
        state: ViewState
    ) {
        adapter.setItems(state.installations)
        with(root.findViewById<Toolbar>(ViewIds.installationServiceToolbar)) {
            // Listeners are replaced on every bind, so clicks call the handlers of the most
            // recently bound state.
            setNavigationOnClickListener {
                state.backClickHandler()
            }
        }
        with(root.findViewById<ProgressBar>(ViewIds.installationProgressBar)) {
            visibility = if (state.mainProgressVisible) View.VISIBLE else View.GONE
        }
        with(root.findViewById<TextView>(ViewIds.installationServiceCommonAddressTextView)) {
            text = state.address
            // A null address still clears the text before the view is hidden.
            visibility = if (state.address == null) View.GONE else View.VISIBLE
        }
        with(root.findViewById<TextView>(ViewIds.installationServiceErrorTextView)) {
            // Only visibility comes from state; the message text is not set here.
            visibility = if (state.errorVisible) View.VISIBLE else View.GONE
        }
        with(root.findViewById<Button>(ViewIds.installationServiceEditButton)) {
            text = state.editText
            visibility = if (state.editVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                state.editClickHandler()
            }
        }
        with(root.findViewById<Button>(ViewIds.installationServicesApplyButton)) {
            isEnabled = state.applyEnabled
            // INVISIBLE keeps the button's layout space while busy: applyProgressVisible true
            // gives an invisible button and a visible bar, and false gives a visible button and a
            // gone bar.
            visibility = if (state.applyProgressVisible) View.INVISIBLE else View.VISIBLE
            setOnClickListener {
                state.applyClickHandler()
            }
        }
        with(root.findViewById<ProgressBar>(ViewIds.installationServicesProgressBar)) {
            visibility = if (state.applyProgressVisible) View.VISIBLE else View.GONE
        }
    }

    data class ViewState(
        val installations: List<InstallationServiceAdapter.ViewState>,
        val address: String?,
        val errorVisible: Boolean,
        val editText: String,
        val editVisible: Boolean,
        val applyEnabled: Boolean,
        val applyProgressVisible: Boolean,
        val mainProgressVisible: Boolean,
        val editClickHandler: () -> Unit,
        val backClickHandler: () -> Unit,
        val applyClickHandler: () -> Unit,
    )
}
