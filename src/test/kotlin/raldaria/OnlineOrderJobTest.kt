/*
 * Drives the online-orders flows through real activities on Robolectric against a local test
 * server. Robolectric does not chain activities, so each helper captures the intent an activity
 * was started with, builds the target activity from it, and then forwards that activity's result
 * back to its caller. A test opens the orders screen from the main activity, finds orders by
 * phone, by scan or by id, and then takes a row's action. It forwards results back up the chain,
 * orders to main, and checks both the next screen and the server's data. order() reads and edits
 * the server's JSON directly, so a test can prepare an order or check its final status.
 */
package raldaria

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
import basket.BasketFragment
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.pdfview.PDFView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowPopupMenu
import net.quavotia.StandInServerRule
import ua.lanlefen.data.local.Database
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.onScreen
import ua.lanlefen.digitalassistant.scan
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.digitalassistant.visibleScreens
import ua.lanlefen.presentation.RaldaRiaActivity
import ua.lanlefen.presentation.paid_order.PaidOrderActivity
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity
import ua.lanlefen.scan.screens.ScanActivity

/**
 * Online orders from the start tab's online-orders button: the client's orders found by phone, by scan or by id; a paid
 * one issued or cancelled with the client's SMS code, an unpaid one made a basket (the basket tab, or its invoice).
 */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderJobTest {

    /**
     * A fresh server per test, so orders cancelled or changed in one test do not carry into
     * another.
     */
    @get:Rule val server = StandInServerRule()

    /**
     * The main activity is lazy, so it is built on first use, after the rule has started the
     * server.
     */
    private val main by lazy { signedInMain() }

    /**
     * This is the server's live JSON node, so changes made here are served to the app. single
     * fails unless exactly one order has the id.
     */
    private fun order(id: String): JsonNode = server.data.withArray("orders").single { it["id"].asText() == id }

    /** The online-orders screen that the start tab's button opened (for result). */
    private fun ordersOpened(): Pair<IntentForResult, RaldaRiaActivity> {
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        // The start tab's fragment is found by its container tag, and the helper waits until it
        // has a view.
        val start = await { main.supportFragmentManager.findFragmentByTag(ContainerType.START.name)?.view }
        // The button takes a click per 500 ms: a second opening may come sooner.
        val opened = await { start.findViewById<View>(R.id.startRaldaRiaButton).performClick(); shadowOf(main).nextStartedActivityForResult }
        // The request is returned with the screen so that its result can later be handed back to
        // main.
        return opened to Robolectric.buildActivity(RaldaRiaActivity::class.java, opened.intent).setup().get()
    }

    /** The payment row of the found order at [position], its order expanded. */
    private fun RaldaRiaActivity.paymentOf(position: Int, found: Int): View {
        val list = findViewById<RecyclerView>(R.id.ordersRecyclerView)
        // The helper waits for exactly the expected number of found orders, so it does not act on
        // a partly loaded list.
        await { list.adapter!!.itemCount.takeIf { it == found } }
        // Clicking the title expands the order. The holder is looked up again afterwards because
        // rebinding may replace it.
        await { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.titleTextView).performClick()
        val entries = await { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.itemsRecyclerView)?.takeIf { it.isShown } }
        // The payment row is the last entry of the order's nested list.
        val payment = entries.adapter!!.itemCount - 1
        // The nested list is scrolled first, so the holder at that position is bound before it is
        // read.
        return await { entries.scrollToPosition(payment); entries.findViewHolderForAdapterPosition(payment) }.itemView
    }

    /** The paid-order screen that [caller] opened, confirmed with the SMS code that the client got. */
    private fun paidOrderConfirmed(caller: Activity, orderId: String): Pair<IntentForResult, PaidOrderActivity> {
        val opened = await { shadowOf(caller).nextStartedActivityForResult }
        val paid = Robolectric.buildActivity(PaidOrderActivity::class.java, opened.intent).setup().get()
        // first_button opens the SMS verification screen for result.
        await { paid.findViewById<View>(R.id.first_button).takeIf { it.isShown } }.performClick()
        val toCode = shadowOf(paid).nextStartedActivityForResult
        val code = Robolectric.buildActivity(PaidOrderVerificationActivity::class.java, toCode.intent).setup().get()
        // retry_button asks the server to send a code. The next wait holds until the order has a
        // confirmation on the server.
        code.findViewById<View>(R.id.retry_button).performClick()
        await { order(orderId).takeIf { it.has("confirmation") } }
        // Typing the code is enough: no button is pressed, and the screen finishes on its own.
        code.findViewById<EditText>(R.id.code_input).setText("1234")
        await { code.takeIf { it.isFinishing } }
        // The verification result is forwarded by hand to the paid-order screen.
        shadowOf(paid).receiveResult(toCode.intent, Activity.RESULT_OK, shadowOf(code).resultIntent)
        return opened to paid
    }

    /** Clicks the row's button [id] once the seller has scrolled the orders to it, on the screen and enabled as the seller sees it. */
    private fun View.tap(id: Int) = findViewById<View>(id).also {
        // requestRectangleOnScreen scrolls the enclosing views to the button, and idle lets that
        // layout settle before the check.
        it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
        idle()
        assertTrue(it.isEnabled && it.onScreen())
    }.performClick()

    /** [screen], finished, hands its result to [caller], which opened it with [request]. */
    private fun finished(screen: Activity, caller: Activity, request: IntentForResult) {
        await { screen.takeIf { it.isFinishing } }
        // The screen's own result code and intent are passed on, so a cancelled screen reports as
        // cancelled.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The scan screen that [orders] opens reads [code] from the camera (a frame handed to its scanner) and gives it back. */
    private fun scanned(orders: RaldaRiaActivity, code: String, format: BarcodeFormat) {
        orders.findViewById<View>(R.id.scanButton).performClick()
        val toScan = shadowOf(orders).nextStartedActivityForResult
        // The camera permission is granted before the scan screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, toScan.intent).setup().get()
        scan.scan(code, format)
        finished(scan, orders, toScan)
    }

    @Test
    fun `a paid online order found by the client's phone is issued with the SMS code and its check opens`() {
        val (toOrders, orders) = ordersOpened()
        orders.findViewById<View>(R.id.byPhoneButton).performClick()
        // The phone number is typed without the country prefix. The history test shows it stored
        // with 380 in front.
        orders.findViewById<EditText>(R.id.phoneEditText).apply { setText("671234567") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The second order is paid: issue it.
        orders.paymentOf(1, 3).tap(R.id.takeOrder)
        // Order 100200301 is the second of the three orders found.
        val (toIssue, issue) = paidOrderConfirmed(orders, "100200301")
        Thread.sleep(5000) // the paid-order screen reads the check 5 s after the order is issued
        // The results are handed back in reverse order of opening: the issue screen to the orders
        // screen, then the orders screen to main.
        finished(issue, orders, toIssue)
        finished(orders, main, toOrders)

        // After the orders screen returns, main starts the check screen.
        val check = await { shadowOf(main).nextStartedActivity }
        assertEquals(SuccessfulDocumentActivity::class.java.name, check.component?.className)
        val shown = Robolectric.buildActivity(SuccessfulDocumentActivity::class.java, check).setup().get()
        // The check's number 100000 is formatted into the string resource.
        assertEquals(shown.getString(R.string.successful_invoice_check, "100000"), shown.findViewById<TextView>(R.id.numberText).text.toString())
    }

    @Test
    fun `the phone history keeps the five numbers searched last`() {
        val (_, orders) = ordersOpened()
        orders.findViewById<View>(R.id.byPhoneButton).performClick()
        // The database refuses the main thread, on which the test runs.
        fun history() = runBlocking(Dispatchers.IO) { Database.getInstance(orders).raldaRiaHistoryDao().getAll().map { it.value } }
        for (n in 1..6) {
            orders.findViewById<EditText>(R.id.phoneEditText).apply { setText("67000000$n") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The history grows to five entries at most. For n = 6 the test waits for 5 entries
            // that include the newest number.
            await { history().takeIf { it.size == minOf(n, 5) && "38067000000$n" in it } }
        }
        // Newest first: 6 down to 2, with the first number dropped.
        assertEquals((6 downTo 2).map { "38067000000$it" }, history())
    }

    @Test
    fun `a paid order found by scanning its barcode is cancelled with the SMS code`() {
        val (toOrders, orders) = ordersOpened()
        orders.findViewById<View>(R.id.scanButton).performClick()
        val toScan = shadowOf(orders).nextStartedActivityForResult
        // The scan button opens ScanActivity for result.
        assertEquals(ScanActivity::class.java.name, toScan.intent.component?.className)
        // The camera (a device, not run here) read the order's barcode: the scanner's result.
        shadowOf(orders).receiveResult(toScan.intent, Activity.RESULT_OK,
            Intent().putExtra(".result.scanner_data", ScanActivity.Result("2100200302005")))

        // The scan finds one order, at position 0.
        orders.paymentOf(0, 1).tap(R.id.cancelOrder)
        val (toCancel, cancel) = paidOrderConfirmed(orders, "100200302")
        finished(cancel, orders, toCancel)
        finished(orders, main, toOrders)
        assertEquals(SuccessfulDocumentActivity::class.java.name, await { shadowOf(main).nextStartedActivity }.component?.className)
        // The cancellation reached the server's data.
        assertEquals("CANCELLED", order("100200302")["status"].asText())
    }

    @Test
    fun `the scan screen does not crash when its camera fails to start, as here, and the order barcode that it reads finds the order`() {
        val (_, orders) = ordersOpened()
        // This takes the full ScanActivity path with a CODE_128 frame, unlike the previous test,
        // which hands the scanner's result in directly.
        scanned(orders, "2100200302005", BarcodeFormat.CODE_128)
        val found = orders.findViewById<RecyclerView>(R.id.ordersRecyclerView)
        assertEquals(1, await { found.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun `an order whose barcode holds a client card's prefix further on is found by scanning it`() {
        (order("100200302") as ObjectNode).put("barcode", "2100293302003")
        val (_, orders) = ordersOpened()
        orders.findViewById<View>(R.id.scanButton).performClick()
        shadowOf(orders).receiveResult(shadowOf(orders).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(".result.scanner_data", ScanActivity.Result("2100293302003")))
        val found = orders.findViewById<RecyclerView>(R.id.ordersRecyclerView)
        assertEquals(1, await { found.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun `an order whose barcode is a UPC-E is found by the code that the camera reads from it`() {
        (order("100200302") as ObjectNode).put("barcode", "0012345000065")
        val (_, orders) = ordersOpened()
        scanned(orders, "01234565", BarcodeFormat.UPC_E)
        val found = orders.findViewById<RecyclerView>(R.id.ordersRecyclerView)
        assertEquals(1, await { found.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun `an unpaid order found by its id becomes the active basket of the basket tab, or a basket whose invoice is printed`() {
        // Each call opens a new orders screen and searches by id, because both branches below
        // close the one they use.
        fun unpaidOrder(): Pair<IntentForResult, RaldaRiaActivity> = ordersOpened().also { (_, orders) ->
            orders.findViewById<View>(R.id.byIdButton).performClick()
            orders.findViewById<EditText>(R.id.searchEditText).apply { setText("100200300") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val (toBasket, byShop) = unpaidOrder()
        byShop.paymentOf(0, 1).tap(R.id.storeButton)
        finished(byShop, main, toBasket)
        // storeButton returns to main, which then shows the basket tab's fragment.
        val basket = await { main.visibleScreens().firstOrNull { it is BasketFragment && it.isVisible }?.view }
        val items = basket.findViewById<RecyclerView>(R.id.basketItemsRecyclerView)
        assertEquals("Kettle 1.7 l", await { items.getChildAt(0)?.findViewById<TextView>(R.id.basketItemNameTextView)?.text?.toString() })

        val (toInvoice, asOrdered) = unpaidOrder()
        asOrdered.paymentOf(0, 1).tap(R.id.printOrInternetButton)
        finished(asOrdered, main, toInvoice)
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        // The test waits until the invoice PDF is loaded before pressing print.
        await { invoice.findViewById<PDFView>(R.id.invoiceDocumentView).file }
        invoice.findViewById<View>(R.id.invoicePrintButton).performClick()
        val printers = await { ShadowPopupMenu.getLatestPopupMenu() }
        // The second menu item is chosen, and the assertion below names the printer that this
        // gives.
        shadowOf(printers).onMenuItemClickListener.onMenuItemClick(printers.menu.getItem(1))
        await { invoice.takeIf { it.isFinishing } }
        // The server queued exactly one print job for shop S001.
        assertEquals("Stock printer", server.data["printQueue"]["S001"].single()["printer"].asText())
    }
}
