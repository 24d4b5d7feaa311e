/*
 * Drives the app's activities under Robolectric with the rule's server behind them. The first test
 * fills a basket with two products and moves each to a delivery group through its dialog. It then
 * follows the preliminary check into the delivery steps, the inspection report and the issue on a
 * date, and reads the saved baskets back through the API. The second test recreates the delivery
 * screen on its third step. Each UI step waits through await on a block that yields null until the
 * wanted state is reached. Screens started for a result are built by hand, and their result
 * intents are passed back with receiveResult.
 */
package lorlavel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auth.MessagingAuthManager
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import app.data.prefs.Preferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import delivery.shipment.DeliveryInBasketDialog
import delivery.thirdstep.DeliveryThirdStepFragment
import app.delivery.DeliveryViewModel
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.quavotia.StandInServerRule
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity
import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.digitalassistant.started
import ua.lanlefen.digitalassistant.startedIntent
import ua.lanlefen.digitalassistant.visibleScreens

/**
 * The basket tab's delivery-type dialog puts a fridge in delivery and a kettle in issue on a date; the
 * preliminary check opens the delivery in its three steps, then the fridge's inspection report, and the issue on a date.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobTest {

    /**
     * Besides answering HTTP calls, the rule exposes server.data, which the test reads to check
     * what the app stored.
     */
    @get:Rule val server = StandInServerRule()

    @Test
    fun `basket items moved to delivery and issue on a date, the check sends one by courier to a saved address's street, opens its inspection report, issues one on the first free day`() {
        val main = signedInMain()
        // With main as owner, the provider returns the instance the activity itself uses, so
        // choosePacket acts on the screen's basket.
        val basketModel = ViewModelProvider(main, main.viewModelFactory).get(basket.BasketViewModel::class.java)
        // Each product is awaited until it is in the server's only basket before the next one is
        // added; single() also asserts that exactly one basket exists.
        for (product in listOf("P100", "P200")) {
            basketModel.choosePacket(product)
            await { server.data["baskets"].single()["items"].takeIf { it.any { item -> item["id"].asText() == product } } }
        }
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        // The fridge is moved to the group "Доставка" and the kettle to "ВыдачНаДат"; moveToGroup
        // checks each on the server.
        main.moveToGroup("Fridge 300 l", R.id.deliveryTypeDeliveryRadioButton, "Доставка")
        main.moveToGroup("Kettle 1.7 l", R.id.deliveryTypeOnDateRadioButton, "ВыдачНаДат")
        // The create-order button is clicked only once it is both enabled and shown.
        await { main.findViewById<Button>(R.id.basketCreateOrderButton)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        val check = main.started<NorleLinActivity>()

        await { check.findViewById<View>(R.id.typeDeliveryEditButton).takeIf { it.isShown } }.performClick()
        val delivery = check.started<DeliveryActivity>()

        // Step 1: the recipient (a courier needs a second phone too), then the address saved for the phone. A phone
        // with no saved address shows that it has none, and Next waits for one.
        await { delivery.findViewById<View>(R.id.deliveryFirstStepRecipientView).takeIf { it.hasOnClickListeners() } }.performClick()
        // The recipient screen is opened for a result; phone 631112233, with secondary phone
        // 501112299, has no saved address.
        val toNoAddresses = await { shadowOf(delivery).nextStartedActivityForResult }
        shadowOf(delivery).receiveResult(toNoAddresses.intent, Activity.RESULT_OK, recipientTyped(toNoAddresses.intent, "501112299", "631112233"))
        val none = delivery.getString(R.string.delivery_first_step_empty_title_no_saved_addresses)
        await { delivery.findViewById<TextView>(R.id.deliveryFirstStepEmptyMessageTitle).takeIf { it.isShown && it.text == none } }
        // With no address to choose, Next stays disabled.
        assertFalse(delivery.findViewById<Button>(R.id.deliveryFirstStepNextButton).isEnabled)
        delivery.findViewById<View>(R.id.deliveryFirstStepRecipientView).performClick()
        val toRecipient = await { shadowOf(delivery).nextStartedActivityForResult }
        // The second pass uses the default phone 671234567, which has one saved address, so the
        // list below settles at one row.
        shadowOf(delivery).receiveResult(toRecipient.intent, Activity.RESULT_OK, recipientTyped(toRecipient.intent, "501112299"))
        await { delivery.findViewById<RecyclerView>(R.id.deliveryFirstStepSavedAddressesRecyclerView).adapter!!.itemCount.takeIf { it == 1 } }
        await { delivery.findViewById<Button>(R.id.deliveryFirstStepNextButton).takeIf { it.isEnabled } }.performClick()
        // Step 2: the saved address's region and city chosen anew, the parcel service's pickup point, then back to the
        // city's courier with another street; step 3: the first day.
        await { delivery.findViewById<Button?>(R.id.deliverySecondStepNextButton)?.takeIf { it.isEnabled } }
        // The region is chosen again, and the city field is then awaited to be empty before a city
        // is picked.
        delivery.choose(R.id.deliverySecondStepAreaEditText, R.id.areasRecyclerView, "Kyiv region")
        await { delivery.findViewById<EditText>(R.id.deliverySecondStepCityEditText).takeIf { it.text.isEmpty() } }
        // The city's list is used without a query, which works only while it shows exactly one
        // row.
        delivery.choose(R.id.deliverySecondStepCityEditText, R.id.cityChoiceRecyclerView, null)
        // The department option is taken first, and its only pickup point fills the field with its
        // full text.
        await { delivery.findViewById<View>(R.id.deliverySecondStepOnDepartmentRadioButton).takeIf { it.isShown } }.performClick()
        await { delivery.findViewById<View>(R.id.departmentEditText).takeIf { it.isShown } }
        delivery.choose(R.id.departmentEditText, R.id.departmentList, null)
        await { delivery.findViewById<EditText>(R.id.departmentEditText).takeIf { it.text.toString() == "Pickup point 1, Station street 5" } }
        // Switching back to the address option brings up the street field; the query "Station"
        // gives "Station street".
        delivery.findViewById<View>(R.id.deliverySecondStepOnAddressRadioButton).performClick()
        await { delivery.findViewById<View>(R.id.deliverySecondStepStreetEditText).takeIf { it.isShown } }
        delivery.choose(R.id.deliverySecondStepStreetEditText, R.id.recyclerView, "Station")
        await { delivery.findViewById<EditText>(R.id.deliverySecondStepStreetEditText).takeIf { it.text.toString() == "Station street" } }
        await { delivery.findViewById<Button>(R.id.deliverySecondStepNextButton).takeIf { it.isEnabled } }.performClick()
        // The third step's done button finishes the delivery activity, which is awaited before the
        // server is read.
        await { delivery.findViewById<Button?>(R.id.deliveryThirdStepFooterDoneButton)?.takeIf { it.isEnabled } }.performClick()
        await { delivery.takeIf { it.isFinishing } }

        // A separate API client built on the application's Preferences reads the stored baskets.
        val baskets = ApiClient(HttpClient(), MessagingAuthManager(Preferences(RuntimeEnvironment.getApplication()))).basketApi
        val shipping = baskets.getBaskets().blockingGet().single { it.delivery?.shipping != null }.delivery!!.shipping!!
        // The secondary phone typed as 501112299 is stored with the 380 prefix, as 380501112299.
        assertEquals("Station street 380501112299", "${shipping.address!!.street!!.name} ${shipping.recipient!!.secondaryPhone}")

        // The delivered fridge's inspection report, once the delivery is filled in.
        await { check.findViewById<View>(R.id.inspectionReportEditButton).takeIf { it.isShown && it.isEnabled } }.performClick()
        // Only the fridge went to delivery, so the report's first row is the fridge.
        val report = check.started<InspectionReportActivity>()
        val fridge = await { report.findViewById<RecyclerView>(R.id.inspectionReportRecyclerView).getChildAt(0) }
        assertEquals("Fridge 300 l", fridge.findViewById<TextView>(R.id.productName).text.toString())
        // an unpacked fridge's comment with Latin letters or digits is refused in the rule's words
        fridge.findViewById<View>(R.id.itemInspectionReportUnpackedRadioButton).performClick()
        fridge.findViewById<EditText>(R.id.itemInspectionReportCommentEditText).setText("Box 1")
        assertEquals("Write it without Latin letters or digits", fridge.findViewById<TextView>(R.id.itemInspectionReportCommentErrorTextView).text.toString())

        // Issue on a date: the recipient, the first free day.
        await { check.findViewById<View>(R.id.typeOnDateEditButton).takeIf { it.isShown } }.performClick()
        val onDate = check.started<LorlaVelActivity>()
        await { onDate.findViewById<View>(R.id.recipientView).takeIf { it.hasOnClickListeners() && it.isEnabled } }.performClick()
        val toOnDateRecipient = await { shadowOf(onDate).nextStartedActivityForResult }
        // No secondary phone is typed, and the default phone 671234567 is stored as 380671234567.
        shadowOf(onDate).receiveResult(toOnDateRecipient.intent, Activity.RESULT_OK, recipientTyped(toOnDateRecipient.intent, null))
        val done = await { onDate.findViewById<Button>(R.id.lorlaVelFooterDoneButton).takeIf { it.isEnabled } }
        // the recipient was typed with no patronymic
        assertEquals("Клієнт Петро", (onDate.findViewById<ViewGroup>(R.id.recipientView).getChildAt(0) as TextView).text.toString())
        done.performClick()
        await { onDate.takeIf { it.isFinishing } }
        val issue = baskets.getBaskets().blockingGet().single { it.delivery?.lorlaVel != null }.delivery!!.lorlaVel!!
        // The first free day starts from tomorrow and skips Sunday: on a Saturday, tomorrow is
        // skipped and the result is Monday.
        val firstDay = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.SUNDAY }
        // The stored date is read in UTC before it is compared with the local first day.
        assertEquals("380671234567 $firstDay", "${issue.recipient.phone} ${issue.date.toInstant().atZone(ZoneOffset.UTC).toLocalDate()}")
    }

    @Test
    fun `the delivery's third step, recreated as on a turn of the device, stays open with its service`() {
        val main = signedInMain()
        // launchFirstStep starts the screen from main; its intent is then used to build an
        // activity the test can recreate.
        DeliveryActivity.launchFirstStep(main)
        val screen = Robolectric.buildActivity(DeliveryActivity::class.java, main.startedIntent(DeliveryActivity::class.java)).setup()
        // the second step's Next hands the third step its request and service
        screen.get().router.navigate(DeliveryViewModel.DeliveryNavigation.ThirdStep(DeliveryChangeRequest(), "SV1"))
        await { screen.get().findViewById<View?>(R.id.deliveryThirdStepFooterDoneButton) }
        // recreate() goes through the same teardown and restore as a turn of the device; idle()
        // lets the restored fragments settle.
        val recreated = screen.recreate().get()
        idle()
        // The top fragment after the restore is still the third step.
        assertTrue(recreated.supportFragmentManager.fragments.last() is DeliveryThirdStepFragment)
    }

    /** The basket tab's item [name] moved to the delivery group [radio] by its delivery-type dialog; the stand-in has it in [group]. */
    private fun MainActivity.moveToGroup(name: String, radio: Int, group: String) {
        // the seller scrolls the list down to the item's row
        await { findViewById<RecyclerView?>(R.id.basketItemsRecyclerView)?.run { children.firstOrNull { it.findViewById<TextView>(R.id.basketItemNameTextView)?.text == name } ?: null.also { scrollBy(0, height / 2) } } }
            .findViewById<View>(R.id.basketItemDeliveryTypeButton).performClick()
        // The dialog is looked up among the visible screens, and its root view is taken with
        // requireView.
        val dialog = await { visibleScreens().firstOrNull { it is DeliveryInBasketDialog && it.isVisible } }.requireView()
        await { dialog.findViewById<View>(radio).takeIf { it.isEnabled } }.performClick()
        await { dialog.findViewById<View>(R.id.saveButton).takeIf { it.isEnabled } }.performClick()
        // The dialog counts as closed once no DeliveryInBasketDialog is among the visible screens.
        await { visibleScreens().takeIf { screens -> screens.none { it is DeliveryInBasketDialog } } }
        // The server's copy of the item must now be in the given group.
        val item = server.data["baskets"].single()["items"].single { it["name"].asText() == name }
        assertEquals(group, item["delivery"]["serviceGroup"]["id"].asText())
    }

    /**
     * The location choice that a click on [field] opens, its query typed (past its debounce) and its only
     * row in [list] chosen: its result goes back to the delivery screen.
     */
    private fun DeliveryActivity.choose(field: Int, list: Int, query: String?) {
        findViewById<View>(field).performClick()
        // The location-choice screen opened for a result is built by hand from the captured
        // intent.
        val opened = await { shadowOf(this).nextStartedActivityForResult }
        val choice = Robolectric.buildActivity(LocationChoiceActivity::class.java, opened.intent).setup().get()
        // The query is typed only when one is given; the code then waits until the list shows
        // exactly one row.
        query?.let { choice.findViewById<EditText>(R.id.locationQueryEditText).setText(it) }
        await { choice.findViewById<RecyclerView>(list).takeIf { it.childCount == 1 } }.getChildAt(0).performClick()
        // The chosen row's result intent is handed back to the delivery screen as RESULT_OK.
        shadowOf(this).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(choice).resultIntent)
    }

    /** The recipient screen the caller opened, filled in and confirmed: its result. */
    private fun recipientTyped(opened: Intent, secondaryPhone: String?, phone: String = "671234567"): Intent {
        // Phone defaults to 671234567; the surname and name are always "Клієнт" and "Петро".
        val recipient = Robolectric.buildActivity(RecipientActivity::class.java, opened).setup().get()
        recipient.findViewById<EditText>(R.id.recipientPhoneNumberMaskedEditText).setText(phone)
        secondaryPhone?.let { recipient.findViewById<EditText>(R.id.recipientSecondaryPhoneNumberMaskedEditText).setText(it) }
        recipient.findViewById<EditText>(R.id.recipientSurnameEditText).setText("Клієнт")
        recipient.findViewById<EditText>(R.id.recipientNameEditText).setText("Петро")
        // Confirm is clicked once enabled, and the screen must end with RESULT_OK for its intent
        // to be returned.
        await { recipient.findViewById<View>(R.id.confirmButton).takeIf { it.isEnabled } }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(recipient).resultCode)
        return shadowOf(recipient).resultIntent
    }
}
