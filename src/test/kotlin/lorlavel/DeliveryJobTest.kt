package lorlavel

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.auth.MessagingAuthManager
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import app.data.prefs.Preferences
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.NewBasketRequest

/**
 * J19: the delivery of the active basket in its three steps. It starts from the intent that the
 * preliminary check builds (DeliveryActivity.launchFirstStep): reaching that screen from the main
 * screen walks the basket and checkout screens of other parts.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobTest {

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
    fun `J19 the basket goes to the client's saved address by the store courier, then is issued on the first free day`() {
        val main = signedInMain()
        val preferences = Preferences(RuntimeEnvironment.getApplication())
        val baskets = ApiClient(HttpClient(), MessagingAuthManager(preferences)).basketApi
        val basket = baskets.createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P200", 1)))).blockingGet()
        preferences.activeBasketId = basket.id
        DeliveryActivity.launchFirstStep(main)
        val delivery = Robolectric.buildActivity(DeliveryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // Step 1: the basket's client is the recipient; a courier needs a second phone too.
        idle()
        delivery.findViewById<View>(R.id.deliveryFirstStepRecipientView).performClick()
        val toRecipient = shadowOf(delivery).nextStartedActivityForResult
        val recipient = Robolectric.buildActivity(RecipientActivity::class.java, toRecipient.intent).setup().get()
        recipient.findViewById<EditText>(R.id.recipientSecondaryPhoneNumberMaskedEditText).setText("380501112299")
        idle()
        recipient.findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(delivery).receiveResult(toRecipient.intent, Activity.RESULT_OK, shadowOf(recipient).resultIntent)
        await { delivery.findViewById<Button>(R.id.deliveryFirstStepNextButton).takeIf { it.isEnabled } }.performClick()
        // Step 2: the client's saved address; step 3: the first day.
        await { delivery.findViewById<Button?>(R.id.deliverySecondStepNextButton)?.takeIf { it.isEnabled } }.performClick()
        await { delivery.findViewById<Button?>(R.id.deliveryThirdStepFooterDoneButton)?.takeIf { it.isEnabled } }.performClick()
        await { delivery.takeIf { it.isFinishing } }

        val shipping = baskets.getBasket(basket.id).blockingGet().delivery!!.shipping!!
        assertEquals("Main street", shipping.address!!.street!!.name)
        assertEquals("380501112299", shipping.recipient!!.secondaryPhone)

        // Issue on a date (the preliminary check's LorlaVelActivity.start): the client, the first free day.
        LorlaVelActivity.start(main)
        val onDate = Robolectric.buildActivity(LorlaVelActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        await { onDate.findViewById<Button>(R.id.lorlaVelFooterDoneButton).takeIf { it.isEnabled } }.performClick()
        await { onDate.takeIf { it.isFinishing } }
        val issue = baskets.getBasket(basket.id).blockingGet().delivery!!.lorlaVel!!
        val firstDay = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.SUNDAY }
        assertEquals("380671234567 $firstDay", "${issue.recipient.phone} ${issue.date.toInstant().atZone(ZoneOffset.UTC).toLocalDate()}")
    }
}
