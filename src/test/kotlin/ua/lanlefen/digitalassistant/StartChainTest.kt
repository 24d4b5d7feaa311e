package ua.lanlefen.digitalassistant

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
import app.ui.extensions.getShopTopic
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import net.quavotia.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity
import ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity
import ua.lanlefen.digitalassistant.presentation.share.widget.ProfileRatingProgressIndicator
import ua.lanlefen.digitalassistant.presentation.share.widget.SectionHorizontalProgressIndicator

/**
 * The program from its launcher, through AssistantApplication's Dagger graph, against the stand-in
 * server. It joins src/test/kotlin with the start set (it needs app.di.DaggerAppComponent).
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @get:Rule val server = StandInServerRule()

    @Test
    fun `from the launcher with no session the login screen shows and the seller signs in to the main screen`() {
        // The shop the seller works in, as the store choice leaves it (sign-in needs one).
        app.data.prefs.Preferences(org.robolectric.RuntimeEnvironment.getApplication()).apply { setShopId("S001"); saveShopName("Shop 1") }
        // With no session stored, the splash screen is expected to start the login screen; await
        // keeps idling until the splash has started anything at all.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = await { shadowOf(splash).nextStartedActivity }
        assertEquals(AuthorizationActivity::class.java.name, next.component?.className)

        val auth = Robolectric.buildActivity(AuthorizationActivity::class.java, next).setup().get()
        idle()
        assertTrue(auth.visibleScreens().any { it is app.login.LoginFragment })
        auth.findViewById<EditText>(R.id.loginUsernameEditText).setText("seller")
        auth.findViewById<EditText>(R.id.loginPasswordEditText).setText("secret-1")
        idle()
        auth.findViewById<Button>(R.id.loginEnterButton).clickWhenBound()
        // The sequence takes started intents in order until the queue is empty, passing over those
        // with no component, so the wait repeats until one that names an activity turns up.
        assertEquals(MainActivity::class.java.name, await { generateSequence { shadowOf(auth).nextStartedActivity }.firstOrNull { it.component != null } }.component?.className)
    }

    @Test
    fun `each tab opens its root screen`() {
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
            // The container type is found by position, so the map's insertion order must match the
            // order of ContainerType.values(): itemBasket is key index 2, so it maps to
            // values()[2].
            val tab = ContainerType.values()[roots.keys.indexOf(item)]
            // Each tab's container fragment is tagged with its enum name; the !! fails the test if
            // the selected tab added no container.
            val container = main.supportFragmentManager.findFragmentByTag(tab.name)!!
            assertTrue(container.childFragmentManager.fragments.any { root.isInstance(it) })
        }
    }

    @Test
    fun `a push message shows a notification that opens the notifications screen`() {
        // Only onCreate is run, and the test then calls onMessageReceived by hand, as the
        // messaging library would.
        val service = Robolectric.buildService(ua.lanlefen.digitalassistant.foreground.CloudMessagingService::class.java).create().get()
        // The message is addressed to the topic of shop S001, the shop the preferences hold, with
        // the title and text in its data.
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage("/topics/" + FirebaseMessaging.getInstance().getShopTopic("S001"), mapOf("title" to "Plan", "text" to "Sell more")))
        idle()
        val manager = service.getSystemService(android.app.NotificationManager::class.java)
        // single() fails if the message showed no notification or more than one.
        val shown = shadowOf(manager).allNotifications.single()
        // The notification's content intent is a PendingIntent; its shadow gives the intent it
        // wraps, so the test can check which screen a tap opens.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity::class.java.name, opens.component?.className)
    }

    /**
     * Native graphics make the bitmap hold real pixels, which the QR decoder below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the home screen's CMA button opens the client QR screen in the start tab, with the shop's and the seller's QR code`() {
        val main = signedInMain()
        // the shop's warehouse, as the store choice leaves it
        app.data.prefs.Preferences(main).saveWarehouseId("W001")
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!
        tab.requireView().findViewById<android.view.View>(R.id.startCmaButton).performClick()
        val cma = await { tab.childFragmentManager.fragments.firstOrNull { it is app.cma.CmaFragment && it.isVisible } }
        val qr = (await { cma.requireView().findViewById<ImageView>(R.id.code_image_view).drawable } as BitmapDrawable).bitmap
        // The bitmap's ARGB pixels are read row by row (stride = width) so that ZXing can binarize
        // them and decode the QR text.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals("warehouse_id=W001&login_ad=seller", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
    }

    @Test
    fun `a seller offered both second steps picks the code, a wrong code shows the error, the call then signs in`() {
        app.data.prefs.Preferences(org.robolectric.RuntimeEnvironment.getApplication()).apply { setShopId("S001"); saveShopName("Shop 1") }
        // The login screen is built directly, with no intent from the splash screen.
        val auth = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        idle()
        auth.findViewById<EditText>(R.id.loginUsernameEditText).setText("twofold")
        auth.findViewById<EditText>(R.id.loginPasswordEditText).setText("secret-3")
        idle()
        auth.findViewById<Button>(R.id.loginEnterButton).clickWhenBound()
        val choice = await { auth.supportFragmentManager.findFragmentByTag("VerificationTypeDialog") as? app.dialog2.VerificationTypeDialog }
        choice.requireView().findViewById<View>(R.id.messageButton).performClick()
        val code = await { auth.visibleScreens().firstOrNull { it is verification2.MessageVerificationFragment && it.isVisible } }.requireView()
        // "0000" is a code the server turns down, as the error checked below shows.
        code.findViewById<EditText>(R.id.messageVerificationMaskedEditText).setText("0000")
        code.findViewById<Button>(R.id.messageVerificationConfirmButton).clickWhenBound()
        // The wait ends once the input layout shows an error, which is set only after the server
        // has answered.
        val error = await { code.findViewById<TextInputLayout>(R.id.messageVerificationTextInputLayout).error }
        assertEquals(auth.getString(R.string.message_verification_wrong_code), error.toString())

        code.findViewById<Button>(R.id.messageVerificationVerifyByCallButton).clickWhenBound()
        idle()
        assertTrue(auth.visibleScreens().any { it is authorization.verification.CallVerificationFragment })
        // ifEmpty turns an empty list into null, so the wait goes on until the login screen has
        // started some activity; the main screen must be among them.
        assertTrue(MainActivity::class.java.name in await { auth.startedScreens().ifEmpty { null } })
    }

    @Test
    fun `the home screen's buttons open search, price tags, layouts and online orders`() {
        val main = signedInMain()
        val tab = main.tab(R.id.itemSearch, ContainerType.START)
        val screens = mapOf(R.id.startSearchTextView to search.SearchFragment::class.java,
            R.id.startPriceTagsButton to pricetag.PriceTagFragment::class.java, R.id.startFormatButton to layout.LayoutFragment::class.java)
        // After each button the back press returns to the home screen, so the next button is on
        // screen again.
        for ((button, screen) in screens) {
            tab.requireView().findViewById<View>(button).performClick()
            idle()
            assertTrue(screen.name, tab.childFragmentManager.fragments.any { screen.isInstance(it) && it.isVisible })
            main.onBackPressed()
            idle()
        }
        tab.requireView().findViewById<View>(R.id.startRaldaRiaButton).performClick()
        // Unlike the others, this button starts an activity rather than a fragment in the tab.
        assertTrue(ua.lanlefen.presentation.RaldaRiaActivity::class.java.name in main.startedScreens())
    }

    @Test
    fun `the cabinet shows the seller's missions rating, opens the rating and the settings, the technical settings and the logout`() {
        val main = signedInMain()
        val tab = main.tab(R.id.itemCabinet, ContainerType.CABINET)
        // ifEmpty makes the wait continue until the missions have loaded the seller's name into
        // the field.
        assertEquals("Olena Seller", await { tab.requireView().findViewById<TextView>(R.id.rMissionNameTextView).text?.toString()?.ifEmpty { null } })
        // The rating layout is tapped again until the rating screen is visible, covering taps made
        // before it listens.
        tapUntil({ tab.requireView().findViewById(R.id.rMissionRatingLayout) }) { tab.childFragmentManager.fragments.firstOrNull { it is ratings.RatingFragment && it.isVisible } }
        main.onBackPressed()
        idle()

        val settings = main.openSettings(tab)
        // a technical setting changed, the screen left by its toolbar's arrow, is kept: the screen opened again shows it
        val technical = main.openTechnicalSettings(settings)
        technical.findViewById<CheckBox>(R.id.firstCheckBox).performClick()
        // The toolbar's navigation arrow is its only ImageButton child; tapping it should finish
        // the screen.
        technical.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        assertTrue(technical.isFinishing)
        // The screen opened again is a new activity, so the box's unchecked state comes from the
        // stored setting, not from the finished screen's views.
        assertFalse(main.openTechnicalSettings(settings).findViewById<CheckBox>(R.id.firstCheckBox).isChecked)
        settings.findViewById<View>(R.id.profileSettingsLogOutTextView).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as app.dialog2.InfoDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AuthorizationActivity::class.java.name in await { main.startedScreens().ifEmpty { null } })
        // After logging out, no auth token is left in the preferences.
        assertEquals(null, app.data.prefs.Preferences(main).authToken)
    }

    @Test
    fun `while the settings clear the cache or log out, clear cache and logout can't be tapped`() {
        val main = signedInMain()
        val settings = main.openSettings(main.tab(R.id.itemCabinet, ContainerType.CABINET))
        // The view state is rendered by hand, bypassing the view model, with its first flag true
        // (the busy case this test is about) and no-op callbacks.
        app.di.viewmodel.ProfileSettingsViewHolder(settings).render(app.di.viewmodel.ProfileSettingsViewHolder.ViewState(true, {}, {}, {}, {}, {}, {}, {}, {}, {}, null))
        assertFalse(settings.findViewById<View>(R.id.profileSettingsClearCacheTextView).isClickable)
        assertFalse(settings.findViewById<View>(R.id.profileSettingsLogOutTextView).isClickable)
    }

    @Test
    fun `a rating bar bound again shows only its new level markers`() {
        val bar = ProfileRatingProgressIndicator(org.robolectric.RuntimeEnvironment.getApplication())
        // The same two categories are bound twice; had the second bind added markers instead of
        // replacing them, the sections would list four values, not two.
        repeat(2) {
            bar.setProgressAndCategories(0, 1000, ProfileRatingProgressIndicator.Category(330, "Level 2", "5", ProfileRatingProgressIndicator.TitleAlignment.CENTER),
                ProfileRatingProgressIndicator.Category(1000, "Level 1", "10", ProfileRatingProgressIndicator.TitleAlignment.END))
        }
        assertEquals(listOf(330, 1000), bar.findViewById<SectionHorizontalProgressIndicator>(R.id.sectionIndicator).sections)
    }

    @Test
    fun `markdown goods from the profile settings list the categories and open a category's goods`() {
        val main = signedInMain()
        val tab = main.tab(R.id.itemCabinet, ContainerType.CABINET)
        main.openSettings(tab).findViewById<View>(R.id.profileSettingsMarkdownTextView).performClick()
        idle()
        val categories = await { main.visibleScreens().firstOrNull { it is markdown.MarkdownFragment }?.view }.findViewById<RecyclerView>(R.id.recycler_view)
        // Tapping the first category is expected to open its goods as a search result screen in
        // the cabinet tab.
        await { categories.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        idle()
        assertTrue(tab.childFragmentManager.fragments.any { it is product.list.SearchResultFragment && it.isVisible })
    }

    /** Selects a tab and gives its container. */
    private fun MainActivity.tab(item: Int, type: ContainerType): androidx.fragment.app.Fragment {
        findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = item
        // Idling lets the tab switch's fragment transaction run before the container is looked up.
        idle()
        return supportFragmentManager.findFragmentByTag(type.name)!!
    }

    /** The cabinet's settings button, on the missions screen: the profile settings' view, once rendered with its listeners. */
    private fun MainActivity.openSettings(tab: androidx.fragment.app.Fragment): View {
        // The settings button is found again on each try, so a tap made before the missions screen
        // listens is simply repeated.
        val settings = tapUntil({ tab.childFragmentManager.fragments.firstOrNull { it is di.dialog.MissionsFragment }?.view?.findViewById(R.id.rMissionSettingsButton) }) {
            tab.childFragmentManager.fragments.singleOrNull { it is app.di.viewmodel.ProfileSettingsFragment && it.isVisible }?.view
        }
        // A click listener on the logout row shows that the settings view has been rendered with
        // its listeners.
        return await { settings.takeIf { it.findViewById<View>(R.id.profileSettingsLogOutTextView).hasOnClickListeners() } }
    }

    /** Three taps on "Main" of the profile settings: the technical settings screen that they start. */
    private fun MainActivity.openTechnicalSettings(settings: View): TechnicalSettingsActivity {
        // The three taps come one after another, with no idling in between; only then is the main
        // looper idled.
        repeat(3) { settings.findViewById<View>(R.id.profileSettingsMainTextView).performClick() }
        idle()
        // started() skips any other activities started before and builds the next technical
        // settings screen from its intent.
        return started()
    }

    /**
     * Each call consumes the started-activity queue, so a later call sees only screens started
     * since; intents with no component are dropped.
     */
    private fun android.app.Activity.startedScreens() = generateSequence { shadowOf(this).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
}
