/*
 * Shows the splash screen and decides where to send the user next. Injection fills the factory and
 * tracker, which are then used to get the DateFormatKt view model and log screen events. The logo
 * animation's end is reported to the view model, and two observed states drive navigation. A
 * successful init either continues an active session or opens authorization, and the auth state
 * opens main or authorization. Each navigation finishes the splash.
 */
package ua.lanlefen.digitalassistant.presentation.screens.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.ui.extensions.AnimatorCallbacks
import com.airbnb.lottie.LottieAnimationView
import th.DateFormatKt
import java.util.Date
import app.ui.state.Failure
import app.ui.state.Result as Resource
import app.ui.state.Success
import dagger.android.AndroidInjection
import javax.inject.Inject
import logging.ErrorLogger
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import yb.ViewIds

class SplashActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytic: AnalyticsTracker
    private lateinit var viewModel: DateFormatKt

    private companion object {
        /**
         * Only Success and Failure act; any other Result state is ignored, so the splash stays
         * visible until a terminal state arrives.
         */
        private fun handleInitState(activity: SplashActivity, resource: Resource<Unit>) {
            when (resource) {
                is Success -> activity.routeBySession()
                is Failure -> {
                    // Authorization opens even though init failed; the error is logged after
                    // navigation starts.
                    activity.openAuthorization()
                    ErrorLogger.log(resource.error, "Ошибка при инициализации приложения")
                }
                else -> Unit
            }
        }

        private fun handleAuthState(activity: SplashActivity, resource: Resource<Unit>) {
            when (resource) {
                is Success -> activity.openMain()
                is Failure -> activity.openAuthorization()
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are assigned before any
        // later callback reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // viewModelFactory and analytic are injected above; reading them unassigned throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[DateFormatKt::class.java]
        // The ViewModelProvider keeps startDate across configuration changes, so SplashFirstLaunch
        // is tracked once per view model while SplashOpened is tracked on every onCreate.
        if (viewModel.startDate == null) {
            viewModel.startDate = Date()
            analytic.track(AnalyticsTracker.TitledScreen.SplashFirstLaunch())
        }
        analytic.track(AnalyticsTracker.TitledScreen.SplashOpened())

        with(findViewById<LottieAnimationView>(ViewIds.logoAnimationView)) {
            addAnimatorListener(AnimatorCallbacks().apply {
                setEndAction { viewModel.onAnimationFinished() }
            })
        }

        observeInitState(viewModel)
        observeAuthState(viewModel)
    }

    private fun routeBySession() {
        // With an active session, control goes back to the view model instead of navigating from
        // here.
        if (viewModel.isSessionActive) {
            viewModel.continueSession()
        } else {
            openAuthorization()
        }
    }

    private fun openAuthorization() {
        AuthorizationActivity.start(this)
        // The fade must be set right after starting the next screen; finish then removes the
        // splash so Back does not return to it.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun openMain() {
        MainActivity.start(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For request code 1 only a cancelled result closes the splash; other result codes for
            // it are dropped and not passed to super.
            1 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun observeInitState(viewModel: DateFormatKt) {
        viewModel.initState.observe(this, Observer { handleInitState(this, it) })
    }

    private fun observeAuthState(viewModel: DateFormatKt) {
        viewModel.authState.observe(this, Observer { handleAuthState(this, it) })
    }
}
