/*
 * Drives the app's checkout screens end to end under Robolectric against a server rule; each test
 * reads the rule's JSON data for results and sometimes edits it first. The helpers build the path:
 * preliminaryCheck creates a client's basket through view models, fills it and opens the
 * preliminary check; next takes the activity that the previous screen started; row and dialog
 * reach list rows and dialog views; choose runs a location chooser. Each screen is built on its
 * own, so results are handed back with receiveResult.
 */
package ua.lanlefen.digitalassistant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import net.quavotia.StandInServerRule
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.util2.PriceFormatter
import com.pdfview.PDFView
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity
import ua.lanlefen.digitalassistant.presentation.screens.installation.InstallationActivity
import ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity
import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity
import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.titleRes

/**
 * Checkout and credit as a seller walks them: the basket tab's checkout button makes
 * MainActivity start NorleLinActivity (BasketFragment.Navigator.navigateToNorleLinScreen); each next
 * screen is built from the intent that the one before started.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {

    // a server of its own for each test: the seller's baskets of another test would be in the basket tab's list
    @get:Rule val server = StandInServerRule()

    /**
     * The last basket in the server's data; after preliminaryCheck it is the one just created for
     * C1.
     */
    private fun basket() = server.data["baskets"].last()

    /**
     * Waits until this activity has started an intent with a component, asserts that the intent
     * targets A, and builds A from that intent through setup, so A runs with the extras the
     * previous screen put in.
     */
    private inline fun <reified A : Activity> Activity.next(): A {
        // Started intents without a component are taken off the queue and skipped; the sequence
        // ends at the first null, and await retries until an intent with a component appears.
        val intent = await { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The row as the list's adapter binds it (lists in collapsed or unmeasured containers lay out no rows here). */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(position: Int): View {
        // Waits until the adapter holds more than position items; the cast lets the helper create
        // and bind holders of any view type.
        val rows = await { adapter?.takeIf { it.itemCount > position } } as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A laid-out row is used when there is one; otherwise a new holder is created and bound
        // off the list, so clicks reach the listeners set during binding, but that view is not
        // attached to the RecyclerView.
        return findViewHolderForAdapterPosition(position)?.itemView
            ?: rows.createViewHolder(this, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }

    /**
     * A new basket for client C1 (the client card's) gets a fridge and the [products] (the basket tab's add), the fridge's [services]
     * (the service detail's add); the basket tab, with their rows, opens the preliminary check.
     */
    private fun preliminaryCheck(vararg services: String, products: List<String> = emptyList()): NorleLinActivity {
        val main = signedInMain()
        val models = ViewModelProvider(main, main.viewModelFactory)
        // The basket for client C1 is created the way the client card does it, and the next line
        // waits for the Success state before anything is added.
        val clientCard = models.get(client.ClientViewModel::class.java)
        clientCard.createBasket(Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null, null, null, null, null))
        await { clientCard.basketCreated.value?.takeIf { it is app.ui.state.Success<*> } }
        (listOf("P100") + products).forEachIndexed { n, id ->
            models.get(basket.BasketViewModel::class.java).choosePacket(id)
            // Each add waits until the server basket has n + 1 items, so the adds land one at a
            // time and in order, with P100, the fridge, at item 0.
            await<Int> { basket()["items"].size().takeIf { it > n } }
        }
        services.forEachIndexed { n, id ->
            models.get(basket3.BasketViewModel::class.java).addToBasket("P100", id)
            // Services go onto P100, item 0 on the server; each add waits for that item's services
            // count to reach n + 1, and a missing services field reads as null.
            await<Int> { basket()["items"][0]["services"]?.size()?.takeIf { it > n } }
        }
        // Switches to the basket tab; the create-order button is tapped only once it is both
        // enabled and shown.
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        // the fridge's row lists its services
        if (services.isNotEmpty()) await { main.findViewById<RecyclerView>(R.id.basketItemsRecyclerView)?.findViewById<TextView>(R.id.basketItemServiceName)?.text?.takeIf { it.isNotEmpty() } }
        await { main.findViewById<Button>(R.id.basketCreateOrderButton)?.takeIf { it.isEnabled && it.isShown } }.performClick()
        return main.next<NorleLinActivity>()
    }

    private fun NorleLinActivity.choosePaymentType(type: NorleLinPaymentType) {
        // Waits for the payment types to load, then finds the row whose title equals the type's
        // title string as the screen shows it.
        val types = await { findViewById<RecyclerView>(R.id.norleLinPaymentTypeRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val title = getString(type.titleRes())
        val position = (0 until types.adapter!!.itemCount).first { types.row(it).findViewById<TextView>(R.id.itemNorleLinPaymentTypeTitleTextView).text == title }
        types.row(position).performClick()
        // The tap counts as done only once the server basket stores the type under its enum name.
        await { basket()["paymentType"].asText().takeIf { it == type.name } }
        // the rendered state is the one the screen's buttons act on
        await { types.row(position).takeIf { it.isSelected } }
    }

    /**
     * Finds the dialog fragment by its tag once it has been added and returns its view;
     * requireView fails if the dialog has no view.
     */
    private fun FragmentActivity.dialog(tag: String) = await { supportFragmentManager.findFragmentByTag(tag) as? DialogFragment }.requireView()

    /** The preliminary check paid here by [type] at the first cash box of the cash box dialog. */
    private fun paidHereAtFirstCashBox(type: NorleLinPaymentType): NorleLinActivity = preliminaryCheck().apply {
        choosePaymentType(type)
        // Pay-here is tapped once enabled and opens the cash box dialog, whose first row is chosen
        // and saved.
        await { findViewById<Button>(R.id.preliminaryCashHereButton).takeIf { it.isEnabled } }.performClick()
        val cashBoxes = dialog("dialog.cashbox")
        cashBoxes.findViewById<RecyclerView>(R.id.items_recycler_view).row(0).performClick()
        await { cashBoxes.findViewById<Button>(R.id.save_button).takeIf { it.isEnabled } }.performClick()
    }

    @Test
    fun `the preliminary check shows the basket, takes a seller code, a gift card and a payment type`() {
        val check = preliminaryCheck()
        val item = check.findViewById<RecyclerView>(R.id.norleLinBasketRecyclerView).row(0)
        // Row 0 is P100, the only item in this basket.
        assertEquals("Fridge 300 l", item.findViewById<TextView>(R.id.itemNorleLinBasketTitleTextView).text.toString())

        // The row's SydeVex area opens the seller-code dialog; the saved code is expected on the
        // server as the seller in item 0's source.
        item.findViewById<View>(R.id.itemNorleLinBasketSydeVexLayout).performClick()
        val codeDialog = check.dialog("SydeVexSelectionDialog")
        (codeDialog.findViewById<View>(R.id.codeInputLayout) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("1001")
        await { codeDialog.findViewById<Button>(R.id.sydeVexSave).takeIf { it.isEnabled } }.performClick()
        assertEquals("1001", await { basket()["items"][0]["source"]?.get("seller") }.asText())

        // a gift card added on its screen is listed there and its balance is the check's
        check.findViewById<View>(R.id.giftCardsAvailableContainer).clickWhenBound()
        val giftCards = check.next<GiftCardsActivity>()
        // A 16-digit card number is typed and added; the server lists it as G1, and its balance of
        // 500 must become the check's available gift-card balance.
        giftCards.findViewById<EditText>(R.id.editText).setText("1111222233334444")
        giftCards.findViewById<View>(R.id.addButton).performClick()
        assertEquals("G1", await { giftCards.findViewById<RecyclerView>(R.id.cardsRecyclerView).row(0).findViewById<TextView>(R.id.cardIdTextView).text.toString() })
        await { check.findViewById<TextView>(R.id.giftCardsAvailableBalanceTextView).text.toString().takeIf { it == PriceFormatter.format(500f, check) } }

        check.choosePaymentType(NorleLinPaymentType.CASH_HERE)
        // the payment types scroll in one row: every payment type, scrolled to, stands within the screen's width
        val types = check.findViewById<RecyclerView>(R.id.norleLinPaymentTypeRecyclerView)
        // Each position is scrolled to and the layout is settled; a row counts when its laid-out
        // view lies fully inside the list's width, and the count must equal the item count.
        assertEquals(types.adapter!!.itemCount, (0 until types.adapter!!.itemCount).count { position ->
            types.scrollToPosition(position)
            idle()
            types.findViewHolderForAdapterPosition(position)?.itemView?.let { it.left >= 0 && it.right <= types.width } == true
        })
        // the order is placed with the code of a checked basket (the scanner's ComfyCheck mode); the main screen takes it back
        check.choosePaymentType(NorleLinPaymentType.CASH)
        check.findViewById<View>(R.id.norleLinOrderButton).clickWhenBound()
        // The scanner is not built; its intent is checked, and a result is fed back as if it had
        // scanned a checked basket's code.
        val scan = await { shadowOf(check).nextStartedActivity }
        assertEquals(ScannerActivity::class.java.name, scan.component?.className)
        shadowOf(check).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(".result.scanner_data", ScannerActivity.ScanResult.ComfyCheckCode("2000000012345")))
        // The check is expected to finish with that code wrapped as Result.ComfyCheck in its own
        // result intent.
        assertEquals(NorleLinActivity.Result.ComfyCheck("2000000012345"), shadowOf(check).resultIntent.getParcelableExtra<NorleLinActivity.Result>(".result.data.preliminary_check_activity"))
    }

    @Test
    fun `a gift card removed on its screen leaves the basket`() {
        val check = preliminaryCheck()
        check.findViewById<View>(R.id.giftCardsAvailableContainer).clickWhenBound()
        val giftCards = check.next<GiftCardsActivity>()
        giftCards.findViewById<EditText>(R.id.editText).setText("1111222233334444")
        giftCards.findViewById<View>(R.id.addButton).performClick()
        // The card is added and then removed from its row; the server basket's gift-card list must
        // end up empty.
        giftCards.findViewById<RecyclerView>(R.id.cardsRecyclerView).row(0).findViewById<View>(R.id.removeButton).performClick()
        await { basket()["giftCards"]["list"].takeIf { it.isEmpty } }
    }

    @Test
    fun `bonuses that the voice call does not confirm are asked for again at most once a second until the time is up`() {
        val attempts = AtomicInteger()
        // A repository proxy: getBasket never emits, applyBonusAmount counts each try and fails
        // with an IOException, and every other method completes.
        val basket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.basket2.BasketRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getBasket" -> Single.never<Any>()
                "applyBonusAmount" -> Completable.fromAction { attempts.incrementAndGet(); throw IOException("rejected") }
                else -> Completable.complete()
            }
        } as app.basket2.BasketRepository
        // The bonus view model is driven directly with this repository; every confirmation request
        // made by confirmByIvr fails.
        app.basket5.BonusesViewModel(basket, app.paging.Schedulers()).confirmByIvr()
        // Sixty rounds of idling plus 100 ms of real sleep let about six seconds pass.
        repeat(60) { idle(); Thread.sleep(100) }
        // At least one request must be made, and at most six in those six seconds, about one a
        // second.
        assertTrue("${attempts.get()} requests", attempts.get() in 1..6)
    }

    @Test
    fun `the seller code dialog opens again when the check screen is recreated`() {
        val check = preliminaryCheck()
        check.findViewById<RecyclerView>(R.id.norleLinBasketRecyclerView).row(0).findViewById<View>(R.id.itemNorleLinBasketSydeVexLayout).performClick()
        check.dialog("SydeVexSelectionDialog")
        // Saves the instance state while the dialog is open, as the system does before it
        // recreates an activity.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(check, it) }
        // A new activity from the same intent is set up from that bundle; its fragment manager is
        // expected to bring the dialog back under the same tag, with its code field shown.
        val recreated = Robolectric.buildActivity(NorleLinActivity::class.java, check.intent).setup(saved).get()
        assertTrue(recreated.dialog("SydeVexSelectionDialog").findViewById<View>(R.id.codeInputLayout).isShown)
    }

    @Test
    fun `the check is paid at the terminal of a chosen cash box and its document opens as a PDF`() {
        // Paid by terminal at the first cash box; the terminal screen then starts the document
        // screen.
        val check = paidHereAtFirstCashBox(NorleLinPaymentType.TERMINAL)
        val document = check.next<TerminalActivity>().next<SuccessfulDocumentActivity>()
        // The server's last check is expected to carry the check number 100000.
        assertEquals("100000", server.data["checks"].last()["checkNumber"].asText())
        document.findViewById<View>(R.id.successOrderContainer).findViewById<View>(R.id.showCheckButton).performClick()
        val pdf = document.next<CheckPdfActivity>().findViewById<PDFView>(R.id.document_view)
        // Waits for the PDF file to exist; ISO-8859-1 maps each byte to one char, so the file's
        // bytes can be searched as text.
        val text = await { pdf.file?.takeIf { it.exists() } }.readText(Charsets.ISO_8859_1)
        // Parenthesized strings are PDF literal text strings; the fridge's line and the total must
        // appear in the file as written.
        assertEquals(true, "(Fridge 300 l  1 x 15999.0)" in text && "(Total 15999.0)" in text)
    }

    @Test
    fun `the fridge's installation and insurance services are set up from the check, and the kettle's equipment task gives an order number`() {
        // P100 with services INST-C10-CONNECT and SV4, plus product P200; the total below adds
        // 15999 + 899 + 299 + 599 = 17796.
        val check = preliminaryCheck("INST-C10-CONNECT", "SV4", products = listOf("P200"))
        // the total counts the fridge's services
        await { check.findViewById<TextView>(R.id.norleLinTotalPaymentTextView).takeIf { it.text == PriceFormatter.format(15999 + 899 + 299 + 599, check) } }
        // installation: the service that needs data -> its dates -> the address form
        check.findViewById<View>(R.id.norleLinServicesEditButton).clickWhenBound()
        val installation = check.next<InstallationActivity>()
        // The service that needs data is listed first, titled Connection; its edit button opens
        // its detail screen.
        assertEquals("Connection", installation.findViewById<RecyclerView>(R.id.installationServicesRecyclerView).row(0).findViewById<TextView>(R.id.tv_title).text.toString())
        installation.findViewById<View>(R.id.installationServiceEditButton).clickWhenBound()
        val detail = installation.next<InstallationServiceDetailActivity>()
        // the city before a region asks for the region; the region, city and street come from their choosers
        detail.findViewById<View>(R.id.installationServiceDetailSelectCityEditText).performClick()
        // Tapping the city before a region only shows the empty-region toast.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == detail.getString(R.string.installation_service_detail_error_select_area_empty) } }
        // Each choice opens the chooser, types its query, expects exactly one row and hands the
        // result back; the city is given no query, so the chosen region must leave a single city.
        detail.choose(R.id.installationServiceDetailSelectAreaEditText, R.id.areasRecyclerView, "Kyiv region")
        detail.choose(R.id.installationServiceDetailSelectCityEditText, R.id.cityChoiceRecyclerView, null)
        detail.choose(R.id.installationServiceDetailStreetEditText, R.id.recyclerView, "Main")
        // The street chosen for the query Main fills the field as Main street.
        await { detail.findViewById<EditText>(R.id.installationServiceDetailStreetEditText).text.takeIf { it.toString() == "Main street" } }
        // The house, two phones and the name; each phone field takes nine digits.
        mapOf(R.id.installationServiceDetailHouseEditText to "12", R.id.installationServiceDetailPhoneMaskedEditText to "671234567",
            R.id.installationServiceDetailSecondaryPhoneMaskedEditText to "671234568", R.id.installationServiceDetailNameLastEditText to "Клієнт",
            R.id.installationServiceDetailNameFirstEditText to "Петро").forEach { (id, text) -> detail.findViewById<EditText>(id).setText(text) }
        await { detail.findViewById<Button>(R.id.installationServiceDetailDoneButton).takeIf { it.isEnabled } }.performClick()
        // Waits until the detail screen finishes, then gives the installation screen its result
        // code and intent, as if the detail screen had returned.
        shadowOf(installation).receiveResult(Intent(installation, InstallationServiceDetailActivity::class.java), await { shadowOf(detail).takeIf { detail.isFinishing } }.resultCode, shadowOf(detail).resultIntent)
        // Done's address and the service's first date are booked; the check's section says so
        await { installation.findViewById<View>(R.id.installationServiceCommonAddressTextView).takeIf { it.isShown } }
        (installation.findViewById<RecyclerView>(R.id.installationServicesRecyclerView).row(0).findViewById<ViewGroup>(R.id.date_pick).getChildAt(0) as RecyclerView).row(0).performClick()
        // The date picker's first child is a list of dates, and its first row picks the service's
        // first date; Apply then books that date together with the address.
        installation.findViewById<View>(R.id.installationServicesApplyButton).clickWhenBound()
        // The check's services status must read as data filled.
        await { check.findViewById<TextView>(R.id.norleLinServicesStatusTextView).text.takeIf { it == check.getString(R.string.preliminary_check_services_label_data_filled) } }
        // The server's installation address holds the street chosen above.
        assertEquals("Main street", basket()["installation"]["address"]["street"]["name"].asText())

        // insurance: the client's phone -> the application confirmed -> the check's insurance is done
        check.findViewById<View>(R.id.norleLinInsuranceEditButton).clickWhenBound()
        val insurance = check.next<InsuranceActivity>()
        // Waits for the loading bar to hide before the phone is typed.
        await { insurance.findViewById<View>(R.id.progress_bar).takeIf { !it.isShown } }
        insurance.findViewById<EditText>(R.id.phone_masked_edit_text).setText("671234567")
        insurance.findViewById<View>(R.id.send_button).clickWhenBound()
        val confirm = insurance.next<InsuranceConfirmActivity>()
        await { confirm.findViewById<TextView>(R.id.info_text_view).takeIf { it.text == confirm.getString(R.string.insurance_confirm_status_confirmed) } }
        confirm.findViewById<View>(R.id.continue_button).clickWhenBound()
        // Results go back down the chain by hand: from the confirmation to insurance, then from
        // insurance to the check.
        shadowOf(insurance).receiveResult(Intent(insurance, InsuranceConfirmActivity::class.java), shadowOf(confirm).resultCode, null)
        shadowOf(check).receiveResult(Intent(check, InsuranceActivity::class.java), shadowOf(insurance).resultCode, null)
        // The insurance edit button hides once the insurance step is done.
        await { check.findViewById<View>(R.id.norleLinInsuranceEditButton).takeIf { !it.isShown } }
        // The nine typed digits are expected back as the full 12-digit number, and the application
        // as confirmed.
        assertEquals("380671234567 true", basket()["insuranceApplications"][0].let { "${it["phone"].asText()} ${it["confirmed"].asBoolean()}" })

        // equipment: the client's phone -> the order's short number ends the check
        check.findViewById<View>(R.id.norleLinEquipmentButton).clickWhenBound()
        val equipment = check.dialog("EquipmentDialog")
        equipment.findViewById<EditText>(R.id.phoneNumberEditText).setText("671234567")
        equipment.findViewById<View>(R.id.equipmentButton).clickWhenBound()
        // Waits for the check to set its result; the result must carry the short order number of
        // the server's last equipment order.
        val result = await { shadowOf(check).resultIntent?.getParcelableExtra<NorleLinActivity.Result>(".result.data.preliminary_check_activity") }
        assertEquals(NorleLinActivity.Result.Equipment(server.data["equipmentOrders"].last()["orderShortNumber"].asText()), result)
    }

    @Test
    fun `a QR payment at a chosen cash box is paid and its check's document opens`() {
        // The QR payment type is paid here at the first cash box, which opens the QR payment
        // screen.
        val check = paidHereAtFirstCashBox(NorleLinPaymentType.LIQPAY_QR_CODE)
        val qr = check.next<QrPaymentActivity>()
        // the code is shown at a size a phone can scan
        val code = await { qr.findViewById<ImageView>(R.id.qrImageView).takeIf { it.drawable != null } }
        // 200 dp is turned into pixels by the display density, so the check holds on any screen
        // density.
        assertEquals(true, code.width >= 200 * qr.resources.displayMetrics.density)
        // The server's pay-here QR code must start with the PAYHERE- prefix.
        assertEquals(true, basket()["payHere"]["qrCode"].asText().startsWith("PAYHERE-"))
        qr.findViewById<View>(R.id.qr_layout).findViewById<View>(R.id.confirmButton).clickWhenBound()
        val document = qr.next<SuccessfulDocumentActivity>()
        // The pay-here check number and the server's last check must be the same.
        assertEquals(basket()["payHere"]["checkNumber"].asText(), server.data["checks"].last()["checkNumber"].asText())
        // the document's row closes it; its OK closes the QR payment, whose OK ends the preliminary check
        document.findViewById<View>(R.id.successOrderContainer).performClick()
        shadowOf(qr).receiveResult(Intent(qr, SuccessfulDocumentActivity::class.java), shadowOf(document).resultCode, null)
        // The QR screen's result is passed on only once that screen is finishing.
        shadowOf(check).receiveResult(Intent(check, QrPaymentActivity::class.java), await { shadowOf(qr).takeIf { qr.isFinishing } }.resultCode, null)
        // The check then ends with Result.Done.
        assertEquals(NorleLinActivity.Result.Done, shadowOf(check).resultIntent.getParcelableExtra<NorleLinActivity.Result>(".result.data.preliminary_check_activity"))
    }

    /** The location chooser that a tap on [field] opens, its query typed and its only row in [list] chosen: its result goes back. */
    private fun Activity.choose(field: Int, list: Int, query: String?) {
        // The tap on the field starts the chooser; startedIntent gives the intent for
        // LocationChoiceActivity, which is built into a chooser screen.
        findViewById<View>(field).performClick()
        val opened = startedIntent(LocationChoiceActivity::class.java)
        val choice = Robolectric.buildActivity(LocationChoiceActivity::class.java, opened).setup().get()
        query?.let { choice.findViewById<EditText>(R.id.locationQueryEditText).setText(it) }
        // The list must settle to exactly one child, and that row is tapped.
        await { choice.findViewById<RecyclerView>(list).takeIf { it.childCount == 1 } }.getChildAt(0).performClick()
        // The chooser's result goes back to this activity under the intent that opened it.
        shadowOf(this).receiveResult(opened, Activity.RESULT_OK, shadowOf(choice).resultIntent)
    }

    /** Draws a stroke on the signature pad as a finger would. */
    private fun View.drawStroke() {
        // All four events share one down time, and each event's time is the down time plus x in
        // ms.
        val down = SystemClock.uptimeMillis()
        // A stroke from x 10 to 90 with y = x / 2 + 5, so y goes 10, 25, 45, 50.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 90f).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(down, down + x.toLong(), action, x, x / 2 + 5, 0))
        }
    }

    /**
     * This is the only test in the class that runs in Robolectric's native graphics mode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `credit offers from the check, offers linked to the banks' clients, and a new credit client signed up to the code check`() {
        // the banks whose clients the link looks up by phone (BankLinkViewModel): their offers ask no first payment or services share
        server.data["banks"][1].let { (it as ObjectNode).put("id", "14360080"); (it["products"][0] as ObjectNode).put("servicesShare", 0.0) }
        // The server data is edited before any screen opens, so every offer built later sees these
        // bank ids and shares.
        server.data["banks"][0].let { (it as ObjectNode).put("id", "21133352"); it["products"].forEach { p -> (p as ObjectNode).put("firstPaymentShare", 0.0) } }
        val check = preliminaryCheck()
        val types = await { check.findViewById<RecyclerView>(R.id.norleLinPaymentTypeRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val title = check.getString(NorleLinPaymentType.CREDIT.titleRes())
        // The CREDIT row is tapped directly, and the next screen is the credit payment settings.
        types.row((0 until types.adapter!!.itemCount).first { types.row(it).findViewById<TextView>(R.id.itemNorleLinPaymentTypeTitleTextView).text == title }).performClick()
        val settings = check.next<CreditPaymentSettingsActivity>()
        // a first payment entered on the screen goes on to the offers
        val bar = settings.findViewById<View>(R.id.creditPaymentSettingsPaymentsCountIndicatorSeekBar)
        // The !! fails unless the first-payment field and the payments-count bar are both on
        // screen; 2000 is then typed as the first payment.
        settings.findViewById<EditText>(R.id.creditPaymentSettingsFirstPaymentEditText).takeIf { it.onScreen() && bar.onScreen() }!!.setText("2000")
        await { settings.findViewById<Button>(R.id.creditPaymentSettingsNextButton).takeIf { it.isEnabled && it.onScreen() } }.performClick()
        val offers = settings.next<RenriRoActivity>()
        // The offers screen must show the 2000 first payment as PriceFormatter formats it.
        assertEquals(PriceFormatter.formatPrice(2000f, offers.resources), offers.findViewById<TextView>(R.id.firstPaymentText).text.toString())
        val first = offers.findViewById<RecyclerView>(R.id.recyclerView).row(0)
        // Second bank's offer comes first; linking it below stores the id that was set on
        // banks[1].
        assertEquals("Second bank", first.findViewById<TextView>(R.id.bankNameText).text.toString())

        // the offer's detail -> the bank's client, found by phone, is linked with the offer
        first.findViewById<View>(R.id.creditOfferCard).performClick()
        val detail = offers.next<CreditOfferDetailActivity>()
        // The detail is ready once its title shows the bank and is on screen.
        await { detail.findViewById<TextView>(R.id.titleTextView).takeIf { it.text == "Second bank" && it.onScreen() } }
        // the offer's amounts and its Choose offer are on the screen
        await { detail.findViewById<View>(R.id.tv_price_total)?.takeIf { it.onScreen() } }
        // The action button is used only once it is on screen and labelled with the check-offer
        // string; it opens the bank client search dialog.
        await { detail.findViewById<Button>(R.id.actionButton).takeIf { it.onScreen() && it.text == detail.getString(R.string.credit_offer_detail_check_offer) } }.performClick()
        val link = detail.dialog("BankClientSearchDialog")
        link.findViewById<EditText>(R.id.talriNorSearchByPhoneNumberEditText).setText("671234567")
        // A real 300 ms pause after the phone is typed, before the found card is awaited.
        Thread.sleep(300)
        val found = await { link.findViewById<View>(R.id.talriNorSearchFoundCardView).takeIf { it.isShown } }
        // the stand-in's client has no middle name
        assertEquals("Client Petro", link.findViewById<TextView>(R.id.talriNorSearchFoundNameTextView).text.toString())
        found.performClick()
        // Choosing the found client must finish the detail with RESULT_OK and store the bank id
        // set on banks[1] and product B2-IP6 in the server's credit.
        await { detail.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("14360080 B2-IP6", basket()["credit"].let { "${it["bank"]["id"].asText()} ${it["product"]["id"].asText()}" })

        // another bank's offer added from the list -> its client, found by phone, opens as the bank's client -> bound with the offer
        val rows = offers.findViewById<RecyclerView>(R.id.recyclerView)
        // The First bank row is found by its bank name and its add button is pressed; a phone
        // search in the dialog then opens that bank's client screen.
        rows.row((0 until rows.adapter!!.itemCount).first { rows.row(it).findViewById<TextView>(R.id.bankNameText).text == "First bank" })
            .findViewById<View>(R.id.addCreditOfferImageButton).performClick()
        offers.dialog("ValmeVoDialog").findViewById<EditText>(R.id.talriNorSearchByPhoneNumberEditText).setText("671234567")
        Thread.sleep(300)
        val bankClient = offers.next<RalbeviaClientDetailActivity>()
        // Waits until the client screen has filled in the phone field.
        await { bankClient.findViewById<EditText>(R.id.phoneNumberEditText).text.takeIf { it.isNotEmpty() } }
        // each field says what it takes
        val bankHints = mapOf(R.id.surnameEditText to "Клієнт", R.id.nameEditText to "Петро", R.id.middleNameEditText to "Іванович", R.id.identificationNumberTextEditText to "1234567890")
            .map { (id, text) -> bankClient.findViewById<EditText>(id).apply { setText(text) }.let { (it.parent.parent as? TextInputLayout)?.hint } }
        // In Material's layout the hint is on the TextInputLayout two levels up from the edit
        // text; four fields must show four different hints.
        assertEquals(4, bankHints.filterNotNull().toSet().size)
        await { bankClient.findViewById<Button>(R.id.bindButton).takeIf { it.isEnabled } }.performClick()
        await { bankClient.takeIf { it.isFinishing } }
        // Binding must store the id set on banks[0] in the server's credit, and the server's first
        // client must carry the first name typed here.
        assertEquals("21133352 Петро", "${basket()["credit"]["bank"]["id"].asText()} ${server.data["clients"][0]["name"]["first"].asText()}")

        // all offers -> no client has this tax number -> the new client's form -> agreement -> signature -> code check
        await { offers.findViewById<Button>(R.id.applyAllValidOffersButton).takeIf { it.isShown } }.performClick()
        // Applying all valid offers opens a search by tax number; this number finds nobody, and
        // confirming opens the new-client form.
        val search = offers.dialog("VeldarelClientSearchDialog")
        search.findViewById<EditText>(R.id.veldarelClientSearchQuery).setText("1112223334")
        search.findViewById<View>(R.id.veldarelClientSearchFind).performClick()
        await { search.findViewById<View>(R.id.veldarelClientSearchNotFound).takeIf { it.isShown } }
        search.findViewById<View>(R.id.veldarelClientSearchConfirm).performClick()
        val form = offers.next<NewTalriNorActivity>()
        // each field says what it takes
        val hints = mapOf(R.id.newTalriNorLastNameTextEditText to "Шевченко", R.id.newTalriNorFirstNameTextEditText to "Тарас",
            R.id.newTalriNorMiddleNameTextEditText to "Григорович", R.id.newTalriNorPhoneNumberEditText to "671112233", R.id.newTalriNorBirthDateEditText to "09031990")
            .map { (id, text) -> form.findViewById<EditText>(id).apply { setText(text) }.let { (it.parent.parent as? TextInputLayout)?.hint } }
        // Five fields must show five different hints; the birth date is typed as eight digits.
        assertEquals(5, hints.filterNotNull().toSet().size)
        await { form.findViewById<Button>(R.id.newTalriNorApplyButton).takeIf { it.isEnabled } }.performClick()
        val agreement = form.next<PersonalDataAgreementActivity>()
        // The agreement is signed, then a stroke is drawn on the signature pad, and Save, once
        // enabled, opens the choice of verification type.
        await { agreement.findViewById<Button>(R.id.personalDataSignButton).takeIf { it.isEnabled } }.performClick()
        val signature = agreement.next<SignatureActivity>()
        signature.findViewById<View>(R.id.signatureView).drawStroke()
        await { signature.findViewById<Button>(R.id.signatureSaveButton).takeIf { it.isEnabled } }.performClick()
        // the choice's Call starts the call check, whose arrow goes back; its SMS starts the code check
        signature.dialog("VerificationTypeDialog").findViewById<View>(R.id.callButton).performClick()
        val callCheck = signature.next<MiteDorActivity>()
        // Jackson's withArray returns an empty array until the server records a call, so this
        // waits for the first call and checks that it went to the form's phone.
        assertEquals("380671112233", await { server.data.withArray("calls").firstOrNull() }["phone"].asText())
        // The toolbar's ImageButton is its navigation arrow; tapping it finishes the call check.
        callCheck.findViewById<ViewGroup>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        assertTrue(callCheck.isFinishing)
        callCheck.viewModelStore.clear() // as the finished screen's end does: its call check stops
        // Counts the SMS codes before the second try, so the new code is recognized by the list
        // growing.
        val codes = server.data.withArray("smsCodes").size()
        await { signature.findViewById<Button>(R.id.signatureSaveButton).takeIf { it.isEnabled } }.performClick()
        signature.dialog("VerificationTypeDialog").findViewById<View>(R.id.messageButton).performClick()
        val codeCheck = signature.next<MiteDorActivity>()
        // Waits until the list has grown past that count and takes the newest code.
        val sent = await { server.data.withArray("smsCodes").takeIf { it.size() > codes }?.last() }
        assertEquals("380671112233", sent["phone"].asText())
        // The code is typed back; confirming must finish the code check with RESULT_OK.
        codeCheck.findViewById<EditText>(R.id.codeMaskedEditText).setText(sent["code"].asText())
        await { codeCheck.findViewById<Button>(R.id.confirmButton).takeIf { it.isEnabled && it.isShown } }.performClick()
        await { codeCheck.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(codeCheck).resultCode)
        // The server's credit must hold the new client's phone, and the stored signature must be
        // more than zero bytes.
        assertEquals("380671112233 true", "${basket()["credit"]["client"]["phone"].asText()} ${basket()["signatureBytes"].asInt() > 0}")
    }
}
