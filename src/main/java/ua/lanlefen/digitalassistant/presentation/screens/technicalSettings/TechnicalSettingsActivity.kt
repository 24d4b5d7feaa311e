/*
 * Builds a screen of technical switches and maintenance buttons on top of SettingsViewModel.
 * SettingsViewBinder wraps the container layout and exposes listener slots. onCreate seeds the
 * binder's switches from the view model and then routes each switch and button to a matching view
 * model call.
 */
package ua.lanlefen.digitalassistant.presentation.screens.technicalSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.extensions.showToast
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import settings.SettingsViewBinder
import settings.SettingsViewModel
import views.ViewIds

class TechnicalSettingsActivity : AppCompatActivity() {

  companion object {

    fun start(context: Context) {
      context.startActivity(Intent(context, TechnicalSettingsActivity::class.java))
    }

  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: SettingsViewModel
  private lateinit var settingsScreen: SettingsViewBinder

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_technical_settings)

    viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)

    // The binder gets its initial switch states and configured flag before any listener is
    // attached.
    settingsScreen = SettingsViewBinder(findViewById<ConstraintLayout>(ViewIds.technicalSettingsContainer)).apply {
      setCheckedState(viewModel.isPreferenceEnabled(), viewModel.isOtherPreferenceEnabled(), viewModel.isConfigured)
      firstCheckListener = { viewModel.setPreferenceEnabled(it) }
      secondCheckListener = { viewModel.setOtherPreferenceEnabled(it) }
      // Each maintenance button shows the same toast and then starts its view model action; the
      // toast appears when the action is started, and no result is reported back here.
      button1Listener = {
        showProcessing()
        viewModel.clearImagesCache()
      }
      button2Listener = {
        showProcessing()
        viewModel.clearClientSearch()
      }
      button3Listener = {
        showProcessing()
        viewModel.invalidateBasket()
      }
      button4Listener = {
        showProcessing()
        viewModel.clearSearchHistory()
      }
      button5Listener = {
        showProcessing()
        viewModel.removeAllComparisons()
      }
      // Toolbar navigation acts like the system back key.
      toolbarListener = { onBackPressed() }
    }
  }

  private fun showProcessing() {
    showToast(R.string.technical_settings_process_message)
  }

}
