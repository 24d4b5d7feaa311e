package ua.lanlefen.digitalassistant.presentation.screens.authorization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.n_2
import g4.d_2
import g4.l_2
import h4.c_2
import h4.f_2
import rc.AppComponentImpl
import sc.CallVerificationHost
import authorization.verification.CallVerificationFragment
import login.LoginFragment
import vc.CodeVerificationFragment
import wc.RegistrationFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.navigation.NavigationLifecycleManager
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

/**
 * Hosts the sign-in screens in a single container. It gets no extras, and onAuthorized is the only
 * exit shown to the main screen.
 */
class AuthorizationActivity : AppCompatActivity(), AppComponentImpl, CallVerificationHost {

    private var navigationManager: NavigationLifecycleManager<l_2>? = null

    private val navigator: d_2<l_2> = d_2.b(l_2())
    private val navigationContainer = c_2(this, R.id.authorizationScreenContainer)

    override fun onAuthorized() {
        // MainActivity starts first, then finish drops this activity, so Back from the main screen
        // does not return to sign-in.
        MainActivity.start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        navigationManager = NavigationLifecycleManager(
            holder = navigator,
            container = navigationContainer,
            lifecycle = lifecycle
        )
        // This runs on every creation, whether or not savedInstanceState is null. The welcome
        // screen builds a LoginFragment.
        router.f(ScreenFactory.welcomeScreen())
    }

    /**
     * Read from navigator on each access, so nothing is cached here.
     */
    override val router: l_2
        get() = navigator.b()

    /**
     * Each screen wraps a function that builds its fragment. Every creator ignores its n_2
     * argument.
     */
    object ScreenFactory {

        fun welcomeScreen(): f_2 = f_2(
            createFragment = ::createWelcomeFragment
        )

        private fun createWelcomeFragment(it: n_2): Fragment {
            return LoginFragment.newInstance()
        }

        fun registrationScreen(): f_2 = f_2(
            createFragment = ::createRegistrationFragment
        )

        private fun createRegistrationFragment(it: n_2): Fragment {
            return RegistrationFragment.newInstance()
        }

        // Arguments are captured in the closure, so the fragment gets the values given at call
        // time. A null secondsToCallVerificationLeft is passed through unchanged.
        fun phoneVerificationScreen(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
        ): f_2 = f_2(
            createFragment = { createVerificationFragment(sessionId, username, phoneNumber, secondsToCallVerificationLeft, it) }
        )

        private fun createVerificationFragment(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
            it: n_2
        ): Fragment {
            return CallVerificationFragment.FACTORY.newInstance(
                sessionId = sessionId,
                username = username,
                phoneNumber = phoneNumber,
                secondsToCallVerificationLeft = secondsToCallVerificationLeft
            )
        }

        // Takes the same arguments as phoneVerificationScreen but opens the code-entry fragment.
        fun codeVerificationScreen(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?
        ): f_2 = f_2(
            createFragment = { createCodeFragment(sessionId, username, phoneNumber, secondsToCallVerificationLeft, it) }
        )

        private fun createCodeFragment(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
            it: n_2
        ): Fragment {
            return CodeVerificationFragment.newInstance(
                sessionId = sessionId,
                username = username,
                phoneNumber = phoneNumber,
                secondsToCallVerificationLeft = secondsToCallVerificationLeft
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AuthorizationActivity::class.java)

        fun start(context: Context) = context.startActivity(createIntent(context))
    }
}
