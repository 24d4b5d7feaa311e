package ua.lanlefen.digitalassistant

import android.widget.Button
import android.widget.EditText
import app.container.ContainerType
import app.ui.extensions.getShopTopic
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quavotia.HttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity

/**
 * The program from its launcher, through AssistantApplication's Dagger graph, against the stand-in
 * server (J1, J3, J5). It joins src/test/kotlin with the start set (it needs app.di.DaggerAppComponent).
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            HttpClient.baseUrl = server.url()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun `J1 J3 from the launcher with no session the login screen shows and the seller signs in to the main screen`() {
        // The shop the seller works in, as the store choice leaves it (sign-in needs one).
        app.data.prefs.Preferences(org.robolectric.RuntimeEnvironment.getApplication()).apply { setShopId("S001"); saveShopName("Shop 1") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = await { shadowOf(splash).nextStartedActivity }
        assertEquals(AuthorizationActivity::class.java.name, next.component?.className)

        val auth = Robolectric.buildActivity(AuthorizationActivity::class.java, next).setup().get()
        idle()
        assertTrue(auth.visibleScreens().any { it is app.login.LoginFragment })
        auth.findViewById<EditText>(R.id.loginUsernameEditText).setText("seller")
        auth.findViewById<EditText>(R.id.loginPasswordEditText).setText("secret")
        idle()
        auth.findViewById<Button>(R.id.loginEnterButton).performClick()
        assertEquals(MainActivity::class.java.name, await { generateSequence { shadowOf(auth).nextStartedActivity }.firstOrNull { it.component != null } }.component?.className)
    }

    @Test
    fun `J1 each tab opens its root screen`() {
        val main = signedInMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.mainNavigationView)
        val roots = mapOf(
            R.id.itemSearch to start.StartFragment::class.java,
            R.id.itemCompare to comparison.ui.ComparisonFragment::class.java,
            R.id.itemBasket to basket.BasketFragment::class.java,
            R.id.itemClient to app.clients.pager.ClientListFragment::class.java,
            R.id.itemCabinet to di.dialog.MissionsFragment::class.java,
        )
        for ((item, root) in roots) {
            tabs.selectedItemId = item
            idle()
            val tab = ContainerType.values()[roots.keys.indexOf(item)]
            val container = main.supportFragmentManager.findFragmentByTag(tab.name)!!
            assertTrue(container.childFragmentManager.fragments.any { root.isInstance(it) })
        }
    }

    @Test
    fun `J5 a push message shows a notification that opens the notifications screen`() {
        val service = Robolectric.buildService(ua.lanlefen.digitalassistant.foreground.CloudMessagingService::class.java).create().get()
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage("/topics/" + FirebaseMessaging.getInstance().getShopTopic("S001"), mapOf("title" to "Plan", "text" to "Sell more")))
        idle()
        val manager = service.getSystemService(android.app.NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun `J2 J7 the home screen's CMA button opens the client QR screen in the start tab`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!
        tab.requireView().findViewById<android.view.View>(R.id.startCmaButton).performClick()
        idle()
        assertTrue(tab.childFragmentManager.fragments.any { it is app.cma.CmaFragment && it.isVisible })
    }
}
