package ua.lanlefen.digitalassistant

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog2.VerificationTypeDialog
import android.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quavotia.HttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity

/** The CLIENT tab (J15) and finding, verifying and creating a client (J16), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ClientJobsTest {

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

    /** The forms pass their fields on after a 200 ms debounce. */
    private fun settle() {
        Thread.sleep(300)
        idle()
    }

    @Test
    fun `J15 a favourite client opens its card with purchases, its personal info, and the name is changed`() {
        server.data.with("favorites").withArray("seller").removeAll().add("C1")
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemClient
        idle()
        main.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val favourites = await { main.visibleScreens().filterIsInstance<client.list.ClientListFragment>().singleOrNull()?.view }
        val list = favourites.findViewById<RecyclerView>(R.id.clientsRecyclerView)
        await { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        val card = await { main.visibleScreens().filterIsInstance<client.detail.ClientDetailFragment>().singleOrNull()?.view }
        assertEquals("Petro", card.findViewById<TextView>(R.id.clientNameTextView).text.toString().substringBefore(' '))
        await { card.findViewById<RecyclerView>(R.id.clientSalesRecyclerView).adapter?.itemCount?.takeIf { it > 0 } }
        // The card takes the call click once the full client has come from the server.
        val info = await {
            main.visibleScreens().filterIsInstance<sysanix.SysaNixFragment>().singleOrNull()?.view
                ?: null.also { card.findViewById<View>(R.id.clientCallImageView).performClick() }
        }
        info.findViewById<View>(R.id.clientNameLayout).findViewById<View>(R.id.clientInfoEditButton).performClick()
        idle()
        val change = Robolectric.buildActivity(ClientChangeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        change.findViewById<TextView>(R.id.firstNameTextInputEditText).text = "Pavlo"
        settle()
        change.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.applyChangesItem, 0)
        await { shadowOf(change).resultCode.takeIf { it == Activity.RESULT_OK } }
        assertEquals("Pavlo", server.data["clients"][0]["name"]["first"].asText())

        // Back on the tab's pager, today's history lists the client with the new name.
        repeat(2) { main.onBackPressed(); idle() }
        main.findViewById<ViewPager>(R.id.pager).currentItem = 0
        val history = await { main.visibleScreens().filterIsInstance<clientlist.ClientListFragment>().singleOrNull()?.view }
        val row = await { history.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0) }
        assertEquals("Pavlo", row.itemView.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun `J16 a new phone is not found, verified by SMS code and the created client opens in the CLIENT tab`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemClient
        idle()
        main.findViewById<View>(R.id.firstButton).performClick()
        idle()
        val searchIntent = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(ClientSearchActivity::class.java, searchIntent).setup().get()
        search.findViewById<EditText>(R.id.phoneQueryMaskedEditText).setText("0501112233")
        await { search.findViewById<View>(R.id.clientNotFoundContainer).takeIf { it.isShown } }.findViewById<View>(R.id.btnCard).performClick()
        idle()
        search.visibleScreens().filterIsInstance<VerificationTypeDialog>().single().requireView().findViewById<View>(R.id.messageButton).performClick()
        idle()

        val verifyIntent = shadowOf(search).nextStartedActivity
        val verify = Robolectric.buildActivity(MiteDorActivity::class.java, verifyIntent).setup().get()
        val sms = await { server.data.withArray("smsCodes").firstOrNull { it["phone"].asText() == "380501112233" } }
        verify.findViewById<EditText>(R.id.codeMaskedEditText).setText(sms["code"].asText())
        // The code enables the button once the state, mapped off the main thread, is rendered.
        await { verify.findViewById<View>(R.id.confirmButton).takeIf { it.isEnabled } }.performClick()
        val createIntent = await { shadowOf(verify).nextStartedActivity }
        val create = Robolectric.buildActivity(ClientCreateActivity::class.java, createIntent).setup().get()
        create.findViewById<EditText>(R.id.firstNameTextInputEditText).setText("Olena")
        create.findViewById<EditText>(R.id.lastNameTextInputEditText).setText("Nova")
        settle()
        create.findViewById<View>(R.id.createButton).performClick()
        await { shadowOf(create).resultCode.takeIf { it == Activity.RESULT_OK } }

        // Each result goes back to the screen that asked for it, under its request code.
        shadowOf(verify).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).resultIntent)
        shadowOf(search).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).resultIntent)
        shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        idle()
        val card = await { main.visibleScreens().filterIsInstance<client.detail.ClientDetailFragment>().singleOrNull()?.view }
        assertEquals("Olena", card.findViewById<TextView>(R.id.clientNameTextView).text.toString().substringBefore(' '))
        assertEquals("Nova", server.data.withArray("clients").single { it["phone"].asText() == "380501112233" }["name"]["last"].asText())
    }
}
