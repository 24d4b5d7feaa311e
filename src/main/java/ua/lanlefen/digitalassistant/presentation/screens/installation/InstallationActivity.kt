/*
 * Hosts the installation flow: view-model state is mapped by InstallationServiceStateMapper and
 * bound to an InstallationView wrapped around the main container. View-model events either close
 * the screen or open the service detail screen for a result. When that detail screen returns
 * RESULT_OK, the InstallationServicesRequest it sends back is passed to
 * viewModel.setInstallationData. Errors from the view model always show the same generic backend
 * message.
 */
package ua.lanlefen.digitalassistant.presentation.screens.installation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util2.ConnectivityHelper
import dagger.android.AndroidInjection
import ui.installation.InstallationServiceStateMapper
import ui.installation.InstallationView as InstallationViewHolder
import ui.installation.InstallationViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_installation.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity
import ua.lanlefen.domain.models.network.InstallationServicesRequest

class InstallationActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: InstallationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic installationServiceMainContainer reference
        // is used on the next line.
        setContentView(R.layout.activity_installation)

        val view = InstallationViewHolder(installationServiceMainContainer)

        viewModel = ViewModelProvider(this, viewModelFactory).get(InstallationViewModel::class.java).apply {
            // A null state makes the !! throw. The mapper receives the view model and this
            // activity along with the state.
            observeViewState(this@InstallationActivity, view::bind) { state ->
                InstallationServiceStateMapper.create(
                    state!!,
                    this,
                    this@InstallationActivity
                )
            }
            observeState(this)
            observeError(this)
        }
    }

    private fun observeError(viewModel: InstallationViewModel) {
        viewModel.errors.observe(this, Observer { showError(it) })
    }

    /**
     * The throwable is not inspected, so every error shows the same string.
     */
    private fun showError(e: Throwable) {
        ConnectivityHelper.showError(this, R.string.backend_default_error)
    }

    private fun observeState(viewModel: InstallationViewModel) {
        viewModel.events.observe(this, Observer { handleState(it) })
    }

    private fun handleState(state: InstallationViewModel.Event) {
        when (state) {
            is InstallationViewModel.Event.Completed -> finish()
            is InstallationViewModel.Event.InstallationDetail -> InstallationServiceDetailActivity
                .start(this, state.data, OPEN_INSTALLATION_DATA)
        }
    }

    /**
     * Only an OK result for the detail request is handled here. Cancelled or unrelated results
     * fall through to super and leave the view model unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == RESULT_OK
                    && requestCode == OPEN_INSTALLATION_DATA -> {

                val extras = data?.extras
                // An OK result without the data extra throws instead of being ignored.
                require(extras?.containsKey(INSTALLATION_DATA) == true) {
                    "Value with key $INSTALLATION_DATA not found."
                }
                requireNotNull(extras)
                check(extras.containsKey(INSTALLATION_DATA)) { "Value with key $INSTALLATION_DATA not found." }
                // A value of any other type gives null from as?, and requireNotNull then throws.
                val installationData = requireNotNull(
                    extras.get(INSTALLATION_DATA) as? InstallationServicesRequest
                )
                viewModel.setInstallationData(installationData)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        // Request code used to open the installation service detail screen.
        private const val OPEN_INSTALLATION_DATA = 0

        /**
         * Key under which the returned Intent must carry the InstallationServicesRequest.
         */
        private const val INSTALLATION_DATA = ".result.installation_data"

        fun start(context: Context) {
            val intent = Intent(context, InstallationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
