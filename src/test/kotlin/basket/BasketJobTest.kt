/*
 * Drives the signed-in main screen under Robolectric through the basket tab against
 * StandInServerRule, whose data tree is read back to see what the screens sent. Both tests start
 * from basketWithPacket, which opens the tab and adds a packet from the packet dialog. The first
 * test then changes the quantity, opens the delivery and client dialogs, the saved baskets and
 * checkout, deletes the item and runs the footer search. The second walks from the conditional
 * shares through the manual shares, the benefit calculator and manager approval. The helpers await
 * views, because clicks reach the server and the screens asynchronously.
 */
package basket

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BasketAddClientDialog
import app.fendabex.BenefitCalculatorDialog
import app.search.product.ProductSearchDialog
import app.selvofen.SelvoFenFragment
import app.sharing.ShareApprovalDialog
import app.util2.PriceFormatter
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import cyvedex.ui.CyveDexFragment
import delivery.shipment.DeliveryInBasketDialog
import net.quavotia.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import share.cash.ui.ConditionalSharesFragment
import shares.SharesFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.onScreen
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.digitalassistant.tap
import ua.lanlefen.digitalassistant.visibleScreens

/** The basket and its shares from the BASKET tab against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BasketJobTest {

    /**
     * As a JUnit rule, it sets the server up and tears it down around each test; the tests read
     * server.data to see the effect of the screens' requests.
     */
    @get:Rule val server = StandInServerRule()

    /**
     * Lazy, so the main activity is created only on first use inside a test, after the rule has
     * already started the server.
     */
    private val main by lazy { signedInMain() }
    /**
     * Kotlin's single() throws unless the server holds exactly one basket, so each read also
     * checks that no extra basket was created.
     */
    private fun basketItems(): JsonNode = server.data.get("baskets").single().get("items")

    /**
     * Looks only at the rows currently attached to the RecyclerView and returns the first matching
     * view, or null when none is laid out yet, which suits polling inside await.
     */
    private fun <T : View> RecyclerView.row(id: Int): T? =
        (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewById<T>(id) }

    /**
     * generateSequence ends at the first null, so this yields the next intent the activity
     * started, or null if none was recorded.
     */
    private fun MainActivity.nextScreen() = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull()

    /**
     * Waits until a visible fragment of type T is among the visible screens and returns its view;
     * requireView throws if that fragment has no view.
     */
    private inline fun <reified T : Fragment> shown(): View =
        await { main.visibleScreens().firstOrNull { it is T && it.isVisible } }.requireView()

    /** The BASKET tab's screen, after the seller added a packet through the basket's own packet dialog. */
    private fun basketWithPacket(): View {
        // Setting selectedItemId selects the basket item in the bottom bar, which switches the
        // main screen to the basket.
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        val basket = shown<BasketFragment>()
        val items = basket.findViewById<RecyclerView>(R.id.basketItemsRecyclerView)
        await { items.row<View>(R.id.basketItemFooterPacketButton) }.performClick()
        val packets = shown<ui.basketpacket.AddPacketDialog>().findViewById<RecyclerView>(R.id.items_recycler_view)
        // The first row of the packet dialog is clicked, and the next assertion expects it to be
        // the large packet.
        await { packets.getChildAt(0) }.performClick()
        assertEquals("Packet large", await { items.row<TextView>(R.id.basketItemNameTextView) }.text)
        return basket
    }

    @Test
    fun `a packet added in the basket changes quantity, opens its dialogs and the saved baskets, goes to checkout and is removed, and the quick search shows what it found`() {
        val basket = basketWithPacket()
        val items = basket.findViewById<RecyclerView>(R.id.basketItemsRecyclerView)

        items.row<View>(R.id.basketItemIncreaseButton)!!.performClick()
        // await repeats until the counter reads 2, which gives the update time to reach the server
        // before the stored quantity is checked.
        await { items.row<TextView>(R.id.basketItemCountTextView)?.text?.takeIf { it == "2" } }
        assertEquals(2, basketItems().single().get("qty").asInt())

        items.row<View>(R.id.basketItemDeliveryTypeButton)!!.performClick()
        shown<DeliveryInBasketDialog>()
        basket.findViewById<View>(R.id.basketAddClientButton).performClick()
        shown<BasketAddClientDialog>()

        // a finger's tap on the baskets' count opens the saved baskets
        basket.findViewById<View>(R.id.basketsCountTextView).tap()
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // fresh BasketListActivity that has been set up.
        val list = Robolectric.buildActivity(BasketListActivity::class.java, main.nextScreen()).setup().get()
        // The expected text is built from the same string resource as the screen, with the no-name
        // client label and 2; takeIf keeps waiting while the text is still empty.
        assertEquals(main.getString(R.string.basket_list_item, main.getString(R.string.label_client_no_name), 2), await {
            list.findViewById<TextView>(R.id.basketListActiveBasketTextView).text.toString().takeIf { it.isNotEmpty() }
        })

        // the order button stays on the screen below the list of items
        basket.findViewById<View>(R.id.basketCreateOrderButton).apply { assertTrue(onScreen()) }.performClick()
        // Checkout is expected to start NorleLinActivity; only the class name of the intent's
        // target is compared.
        assertEquals(NorleLinActivity::class.java.name, await { main.nextScreen() }.component?.className)

        items.row<View>(R.id.basketItemDeleteButton)!!.performClick()
        // Idling first lets the confirmation dialog be shown, so that ShadowDialog returns it as
        // the latest dialog.
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The removal counts as done once no row holds an item name; after that, the server's
        // basket must have no items.
        await { items.takeIf { it.row<View>(R.id.basketItemNameTextView) == null } }
        assertEquals(0, basketItems().size())

        // the footer's quick search shows the product it found and its To basket within the window
        items.row<View>(R.id.basketItemFooterSearchButton)!!.performClick()
        // singleOrNull keeps the wait going while there are zero or several search dialogs among
        // the activity's fragments.
        val search = await { main.supportFragmentManager.fragments.filterIsInstance<ProductSearchDialog>().singleOrNull()?.view }
        search.findViewById<EditText>(R.id.searchProductEditText).setText("1000400")
        // isShown and onScreen must both hold, so the button has to be visible and inside the
        // window, not merely present.
        await { search.findViewById<View>(R.id.searchProductBasketButton).takeIf { it.isShown && it.onScreen() } }
    }

    @Test
    fun `the seller applies a cash share from the shares pager, then manual shares with the benefit calculator and a manager's code`() {
        val basket = basketWithPacket()
        basket.findViewById<View>(R.id.basketConditionalSharesButton).performClick()
        val paymentSwitch = shown<SharesFragment>().findViewById<View>(R.id.id_payment_switch)
        // The payment switch is toggled to show CyveDexFragment and then toggled back before the
        // cash shares list is read.
        paymentSwitch.performClick()
        shown<CyveDexFragment>()
        paymentSwitch.performClick()
        val cash = shown<ConditionalSharesFragment>().findViewById<RecyclerView>(R.id.sharesList)
        assertEquals("Packet for a hryvnia less", await { cash.row<TextView>(R.id.nameText) }.text)
        cash.row<View>(R.id.applyShareButton)!!.performClick()
        val back = shown<BasketFragment>()
        // Both sides use PriceFormatter, so the test expects a discount of 1 without fixing the
        // currency format; await waits until the text matches.
        assertEquals(PriceFormatter.format(1, main), await {
            back.findViewById<TextView>(R.id.basketDiscountTextView).text.toString().takeIf { it == PriceFormatter.format(1, main) }
        })

        back.findViewById<View>(R.id.basketSelvoFenButton).performClick()
        val manual = shown<SelvoFenFragment>()
        val list = manual.findViewById<RecyclerView>(R.id.list)
        // the basket tab's tutorial lies over the screen until a tap closes it
        main.findViewById<View>(R.id.mainAnimationLayout).takeIf { it.isShown }?.tap()
        for (share in listOf("Discount counted by the benefit calculator", "Discount approved by a manager")) {
            // A lambda rather than a value, because rows can be rebound after a tap, so the box is
            // looked up again by its text on every poll.
            val box = { list.children.firstNotNullOfOrNull { it.findViewById<CheckBox>(R.id.manualShareChildCheckBox)?.takeIf { it.text == share } } }
            await(box).tap()
            // Waits for the box to be checked before the next share is tapped, so the two taps do
            // not overlap.
            await { box()?.takeIf { it.isChecked } }
        }
        manual.findViewById<View>(R.id.applySelvoFenButton).performClick()
        val calculator = shown<BenefitCalculatorDialog>()
        calculator.findViewById<EditText>(R.id.desiredDiscountAmountEditText).setText("3")
        calculator.findViewById<View>(R.id.calculateButton).performClick()
        // The applying container appears once the calculation for the desired amount of 3 has
        // finished; only then is apply clicked.
        await { calculator.findViewById<View>(R.id.benefitCalculatorApplyingContainer).takeIf { it.isVisible } }
        calculator.findViewById<View>(R.id.applyButton).performClick()
        val approval = shown<ShareApprovalDialog>()
        approval.findViewById<EditText>(R.id.dialogShareManagerApprovalCodeEditText).setText("123456789")
        // await polls until the confirm button becomes enabled after the code is typed, and only
        // then clicks it.
        await { approval.findViewById<View>(R.id.dialogShareManagerApprovalConfirmButton).takeIf { it.isEnabled } }.performClick()
        shown<BasketFragment>()
        val basketNow = server.data.get("baskets").single()
        // The abatement list must hold the cash share and then the two manual shares in this
        // order, and the applied discount must equal the 3 that was asked of the calculator.
        assertEquals(listOf("SH4", "RA000079", "RA000139"), basketNow.get("abatement").get("list").map { it.get("id").asText() })
        assertEquals(3, basketNow.get("appliedDiscount").get("amount").asInt())
    }
}
