/*
 * Edits an installation service request passed in by the caller and returns the edited request as
 * an activity result. The launcher puts the request into the intent, and onCreate reads it back
 * and prefills the view model. The view holder's user actions flow through a PublishSubject into
 * the view model. View model effects close the screen, return a result, or open location choice
 * screens under request codes 0, 1 and 2. onActivityResult feeds those screens' results back into
 * the view model.
 */
package ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.android.AndroidInjection
import app.installation.form.map
import app.installation.form.InstallationServiceDetailView as InstallationServiceDetailViewHolder
import installation.service.detail.InstallationServicesViewModel as SelectionViewModel
import installation.service.detail.InstallationServicesViewModel.Effect as Event
import io.reactivex.subjects.PublishSubject
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity.Result
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import app.util2.ConnectivityHelper
import javax.inject.Inject

class InstallationServiceDetailActivity : AppCompatActivity() {

  private val disposables = CompositeDisposable()
  /**
   * Carries the view holder's actions to the view model; a PublishSubject does not replay, so
   * actions emitted before the subscription in onCreate are dropped.
   */
  private val actions = PublishSubject.create<InstallationServiceDetailViewHolder.Action>()

  private lateinit var viewModel: SelectionViewModel

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  companion object Launcher {
    /**
     * The caller gets the edited request back under ".result.installation_data" with RESULT_OK
     * once the view model emits ExitWithResult.
     */
    fun start(activity: Activity, installationData: InstallationServicesRequest, requestCode: Int) {
      val intent = Intent(activity, InstallationServiceDetailActivity::class.java).apply {
        putExtra(".extras.installation_data", installationData)
      }
      activity.startActivityForResult(intent, requestCode)
    }
  }

  private fun showMessage(message: Int) = ConnectivityHelper.showMessage(this, message)

  private fun handleEvent(event: Event) {
    // The request codes used by the three chooser helpers must match the branches in
    // onActivityResult, or their results never reach the view model.
    when (event) {
      is Event.CloseScreen -> finish()
      is Event.SelectArea -> openLocationChooser()
      is Event.SelectCity -> openAreaChooser(event.areaId)
      is Event.SelectStreet -> openCityChooser(event.cityId)
      is Event.ExitWithResult -> {
        // The result is set before finish so the caller receives it together with RESULT_OK.
        Intent()
            .apply {
              putExtra(
                  ".result.installation_data",
                  event.installationData
              )
            }
            .also { setResult(RESULT_OK, it) }
            .run { finish() }
      }
    }
  }

  private fun openLocationChooser() {
    LocationChoiceActivity.startAllAreas(this, 0)
  }

  private fun openAreaChooser(areaId: AreaId) {
    LocationChoiceActivity.startCities(this, areaId, 1)
  }

  private fun openCityChooser(cityId: AreaCityId) {
    LocationChoiceActivity.startStreets(this, cityId, 2)
  }

  // Reads a required extra of type T; a missing key or a value of another type throws.
  private inline fun <reified T : Any> Bundle?.getOrThrow(key: String): T {
    // A null bundle fails here the same way as a missing key.
    require(this?.containsKey(key) ?: false) { "Value with key $key not found." }
    val bundle = requireNotNull(this)
    check(bundle.containsKey(key)) { "Value with key $key not found." }
    return requireNotNull(bundle.get(key) as? T)
  }

  /**
   * Every location result is read from the single key ".result"; T picks the Result subtype
   * expected for that request code, and a mismatch throws.
   */
  private inline fun <reified T : Any> Intent?.resultExtra(): T {
    return this?.extras.getOrThrow(".result")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Cancelled or other non-OK results for codes 0 to 2 are ignored and are not passed to
      // super.
      0 -> if (resultCode == RESULT_OK) {
        viewModel.selectArea(data.resultExtra<Result.AreaResult>().area)
      }
      1 -> if (resultCode == RESULT_OK) {
        viewModel.selectCity(data.resultExtra<Result.CityResult>().city)
      }
      2 -> if (resultCode == RESULT_OK) {
        viewModel.selectStreet(data.resultExtra<Result.StreetResult>().street)
      }
      else -> {
        super.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is already set when the view model
    // is fetched below.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_installation_service_detail)

    // A missing or wrongly typed request extra throws here, so the screen cannot start without
    // one.
    val installationData = intent?.extras.getOrThrow<InstallationServicesRequest>(".extras.installation_data")

    viewModel = ViewModelProvider(this, viewModelFactory)[SelectionViewModel::class.java]

    val view = InstallationServiceDetailViewHolder(findViewById<CoordinatorLayout>(ViewIds.installationServiceDetailMainContainer), actions)

    viewModel.prefillFromRequest(installationData)

    viewModel.getErrorMessageIds().observe(this) { showMessage(it) }
    viewModel.getEffects().observe(this) { handleEvent(it) }
    // Each view state is converted by map with the application context before view::render draws
    // it.
    viewModel.observeViewState(this, view::render) { map(it, applicationContext) }

    // Subscribing last means the view holder's actions reach the view model only after every
    // observer is attached.
    disposables.add(actions.subscribe { viewModel.handleAction(it) })
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing ends the action subscription so the subject no longer calls into the view model
    // after the activity is destroyed.
    disposables.dispose()
  }
}
