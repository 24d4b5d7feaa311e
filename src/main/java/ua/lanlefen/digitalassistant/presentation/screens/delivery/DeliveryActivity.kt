/*
 * Runs a multi-step delivery flow inside one activity, swapping the fragment for each step in
 * deliveryFragmentContainer through a Cicerone router. The launch intent names the starting step.
 * On a fresh start that step becomes the root screen and is passed to the view model, but both are
 * skipped on recreation so that restored state is not overwritten. Navigation events from the view
 * model are first reported to analytics and then turned into router commands or a finish. Back
 * presses and the inner Navigator's navigate both send their requests to viewModel.onNavigate, so
 * the view model decides which step comes next.
 */
package ua.lanlefen.digitalassistant.presentation.screens.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.delivery.DeliveryHeaderView
import app.delivery.DeliveryViewModel
import app.delivery.createHeaderState
import delivery.thirdstep.DeliveryThirdStepFragment as DeliveryEditFragment
import app.delivery.firststep.DeliveryFirstStepFragment
import rc.RouterHost
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.TitledScreen
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import dagger.android.AndroidInjection
import delivery.checkout.DeliverySecondStepFragment
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.navigation.NavigationLifecycleManager
import app.delivery.DeliveryViewModel.DeliveryNavigation as Navigation
import app.delivery.DeliveryViewModel.DeliveryStep as Step
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.SavedDeliveryAddress

class DeliveryActivity : AppCompatActivity(), RouterHost {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject
  lateinit var analytic: AnalyticsTracker

  private lateinit var viewModel: DeliveryViewModel
  private lateinit var navigationManager: NavigationLifecycleManager<Navigator>
  /**
   * The Cicerone instance owns the Navigator router, and the RouterHost getter below exposes it to
   * the step fragments.
   */
  private val navigationHost = Cicerone.create(Navigator())
  /**
   * AppNavigator carries out router commands as fragment transactions in
   * deliveryFragmentContainer.
   */
  private val navigationConfig = AppNavigator(this, R.id.deliveryFragmentContainer)

