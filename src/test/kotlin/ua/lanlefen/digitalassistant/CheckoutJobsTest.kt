package ua.lanlefen.digitalassistant

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Date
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
import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.titleRes

/**
 * Checkout (J17, J18) and credit (J21) as a seller walks them: the basket tab's checkout button makes
 * MainActivity start NorleLinActivity (BasketFragment.Navigator.navigateToNorleLinScreen); each next
 * screen is built from the intent that the one before started.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {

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

    private fun basket() = server.data["baskets"].last()

    private inline fun <reified A : Activity> Activity.next(): A {
        val intent = await { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The row as the list's adapter binds it (lists in collapsed or unmeasured containers lay out no rows here). */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(position: Int): View {
        val rows = await { adapter?.takeIf { it.itemCount > position } } as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return findViewHolderForAdapterPosition(position)?.itemView
            ?: rows.createViewHolder(this, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }

    /** A new basket for client C1 (the client card's) gets a fridge (the basket tab's add); the basket tab's checkout opens the preliminary check. */
    private fun preliminaryCheck(): NorleLinActivity {
        val main = signedInMain()
        val models = ViewModelProvider(main, main.viewModelFactory)
        val clientCard = models.get(client.ClientViewModel::class.java)
        clientCard.createBasket2(Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null, null, null, null, null))
        await { clientCard.basketCreated.value?.takeIf { it is app.ui.state.Success<*> } }
        models.get(basket.BasketViewModel::class.java).choosePacket("P100")
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        await { main.findViewById<Button>(R.id.basketCreateOrderButton)?.takeIf { it.isEnabled && it.isShown && basket()["items"].size() > 0 } }.performClick()
        return main.next<NorleLinActivity>()
    }

    private fun NorleLinActivity.choosePaymentType(type: NorleLinPaymentType) {
        val types = await { findViewById<RecyclerView>(R.id.norleLinPaymentTypeRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val title = getString(type.titleRes())
        val position = (0 until types.adapter!!.itemCount).first { types.row(it).findViewById<TextView>(R.id.itemNorleLinPaymentTypeTitleTextView).text == title }
        types.row(position).performClick()
        await { basket()["paymentType"].asText().takeIf { it == type.name } }
        // the rendered state is the one the screen's buttons act on
        await { types.row(position).takeIf { it.isSelected } }
    }

    private fun FragmentActivity.dialog(tag: String) = await { supportFragmentManager.findFragmentByTag(tag) as? DialogFragment }.requireView()

    @Test
    fun `J17 the preliminary check shows the basket, takes a seller code and a payment type`() {
        val check = preliminaryCheck()
        val item = check.findViewById<RecyclerView>(R.id.norleLinBasketRecyclerView).row(0)
        assertEquals("Fridge 300 l", item.findViewById<TextView>(R.id.itemNorleLinBasketTitleTextView).text.toString())

        item.findViewById<View>(R.id.itemNorleLinBasketSydeVexLayout).performClick()
        val codeDialog = check.dialog("SydeVexSelectionDialog")
        (codeDialog.findViewById<View>(R.id.codeInputLayout) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("1001")
        await { codeDialog.findViewById<Button>(R.id.sydeVexSave).takeIf { it.isEnabled } }.performClick()
        assertEquals("1001", await { basket()["items"][0]["source"]?.get("seller") }.asText())

        check.choosePaymentType(NorleLinPaymentType.CASH_HERE)
    }

    @Test
    fun `J18 the check is paid at the terminal of a chosen cash box and its document opens as a PDF`() {
        val check = preliminaryCheck()
        check.choosePaymentType(NorleLinPaymentType.TERMINAL)
        await { check.findViewById<Button>(R.id.preliminaryCashHereButton).takeIf { it.isEnabled } }.performClick()
        val cashBoxes = check.dialog("dialog.cashbox")
        cashBoxes.findViewById<RecyclerView>(R.id.items_recycler_view).row(0).performClick()
        await { cashBoxes.findViewById<Button>(R.id.save_button).takeIf { it.isEnabled } }.performClick()
        val document = check.next<TerminalActivity>().next<SuccessfulDocumentActivity>()
        assertEquals("100000", server.data["checks"].last()["checkNumber"].asText())
        document.findViewById<View>(R.id.successOrderContainer).findViewById<View>(R.id.showCheckButton).performClick()
        document.next<CheckPdfActivity>()
    }

    @Test
    fun `J21 credit from the check's credit type through the settings to the banks' offers`() {
        val check = preliminaryCheck()
        val types = await { check.findViewById<RecyclerView>(R.id.norleLinPaymentTypeRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val title = check.getString(NorleLinPaymentType.CREDIT.titleRes())
        types.row((0 until types.adapter!!.itemCount).first { types.row(it).findViewById<TextView>(R.id.itemNorleLinPaymentTypeTitleTextView).text == title }).performClick()
        val settings = check.next<CreditPaymentSettingsActivity>()
        await { settings.findViewById<Button>(R.id.creditPaymentSettingsNextButton).takeIf { it.isEnabled } }.performClick()
        val offers = settings.next<RenriRoActivity>()
        val first = offers.findViewById<RecyclerView>(R.id.recyclerView).row(0)
        assertEquals("Second bank", first.findViewById<TextView>(R.id.bankNameText).text.toString())
    }
}
