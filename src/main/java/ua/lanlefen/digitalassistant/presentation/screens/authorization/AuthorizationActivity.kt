/*
 * Runs the login and verification flow inside one activity, with a Cicerone router driving
 * fragment navigation in authorizationScreenContainer. onCreate pairs the router with an
 * AppNavigator through NavigationLifecycleManager and, on a fresh start, makes the login screen
 * the root. Fragments reach the router through the RouterHost router property and push screens
 * built by Screens. Each screen holds only its arguments until the navigator runs its lambda to
 * create the fragment. When onAuthorized is called, the activity opens MainActivity and finishes
 * itself.
 */
package ua.lanlefen.digitalassistant.presentation.screens.authorization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import rc.RouterHost
import sc.CallVerificationHost
import authorization.verification.CallVerificationFragment
import app.login.LoginFragment
import verification2.MessageVerificationFragment
import storeselection.StoreSelectionFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.navigation.NavigationLifecycleManager
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

class AuthorizationActivity : AppCompatActivity(), RouterHost, CallVerificationHost {

    /**
     * Stays null until onCreate assigns it, and nothing else in this class reads it.
     */
    private var navigationManager: NavigationLifecycleManager<Router>? = null

    /**
     * Each activity instance gets its own Cicerone, so a recreated activity starts with a new
     * router. The fragments come back through the FragmentManager's own saved state.
     */
    private val cicerone: Cicerone<Router> = Cicerone.create(Router())
    /**
     * Turns router commands into fragment transactions inside authorizationScreenContainer.
     */
    private val navigationContainer = AppNavigator(this, R.id.authorizationScreenContainer)

    /**
     * Calling finish after starting MainActivity removes this activity, so Back from the main
     * screen does not return to login.
     */
    override fun onAuthorized() {
        MainActivity.start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Built after setContentView. It receives the router source, the navigator and this
        // activity's lifecycle together.
        navigationManager = NavigationLifecycleManager(
            navigation = cicerone,
            navigator = navigationContainer,
            lifecycle = lifecycle
        )
        // This runs only when savedInstanceState is null; a restored activity keeps its screens. The welcome
        // screen builds a LoginFragment.
        if (savedInstanceState == null) {
            // newRootScreen drops any existing chain, so login becomes the only screen.
            router.newRootScreen(Screens.welcomeScreen())
        }
    }

    /**
     * Read from cicerone on each access, so nothing is cached here.
     */
    override val router: Router
        get() = cicerone.router

    /**
     * Each screen wraps a function that builds its fragment. Every creator ignores its FragmentFactory
     * argument.
     */
    object Screens {

        /**
         * Each call returns a new FragmentScreen. The fragment is built only when the navigator
         * runs the lambda.
         */
        fun welcomeScreen(): FragmentScreen = FragmentScreen { createWelcomeFragment(it) }

        private fun createWelcomeFragment(it: FragmentFactory): Fragment {
            return LoginFragment.newInstance()
        }

        /**
         * The screen opens a StoreSelectionFragment.
         */
        fun registrationScreen(): FragmentScreen = FragmentScreen { createRegistrationFragment(it) }

        private fun createRegistrationFragment(it: FragmentFactory): Fragment {
            return StoreSelectionFragment.create()
        }

        /**
         * All four values are captured by the lambda and passed unchanged to newInstance.
         * secondsToCallVerificationLeft may be null.
         */
        fun callVerificationScreen(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
        ): FragmentScreen = FragmentScreen { createVerificationFragment(sessionId, username, phoneNumber, secondsToCallVerificationLeft, it) }

        private fun createVerificationFragment(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
            it: FragmentFactory
        ): Fragment {
            return CallVerificationFragment.newInstance(sessionId, username, phoneNumber, secondsToCallVerificationLeft)
        }

        // Takes the same arguments as callVerificationScreen but opens the code-entry fragment.
        fun codeVerificationScreen(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?
        ): FragmentScreen = FragmentScreen { createCodeFragment(sessionId, username, phoneNumber, secondsToCallVerificationLeft, it) }

        private fun createCodeFragment(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToCallVerificationLeft: Long?,
            it: FragmentFactory
        ): Fragment {
            return MessageVerificationFragment.newInstance(
                sessionId = sessionId,
                username = username,
                phoneNumber = phoneNumber,
                secondsToCallVerificationLeft = secondsToCallVerificationLeft
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AuthorizationActivity::class.java)

        /**
         * No intent flags are added, so the activity opens in the task of the given context.
         */
        fun start(context: Context) = context.startActivity(createIntent(context))
    }
}