  override
  fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_delivery)

    val lifecycle = getLifecycle()
    navigationManager = NavigationLifecycleManager(navigationHost, navigationConfig, lifecycle)

    val extras = intent.extras
    // A missing bundle, a missing key or a value that is not a Step ends in an
    // IllegalArgumentException, as with the credit type extra.
    require(extras?.containsKey(EXTRAS_INITIAL_STEP) ?: false) { "Value with key $EXTRAS_INITIAL_STEP not found." }
    requireNotNull(extras)
    check(extras.containsKey(EXTRAS_INITIAL_STEP)) { "Value with key $EXTRAS_INITIAL_STEP not found." }
    val initialStep = requireNotNull(extras.get(EXTRAS_INITIAL_STEP) as? Step)

    // Setting a new root only on a fresh start keeps the restored back stack after recreation.
    if (savedInstanceState == null) {
      navigator().newRootScreen(initialScreen(initialStep))
    }

    val holder = DeliveryHeaderView(findViewById<CoordinatorLayout>(R.id.deliveryMainContainer))
    ViewModelProvider(this, viewModelFactory)
      .get(DeliveryViewModel::class.java).apply {
        observeViewState(
          this@DeliveryActivity,
          holder::bind
        ) { state -> createHeaderState(state!!, applicationContext, this) }
        observeNavigation(this)
        if (savedInstanceState == null) {
          goToStep(initialStep)
        }
        viewModel = this
      }
  }

  override val router: Navigator
    get() = navigationHost.router

  private fun navigator(): Navigator = router

  override
  fun onBackPressed() {
    // last() throws NoSuchElementException when no fragment is attached. An unrecognised top
    // fragment gives null, and then the back press does nothing, because super is not called.
    val fragment = supportFragmentManager.fragments.last()
    val navigationScreen = when (fragment) {
      is DeliveryFirstStepFragment -> Navigation.Start
      is DeliverySecondStepFragment -> Navigation.Back(Step.FIRST)
      is DeliveryEditFragment -> Navigation.Back(Step.SECOND)
      else -> null
    }
    navigationScreen?.let { viewModel.onNavigate(it) }
  }

  private
  fun initialScreen(step: Step): FragmentScreen {
    return when (step) {
      Step.FIRST -> FragmentConfigs.homeConfig()
      Step.SECOND -> FragmentConfigs.addressConfig(null, null)
      // Neither launcher passes THIRD, and asking for it as a starting screen throws.
      Step.THIRD -> throw IllegalStateException("Unsupported")
    }
  }

  private
  fun observeNavigation(viewModel: DeliveryViewModel) {
    viewModel.getEvents().observe(this, Observer { screen ->
      handleScreen(screen)
    })
  }

  private
  fun handleScreen(navigationScreen: Navigation) {
    // Analytics comes first; a Back to THIRD and the Start event are not tracked.
    when (navigationScreen) {
      is Navigation.Back -> when (navigationScreen.toStep) {
        Step.FIRST -> analytic.track(TitledScreen.FirstStep())
        Step.SECOND -> analytic.track(TitledScreen.SecondStep())
        else -> Unit
      }
      is Navigation.SecondStep -> analytic.track(TitledScreen.AddressScreen())
      is Navigation.ThirdStep -> analytic.track(TitledScreen.ServiceScreen())
      else -> Unit
    }

    // Back pops one screen with exit(); toStep is used only for analytics above, not to choose the
    // target.
    when (navigationScreen) {
      is Navigation.Start -> finish()
      is Navigation.Back -> navigator().exit()
      is Navigation.SecondStep -> navigator().navigateTo(
        FragmentConfigs.addressConfig(
          navigationScreen.savedAddress,
          navigationScreen.data
        )
      )
      is Navigation.ThirdStep -> navigator().navigateTo(
        FragmentConfigs.serviceConfig(
          navigationScreen.data,
          navigationScreen.serviceId
        )
      )
    }
  }

  /**
   * This router is the one fragments receive. navigate hands the request to the view model, while
   * close finishes the activity directly without going through it.
   */
  inner class Navigator : Router() {

    fun navigate(screen: Navigation) {
      viewModel.onNavigate(screen)
    }

    fun close() {
      this@DeliveryActivity.finish()
    }
  }

  /**
   * Each config wraps a lambda that builds its fragment only when the navigator applies the
   * screen; the FragmentFactory argument is ignored.
   */
  object FragmentConfigs {

    fun homeConfig() = FragmentScreen { createHomeFragment(it) }

    fun addressConfig(
      savedAddress: SavedDeliveryAddress?,
      data: DeliveryChangeRequest?
    ) = FragmentScreen { createAddressFragment(savedAddress, data, it) }

    fun serviceConfig(data: DeliveryChangeRequest, serviceId: String) =
      FragmentScreen { createServiceFragment(data, serviceId, it) }

    private fun createHomeFragment(@Suppress("UNUSED_PARAMETER") it: FragmentFactory): Fragment {
      return DeliveryFirstStepFragment.create()
    }

    private fun createAddressFragment(
      address: SavedDeliveryAddress?,
      request: DeliveryChangeRequest?,
      @Suppress("UNUSED_PARAMETER") it: FragmentFactory
    ) = DeliverySecondStepFragment.newInstance(address, request)

    private fun createServiceFragment(
      data: DeliveryChangeRequest,
      serviceId: String,
      @Suppress("UNUSED_PARAMETER") it: FragmentFactory
    ) = DeliveryEditFragment.newInstance(data, serviceId)
  }

  companion object {

    /**
     * The launchers below and onCreate must use this same key.
     */
    private const val EXTRAS_INITIAL_STEP = ".exras.initial_step"

    /**
     * Each launcher differs only in the starting Step written into the intent.
     */
    fun launchFirstStep(context: Context) {
      val intent = Intent(context, DeliveryActivity::class.java)
      intent.putExtra(EXTRAS_INITIAL_STEP, Step.FIRST)
      context.startActivity(intent)
    }

    fun launchSecondStep(context: Context) {
      val intent = Intent(context, DeliveryActivity::class.java)
      intent.putExtra(EXTRAS_INITIAL_STEP, Step.SECOND)
      context.startActivity(intent)
    }
  }
}
