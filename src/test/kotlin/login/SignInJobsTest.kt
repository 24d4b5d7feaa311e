/*
 * Tests the splash routing and the sign-in flow, with all calls going to the server run by
 * StandInServerRule. Each test gets fresh Preferences set to shop S001, an AuthServiceImpl and a
 * tracker. All Rx schedulers are trampolined, so calls finish on the test thread. View state is
 * read through latest(). That helper observes with a lifecycle owner held at RESUMED, then drains
 * the main looper. The Room database lives in memory and is closed after each test.
 */
package login

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.AnalyticsTracker
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.repository.SearchHistoryRepository
import app.repository3.AuthServiceImpl
import app.repository3.SettingsRepositoryImpl
import app.ui.state.Failure
import app.ui.state.Success
import app.validation.RegexFieldValidator
import androidx.room.Room
import com.bumptech.glide.Glide
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import net.quavotia.HttpClient
import net.quavotia.StandInServerRule
import net.quavotia.authService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import th.DateFormatKt
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.exception.InvalidCredentialsException

/** The start (splash routing) and sign-in up to its second step, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * JUnit applies the rule around each test, so every test talks to the rule's server.
     */
    @get:Rule val server = StandInServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because trampolined work runs on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private lateinit var preferences: Preferences
    private lateinit var auth: AuthServiceImpl
    private lateinit var analytic: AnalyticsTracker

    /**
     * The owner is held at RESUMED, so any LiveData observer it registers is active at once.
     */
    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry without the main-thread check.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
        preferences = Preferences(app)
        preferences.shopId = "S001"
        // A fresh HttpClient and AuthServiceImpl are built for each test, sharing this test's
        // preferences.
        auth = authService(HttpClient(), preferences)
        analytic = AnalyticsTracker(preferences)
    }

    @After
    fun tearDown() {
        db.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Each call builds a new LoginViewModel over the same auth and preferences.
     */
    private fun loginViewModel() = LoginViewModel(auth, SettingsRepositoryImpl(SearchHistoryRepository(db), preferences, Glide.get(app)),
        analytic, Schedulers(), RegexFieldValidator())

    /**
     * Observes the view state, keeps the last value that pick maps to, and returns it; it returns
     * null if nothing was delivered.
     */
    private fun <S, V> app.ui.state.StateViewModel<S>.latest(pick: (S?) -> V): V? {
        var value: V? = null
        observeViewState(owner, { v: V -> value = v; Unit }, pick)
        // Idling the main looper delivers pending LiveData posts before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun `the splash sends a new user to sign-in and a signed-in one on to the main screen`() {
        val splash = DateFormatKt(auth, Schedulers())
        // Before any sign-in, the splash reports no active session.
        assertFalse(splash.isSessionActive)

        // A second DateFormatKt is built after sign-in, and that one reports an active session.
        auth.signIn("seller", "secret-1").test().await().assertComplete()
        val signedIn = DateFormatKt(auth, Schedulers())
        assertTrue(signedIn.isSessionActive)
        // Continuing the session sets authState to Success.
        signedIn.continueSession()
        assertTrue(signedIn.authState.value is Success)
    }

    @Test
    fun `sign-in with the stand-in's credentials completes, a wrong password is shown, a second step leads to the code`() {
        val login = loginViewModel()
        login.signIn("seller", "wrong")
        // A wrong password sets loginStatus to a Failure whose error is
        // InvalidCredentialsException, and leaves the user unauthorized.
        assertTrue((login.latest { it?.loginStatus } as Failure).error is InvalidCredentialsException)
        assertFalse(auth.isAuthorized())

        login.signIn("seller", "secret-1")
        assertEquals(LoginViewModel.Event.Completed, login.getEvents().value)
        // The stored token carries the "Bearer " prefix.
        assertTrue(auth.isAuthorized() && preferences.token.startsWith("Bearer "))

        val second = loginViewModel()
        // The user "checked" does not complete at once: the event asks for message verification
        // with phone 380501112244.
        second.signIn("checked", "secret-2")
        val step = second.getEvents().value as LoginViewModel.Event.MessageVerification
        assertEquals("380501112244", step.phone)
    }
}
