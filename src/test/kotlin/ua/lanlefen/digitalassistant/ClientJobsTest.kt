package ua.lanlefen.digitalassistant

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog2.VerificationTypeDialog
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import clientcreate.ClientCreateViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quavotia.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity

/** The CLIENT tab and finding, verifying and creating a client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ClientJobsTest {

    @get:Rule val server = StandInServerRule()

    /** The forms pass their fields on after a 200 ms debounce. */
    private fun settle() {
        Thread.sleep(300)
        idle()
    }

    @Test
    fun `a favourite client opens its card with purchases, its personal info, and the name is changed`() {
        server.data.with("favorites").withArray("seller").removeAll().add("C1")
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemClient
        idle()
        // The pager goes to the page at once: its smooth scroll moves only as frames are drawn, and none are here.
        main.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false)
        val favourites = await { main.visibleScreens().filterIsInstance<client.list.ClientListFragment>().singleOrNull()?.view }
        val list = favourites.findViewById<RecyclerView>(R.id.clientsRecyclerView)
        // A finger's tap, handed down from the window: nothing lies over the favourites' rows.
        await { list.findViewHolderForAdapterPosition(0) }.itemView.tap()

        val card = await { main.visibleScreens().filterIsInstance<client.detail.ClientDetailFragment>().singleOrNull()?.view }
        assertEquals("Petro", card.findViewById<TextView>(R.id.clientNameTextView).text.toString().substringBefore(' '))
        await { card.findViewById<RecyclerView>(R.id.clientSalesRecyclerView).adapter?.itemCount?.takeIf { it > 0 } }
        // The card takes the call click once the full client has come from the server.
        val info = tapUntil({ card.findViewById(R.id.clientCallImageView) }) { main.visibleScreens().filterIsInstance<sysanix.SysaNixFragment>().singleOrNull()?.view }
        // The edit button listens once the client has come from the device's store.
        val edit = tapUntil({ info.findViewById<View>(R.id.clientNameLayout).findViewById(R.id.clientInfoEditButton) }) { shadowOf(main).nextStartedActivity }
        val change = Robolectric.buildActivity(ClientChangeActivity::class.java, edit).setup().get()
        change.findViewById<TextView>(R.id.firstNameTextInputEditText).text = "Pavlo"
        settle()
        // The apply item shows once the debounced name has passed the form's validation.
        val menu = change.findViewById<Toolbar>(R.id.toolbar).menu
        await { menu.findItem(R.id.applyChangesItem).takeIf { it.isVisible } }
        menu.performIdentifierAction(R.id.applyChangesItem, 0)
        await { shadowOf(change).resultCode.takeIf { it == Activity.RESULT_OK } }
        assertEquals("Pavlo", server.data["clients"][0]["name"]["first"].asText())

        // Back on the tab's pager, today's history lists the client with the new name.
        repeat(2) { main.onBackPressed(); idle() }
        main.findViewById<ViewPager>(R.id.pager).currentItem = 0
        val history = await { main.visibleScreens().filterIsInstance<clientlist.ClientListFragment>().singleOrNull()?.view }
        // The list comes from the device's store, which the change reaches off the main thread.
        await { history.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.name)?.text?.takeIf { it == "Pavlo" } }
    }

    @Test
    fun `a new phone is not found, verified by SMS code and the created client opens in the CLIENT tab`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemClient
        idle()
        main.findViewById<View>(R.id.firstButton).performClick()
        val searchIntent = await { shadowOf(main).nextStartedActivity }
        val search = Robolectric.buildActivity(ClientSearchActivity::class.java, searchIntent).setup().get()
        search.findViewById<EditText>(R.id.phoneQueryMaskedEditText).setText("0501112233")
        await { search.findViewById<View>(R.id.clientNotFoundContainer).takeIf { it.isShown } }.findViewById<View>(R.id.btnCard).performClick()
        await { search.visibleScreens().filterIsInstance<VerificationTypeDialog>().singleOrNull()?.view }.findViewById<View>(R.id.messageButton).performClick()

        val verifyIntent = await { shadowOf(search).nextStartedActivity }
        val verify = Robolectric.buildActivity(MiteDorActivity::class.java, verifyIntent).setup().get()
        val sms = await { server.data.withArray("smsCodes").firstOrNull { it["phone"].asText() == "380501112233" } }
        verify.findViewById<EditText>(R.id.codeMaskedEditText).setText(sms["code"].asText())
        // The code enables the button once the state, mapped off the main thread, is rendered.
        verify.findViewById<View>(R.id.confirmButton).clickWhenBound()
        val createIntent = await { shadowOf(verify).nextStartedActivity }
        val create = Robolectric.buildActivity(ClientCreateActivity::class.java, createIntent).setup().get()
        create.findViewById<EditText>(R.id.firstNameTextInputEditText).setText("Olena")
        create.findViewById<EditText>(R.id.lastNameTextInputEditText).setText("Nova")
        settle()
        // The debounced fields reach the client that the button sends (the screen shows no change).
        await { ViewModelProvider(create)[ClientCreateViewModel::class.java].client.name?.last }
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
