/*
 * Shows inspection report items for the ids passed in the start Intent and lets the user edit each
 * item's comment and status before saving. The adapter forwards each edit straight to the view
 * model. The view model feeds back three LiveData streams: the item list, whether all comments are
 * valid (this drives the Done button), and the save state (this drives the progress bar and the
 * screen exit). The screen must be opened through start(), because onCreate throws if the id list
 * extra is missing.
 */
package ua.lanlefen.digitalassistant.presentation.screens.inspectionReport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util2.ConnectivityHelper
import dagger.android.AndroidInjection
import app.inspection.InspectionReportAdapter as InspectionItemsAdapter
import app.inspection.InspectionViewModel as InspectionReportViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_inspection_report.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.InspectionReport
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success

class InspectionReportActivity: AppCompatActivity(R.layout.activity_inspection_report) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: InspectionReportViewModel

    private lateinit var itemsAdapter: InspectionItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set by the time the view
        // model is fetched below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // A missing extras bundle or missing key throws here and crashes the screen, so the only
        // supported entry point is start().
        require(extras?.containsKey(IDS) == true) { "Value with key $IDS not found." }
        requireNotNull(extras)
        check(extras.containsKey(IDS)) { "Value with key $IDS not found." }
        // The cast checks only that the value is a List, not its element type; any other type
        // gives null and requireNotNull throws.
        @Suppress("UNCHECKED_CAST")
        val ids = requireNotNull(extras.get(IDS) as? List<String>)

        // The provider hands back the same view model after a configuration change, so
        // initialize(ids) is called again on that retained instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(InspectionReportViewModel::class.java)
            .apply {
                initialize(ids)
                // Observers are registered before itemsAdapter is assigned. This is fine because
                // LiveData delivers nothing until the activity is at least STARTED, which happens
                // after onCreate.
                observeViewModel(this)
            }

        itemsAdapter = InspectionItemsAdapter(
            viewModel::updateComment,
            viewModel::updateStatus,
            viewModel.commentValidationRule
        )

        inspectionReportRecyclerView.adapter = itemsAdapter

        setupListeners()
    }

    private fun setupListeners() {
        inspectionReportToolbar.setNavigationOnClickListener { onNavigationClick() }

        inspectionReportDoneButton.setOnClickListener { onDoneClick() }
    }

    private fun onNavigationClick() {
        finish()
    }

    private fun onDoneClick() {
        viewModel.save()
    }

    private fun observeViewModel(viewModel: InspectionReportViewModel) {
        viewModel.inspectionReportsLiveData.observe(this, Observer { submitItems(it) })
        viewModel.commentsValid.observe(this, Observer { setDoneButtonEnabled(it) })
        viewModel.saveResultLiveData.observe(this, Observer { handleState(it) })
    }

    private fun submitItems(items: List<InspectionReport>) {
        itemsAdapter.setItems(items)
    }

    private fun setDoneButtonEnabled(isEnabled: Boolean) {
        inspectionReportDoneButton.isEnabled = isEnabled
    }

    private fun handleState(state: Result<Any>) {
        val isLoading = state is Loading
        inspectionReportDoneProgressBar.isVisible = isLoading
        // isInvisible keeps the button's layout space, so the progress bar can take its place
        // without shifting the layout.
        inspectionReportDoneButton.isInvisible = isLoading
        when (state) {
            is Success -> finish()
            is Failure -> ConnectivityHelper.showError(this, R.string.backend_default_error)
            else -> Unit
        }
    }

    companion object {

        /**
         * Extra key that start() writes and onCreate reads.
         */
        private const val IDS: String = ".extra.inspection_report_ids"

        fun start(context: Context, inspectionReportIds: List<String>) {
            val intent = Intent(context, InspectionReportActivity::class.java)
                .apply {
                    // The list is copied into an ArrayList so that putExtra resolves to its
                    // Serializable overload, since List itself is not Serializable.
                    putExtra(IDS, ArrayList(inspectionReportIds))
                }
            context.startActivity(intent)
        }
    }
}
