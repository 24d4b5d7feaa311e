package raldaria

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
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
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.presentation.RaldaRiaActivity
import ua.lanlefen.presentation.paid_order.PaidOrderActivity
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity

/**
 * J20 from the start tab: the online-orders button, the client's orders found by phone, a paid one
 * issued with the client's SMS code; its check opens on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderJobTest {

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
    fun `J20 a paid online order found by the client's phone is issued with the SMS code and its check opens`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        val start = main.supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!
        start.requireView().findViewById<View>(R.id.startRaldaRiaButton).performClick()
        val toOrders = shadowOf(main).nextStartedActivityForResult
        val orders = Robolectric.buildActivity(RaldaRiaActivity::class.java, toOrders.intent).setup().get()

        orders.findViewById<View>(R.id.byPhoneButton).performClick()
        idle()
        orders.findViewById<EditText>(R.id.phoneEditText).apply { setText("671234567") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = orders.findViewById<RecyclerView>(R.id.ordersRecyclerView)
        await { list.adapter!!.itemCount.takeIf { it == 3 } }
        idle()
        // The second order is paid: open it and issue it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleTextView).performClick()
        val entries = await { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.itemsRecyclerView)?.takeIf { it.isShown } }
        val payment = entries.adapter!!.itemCount - 1
        await { entries.scrollToPosition(payment); entries.findViewHolderForAdapterPosition(payment) }.itemView.findViewById<View>(R.id.takeOrder).performClick()
        idle()
        val toIssue = shadowOf(orders).nextStartedActivityForResult
        val issue = Robolectric.buildActivity(PaidOrderActivity::class.java, toIssue.intent).setup().get()

        issue.findViewById<View>(R.id.first_button).performClick()
        val toCode = shadowOf(issue).nextStartedActivityForResult
        val code = Robolectric.buildActivity(PaidOrderVerificationActivity::class.java, toCode.intent).setup().get()
        code.findViewById<View>(R.id.retry_button).performClick()
        Thread.sleep(500) // the SMS request goes out on the io threads; the screen shows nothing of it
        idle()
        code.findViewById<EditText>(R.id.code_input).setText("1234")
        await { code.takeIf { it.isFinishing } }

        shadowOf(issue).receiveResult(toCode.intent, Activity.RESULT_OK, shadowOf(code).resultIntent)
        Thread.sleep(5000) // the paid-order screen reads the check 5 s after the order is issued
        await { issue.takeIf { it.isFinishing } }
        shadowOf(orders).receiveResult(toIssue.intent, Activity.RESULT_OK, shadowOf(issue).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(orders).resultCode)
        shadowOf(main).receiveResult(toOrders.intent, Activity.RESULT_OK, shadowOf(orders).resultIntent)

        val check = shadowOf(main).nextStartedActivity
        assertEquals(SuccessfulDocumentActivity::class.java.name, check.component?.className)
        val shown = Robolectric.buildActivity(SuccessfulDocumentActivity::class.java, check).setup().get()
        assertEquals(shown.getString(R.string.successful_invoice_check, "100000"), shown.findViewById<TextView>(R.id.numberText).text.toString())
    }
}
