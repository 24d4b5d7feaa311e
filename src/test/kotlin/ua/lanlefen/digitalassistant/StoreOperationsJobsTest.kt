/*
 * Drives the app's screens in Robolectric the way a seller would, one store job per test. Each
 * test starts from signedInMain and moves through fragments found with shown, then checks what the
 * screens show or what the server rule's data tree holds afterwards. The private extensions share
 * one pattern: look a view up in the current fragment's view and act on it, with await blocks that
 * yield null until a row, button or screen is ready. Robolectric only records the intents that
 * startActivity and startActivityForResult send, so the tests build each next activity themselves
 * from the recorded intent. For the same reason, scannedInto hands the scanner's result back to
 * MainActivity by hand.
 */
package ua.lanlefen.digitalassistant

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
import app.injection.dialog.PriceTagFormatDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.pdfview.PDFView
import java.util.Date
import net.quavotia.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pricetag.PriceTagFragment
import pricetag2.SearchPriceTagDialog
import ua.lanlefen.data.local.Database
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraType
import ua.lanlefen.digitalassistant.presentation.screens.categorization.CategorizationActivity
import ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
import ua.lanlefen.domain.models.entity.PriceTagEntity

/**
 * Store operations as the seller does them, from the main screen of the stand-in seller
 * signed in at shop S001, against the stand-in server. The camera is a device: a scan is a frame that
 * the test draws with zxing and hands to the scanner's frame stream, which the code's own decoder reads.
 */
@RunWith(RobolectricTestRunner::class)
class StoreOperationsJobsTest {

    @get:Rule val server = StandInServerRule()

    /**
     * Selecting itemSearch makes the bottom navigation show the tab whose container fragment is
     * tagged with ContainerType.START.name. idle lets that switch run before the lookup, and the
     * !! fails the test at once if no such container was added.
     */
    private fun MainActivity.startTab(): Fragment {
        findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        return supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!
    }

    /**
     * The screen must be of type T, resumed, and have a view. When several listed screens qualify,
     * lastOrNull takes the last one, and the block gives null while none does.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T =
        await { visibleScreens().filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }

    /**
     * The view is looked up inside this fragment's own view, so an id that several screens share
     * hits only this screen's view. requireView throws if the fragment has no view.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun Fragment.clickWhenBound(id: Int) = requireView().findViewById<View>(id).clickWhenBound()

    /**
     * findViewHolderForAdapterPosition gives null until the row at that position is laid out, so
     * the lookup sits inside await. The row's itemView is what the tests click or read.
     */
    private fun RecyclerView.row(position: Int) = await { findViewHolderForAdapterPosition(position) }.itemView

    /** The scanner activity that [caller] started, with the camera permission granted, up and running. */
    private fun scannerStartedBy(caller: Activity): ScannerActivity {
        // The permission is granted on the application before ScannerActivity is built, so the
        // scanner starts with camera access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // nextStartedActivity takes the recorded intent off Robolectric's queue, so each started
        // activity can be fetched only once. The class check fails early if the caller started
        // something else.
        val intent = await { shadowOf(caller).nextStartedActivity }
        assertEquals(ScannerActivity::class.java.name, intent.component?.className)
        // setup drives the new activity through create, start and resume, which Robolectric does
        // not do on its own for a recorded intent.
        return Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
    }

    /** [code] scanned on the scanner that [main] started for its result, and that result handed back to [main]. */
    private fun scannedInto(main: MainActivity, code: String) {
        // peek leaves the request on the queue for scannerStartedBy to take next. It also keeps
        // the request code that receiveResult needs to reach main's matching onActivityResult.
        val forResult = await { shadowOf(main).peekNextStartedActivityForResult() }
        val scanner = scannerStartedBy(main)
        scanner.scan(code)

        // Waiting until the scanner is finishing means it has ended itself, so the result code and
        // intent read next are the ones it closed with.
        await { scanner.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Robolectric does not pass results between activities on its own. The scanner's code and
        // intent are therefore delivered to main under the request the scan was started with.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun `a product found by its code gets a price tag that is printed and then kept in the history with its consignment`() {
        // Product 1000200, priced 999 with 2 in stock at shop S001, is added before signing in.
        // The search below types this id, and the print queue is checked under the same shop.
        server.data.withArray("products").addObject().put("id", "1000200").put("name", "Iron 2 kW").put("price", 999.0)
            .putObject("stock").put("S001", 2)
        val main = signedInMain()
        main.startTab().click(R.id.startPriceTagsButton)
        val tags = main.shown<PriceTagFragment>()
        // Adding by hand opens SearchPriceTagDialog over the price tag screen.
        tags.click(R.id.addManuallyTextView)

        val search = main.shown<SearchPriceTagDialog>()
        // The product id is typed and the add button is pressed once it shows. The first row of
        // the price tag list must then carry the product's name.
        search.requireView().findViewById<EditText>(R.id.searchPriceTagEditText).setText("1000200")
        await { search.requireView().findViewById<View>(R.id.searchPriceTagAddButton).takeIf { it.isShown } }.performClick()
        val row = await { tags.requireView().findViewById<RecyclerView>(R.id.priceTagItemsRecyclerView).findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Iron 2 kW", row.findViewById<TextView>(R.id.itemPriceTagNameTextView).text.toString())

        // The row's print button leads to PriceTagFormatDialog, whose second format row is chosen
        // next.
        row.findViewById<View>(R.id.itemPriceTagPrintImageButton).performClick()
        // the format chosen is marked and printed
        val format = main.shown<PriceTagFormatDialog>()
        val formats = format.requireView().findViewById<RecyclerView>(R.id.dialogPriceTagFormatsRecyclerView)
        formats.row(1).performClick()
        val chosen = await { formats.row(1).findViewById<TextView>(R.id.formatText).takeIf { it.isSelected } }
        // background.current reads the drawable that the background's state shows now, so the
        // selected and unselected rows must resolve to ColorDrawables of different colours. The
        // cast fails the test if either background is not a plain colour.
        assertNotEquals((formats.row(0).findViewById<View>(R.id.formatText).background.current as ColorDrawable).color, (chosen.background.current as ColorDrawable).color)
        format.click(R.id.dialogPriceTagFormatPrintButton)
        // Printing starts SuccessfulPriceTagPrintActivity, taken here from the intents recorded on
        // main.
        val done = await { shadowOf(main).nextStartedActivity }
        assertEquals(SuccessfulPriceTagPrintActivity::class.java.name, done.component?.className)
        // The last print job queued for S001 must hold the single item id as a JSON array and
        // format 1, the second row having been chosen.
        assertEquals("[\"1000200\"] 1", server.data.path("printQueue").path("S001").last().let { "${it["itemIds"]} ${it["format"].asText()}" })
        // The success activity is built from its intent so that its screen actually runs, since
        // Robolectric does not launch it.
        Robolectric.buildActivity(SuccessfulPriceTagPrintActivity::class.java, done).setup()
        // The history button of the price tag screen opens pricetag3.ElraTraFragment. Its first
        // history row is tapped on its clicker view to open the consignment in
        // elratra.ElraTraFragment, a different class with the same name.
        await { tags.requireView().findViewById<View>(R.id.elraTraImageButton).takeIf { it.isShown } }.performClick()
        main.shown<pricetag3.ElraTraFragment>().requireView().findViewById<RecyclerView>(R.id.history_list).row(0)
            .findViewById<View>(R.id.clicker).performClick()
        main.shown<elratra.ElraTraFragment>()
    }

    @Test
    fun `a price tag row that the list binds runs no swipe of its own`() {
        var swipes = 0
        val adapter = app.pricetag.PriceTagAdapter()
        // The third of the row's four callbacks counts calls. Binding a freshly created holder at
        // position 0 must leave that count at zero.
        adapter.replaceItems(listOf(app.pricetag.PriceTagAdapter.PriceTagRow.PriceTagItem("Fridge", "1", true, null, "1000", null, null, {}, {}, { swipes++ }, {})))
        // A RecyclerView with a LinearLayoutManager is built only to serve as the parent passed to
        // createViewHolder, with view type 0.
        adapter.bindViewHolder(adapter.createViewHolder(RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }, 0), 0)
        assertEquals(0, swipes)
    }

    @Test
    fun `back from a consignment of the price tag history the history stays`() {
        val main = signedInMain()
        // A price tag is written straight into the local database, so the history has a row
        // without printing one. subscribeOn with blockingAwait keeps the test waiting until the
        // write has finished, before the screens read it.
        Database.getInstance(main).priceTagDao().savePriceTag(PriceTagEntity(1L, "1000200", "Iron 2 kW", 2, null, Date(), Date(), null, null))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        main.startTab().click(R.id.startPriceTagsButton)
        await { main.shown<PriceTagFragment>().requireView().findViewById<View>(R.id.elraTraImageButton).takeIf { it.isShown } }.performClick()
        main.shown<pricetag3.ElraTraFragment>().requireView().findViewById<RecyclerView>(R.id.history_list).row(0)
            .findViewById<View>(R.id.clicker).performClick()
        // The consignment toolbar's ImageButton child is its navigation button, so this uses the
        // screen's own back control rather than onBackPressed.
        main.shown<elratra.ElraTraFragment>().requireView().findViewById<Toolbar>(R.id.elraTraConsignmentToolbar).children.first { it is ImageButton }.performClick()
        // the history's view is made again: the tap that opened the consignment opens it no second time
        main.shown<pricetag3.ElraTraFragment>()
        // idle lets pending work run, so a consignment opened a second time would be listed by the
        // check below.
        idle()
        assertTrue(main.visibleScreens().none { it is elratra.ElraTraFragment })
    }

    @Test
    fun `a shelf of a chosen category is scanned and its recommendations shown`() {
        // Camera access is granted before signing in. This test scans through
        // scanner.ScannerFragment inside main and never goes through scannerStartedBy, which
        // grants it elsewhere.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = signedInMain()
        // The format button opens layout.LayoutFragment, from which the category picker is opened.
        main.startTab().click(R.id.startFormatButton)
        main.shown<layout.LayoutFragment>().clickWhenBound(R.id.layoutCategoriesSelectionTextView)
        val picker = main.shown<app.ui.selection.LayoutPickerFragment>()
        // row(0) waits until the full category list has bound a first row, so the search starts
        // over a loaded list.
        val categories = picker.requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView).apply { row(0) }
        // the search field opens in place of the title; the list keeps the categories that match
        val search = picker.requireView().findViewById<EditText>(R.id.searchEditText)
        assertFalse(search.isShown)
        picker.clickWhenBound(R.id.searchImageButton)
        await { search.takeIf { it.isShown && !picker.requireView().findViewById<View>(R.id.titleTextView).isShown } }.setText("large")
        // Typing large must narrow the adapter to one category, whose name is then checked and
        // tapped.
        await { categories.takeIf { it.adapter!!.itemCount == 1 } }
        val category = categories.row(0)
        assertEquals("Large appliances", category.findViewById<TextView>(R.id.nameTextView).text.toString())
        category.performClick()
        // The picked category is applied, and the layout screen moves on to the shelf scanner.
        picker.clickWhenBound(R.id.footerApplyButton)
        main.shown<layout.LayoutFragment>().clickWhenBound(R.id.layoutNextButton)

        val shelf = main.shown<scanner.ScannerFragment>()
        // 4820000000031 is scanned on the shelf. The AddToPrintDialog that follows is cancelled,
        // and the scanner's next button moves on.
        shelf.scan("4820000000031")
        main.shown<jf.AddToPrintDialog>().click(R.id.cancel)
        shelf.clickWhenBound(R.id.layout_scanner_next_button)
        // TalvaTecFragment lists what was scanned, and its first row is awaited before
        // recommendations are asked for.
        val scanned = main.shown<app.di.order.TalvaTecFragment>()
        scanned.requireView().findViewById<RecyclerView>(R.id.talvaTecRecyclerView).row(0)
        scanned.clickWhenBound(R.id.talvaTecFormRecommendationsButton)
        // Each tab's custom view carries a title and a count, joined here as title then count for
        // every tab in order.
        val tabs = main.shown<app.renrotix.RenroTixFragment>().requireView()
            .findViewById<TabLayout>(R.id.layoutRecommendationsTabLayout)
        // Remove the scanned washer (none in stock), put the fridge of the same category, leave nothing.
        assertEquals(listOf("Remove 1", "Put 1", "Leave 0"), (0 until tabs.tabCount).map { i ->
            val tab = tabs.getTabAt(i)!!.customView!!
            "${tab.findViewById<TextView>(R.id.recommendationTabTitleTextView).text} ${tab.findViewById<TextView>(R.id.recommendationTabCountTextView).text}"
        })
    }

    @Test
    fun `the cabinet's settings open the inventory where a product is counted, its count typed, its detail opened and its category sent`() {
        val main = signedInMain()
        // Selecting the cabinet item shows MissionsFragment, whose settings button leads to
        // ProfileSettingsFragment.
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemCabinet
        val missions = main.shown<di.dialog.MissionsFragment>()
        // The settings button, found through missions.view, is tapped until
        // ProfileSettingsFragment is among the visible screens.
        tapUntil({ missions.view?.findViewById(R.id.rMissionSettingsButton) }) { main.visibleScreens().firstOrNull { it is app.di.viewmodel.ProfileSettingsFragment } }
        main.shown<app.di.viewmodel.ProfileSettingsFragment>().clickWhenBound(R.id.profileSettingsInventoryTextView)
        val categories = main.shown<app.inventory.InventoryCategoriesFragment>().requireView()
        // The first inventory category opens InventoryProductsFragment with its products.
        categories.findViewById<RecyclerView>(R.id.inventory_categories_recycler).row(0).performClick()

        val products = main.shown<app.ui.list.InventoryProductsFragment>()
        val list = products.requireView().findViewById<RecyclerView>(R.id.inventoryProductsRecyclerView)
        // A short tap on plus must show a fact count of 1 in the first row.
        list.row(0).findViewById<View>(R.id.itemInventoryProductPlusImageButton).performClick()
        await { list.row(0).findViewById<TextView>(R.id.itemInventoryProductFactTextView).takeIf { it.text.toString() == "1" } }
        // a long tap on plus asks for the count: its confirm button waits for a number
        list.row(0).findViewById<View>(R.id.itemInventoryProductPlusImageButton).performLongClick()
        val count = main.shown<app.factcount.FactCountDialog>().requireView()
        // With the value field empty, the confirm button is disabled. After 3 is typed and
        // confirmed, the row must show 3, not 1 + 3 = 4, so the typed value replaces the count.
        assertFalse(count.findViewById<View>(R.id.dialogInventoryFactCountConfirmButton).isEnabled)
        count.findViewById<EditText>(R.id.dialogInventoryFactCountValueEditText).setText("3")
        count.findViewById<View>(R.id.dialogInventoryFactCountConfirmButton).clickWhenBound()
        await { list.row(0).findViewById<TextView>(R.id.itemInventoryProductFactTextView).takeIf { it.text.toString() == "3" } }
        // the list passes on one of its events (a count asked, a product opened, the category done) each half second: a dropped tap is tapped again
        val detail = tapUntil({ list.findViewHolderForAdapterPosition(0)?.itemView }) {
            // The newest resumed InventoryDetailFragment that has a view is taken, the same rule
            // as in shown.
            main.visibleScreens().filterIsInstance<app.injection.form.InventoryDetailFragment>().lastOrNull { it.isResumed && it.view != null }
        }.requireView()
        // The detail screen must show the same fact count of 3 as the list row.
        await { detail.findViewById<TextView>(R.id.tvFactQty).takeIf { it.text.toString() == "3" } }
        detail.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        // Done stays on the screen below the list
        assertTrue(await { products.view?.findViewById<View>(R.id.inventoryProductsDoneButton)?.takeIf { it.isShown } }.onScreen())
        // Done is tapped until an AlertDialog is the latest dialog. Its positive button then sends
        // the category's counts.
        tapUntil({ products.view?.findViewById(R.id.inventoryProductsDoneButton) }) { ShadowDialog.getLatestDialog() as? AlertDialog }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sent count is read from the server's data under shop S001, category SC1 and product
        // P100. takeIf on isInt gives null until that node is a number, and the number must equal
        // the 3 typed above.
        val counted = await { server.data.path("inventoryCounts").path("S001").path("SC1").path("P100").takeIf { it.isInt } }
        assertEquals(3, counted.asInt())
    }

    @Test
    fun `the scanner started from the start screen returns the scanned product and the main screen opens its card`() {
        val main = signedInMain()
        // The start screen's scan button starts the scanner for a result, and scanning
        // 4820000000024 returns that product to main.
        main.startTab().click(R.id.startScanButton)
        scannedInto(main, "4820000000024")
        val card = main.shown<product.detail.view.ProductDetailFragment>()
        // The product card must be a child of the START tab's container fragment, so it opens
        // within the start tab.
        assertTrue(main.supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!.childFragmentManager.fragments.contains(card))
    }

    @Test
    fun `a card scanned from the basket opens over the start tab's client QR screen, and back from it shows that screen's QR code again and its back button works`() {
        val main = signedInMain()
        // The client QR screen, app.cma.CmaFragment, is opened on the start tab before switching
        // to the basket.
        main.startTab().click(R.id.startCmaButton)
        val cma = main.shown<app.cma.CmaFragment>()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        val items = main.shown<basket.BasketFragment>().requireView().findViewById<RecyclerView>(R.id.basketItemsRecyclerView)
        // The first bound basket row that has a footer scanner button is found, and its tap starts
        // the scanner for a result.
        await { items.children.firstNotNullOfOrNull { it.findViewById<View>(R.id.basketItemFooterScannerButton) } }.performClick()
        scannedInto(main, "4820000000024")
        // Going back to the start tab is where the scanned product's card must show, over the QR
        // screen.
        main.startTab()
        main.shown<product.detail.view.ProductDetailFragment>()

        main.onBackPressed()
        // === requires the very same CmaFragment instance, not a new one. Its QR image must then
        // get a drawable again.
        assertTrue(cma === main.shown<app.cma.CmaFragment>())
        await { cma.view?.findViewById<android.widget.ImageView>(R.id.code_image_view)?.drawable }
        // The QR screen's own back button must then lead to start.StartFragment.
        cma.click(R.id.back_button)
        main.shown<start.StartFragment>()
    }

    /**
     * The shelf plan starts at JaltaraActivity, from the call that its list makes (JaltaraCategoriesFragment,
     * which no screen of the program opens).
     */
    @Test
    fun `a categorization journal's code scanned on the start screen and a shelf plan open as PDF documents`() {
        val main = signedInMain()
        main.startTab().click(R.id.startScanButton)
        val scanner = scannerStartedBy(main)
        scanner.scan("CAT-0042", BarcodeFormat.CODE_128)

        // The code is scanned as CODE_128, and the scanner itself starts CategorizationActivity,
        // so the intent is taken from the scanner, not from main.
        val document = await { shadowOf(scanner).nextStartedActivity }
        assertEquals(CategorizationActivity::class.java.name, document.component?.className)
        val shown = Robolectric.buildActivity(CategorizationActivity::class.java, document).setup().get()
        // The toolbar takes the scanned code as its title, and the PDFView's file holds the
        // journal.
        assertEquals("CAT-0042", shown.findViewById<Toolbar>(R.id.toolbar).title)
        val pdf = shown.findViewById<PDFView>(R.id.documentView).file
        // ISO_8859_1 maps every byte to exactly one character, so the PDF's bytes can be searched
        // as text. The match looks for a Tj text operator carrying the fridge line, with its code
        // and stock 3.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).contains("(Fridge 300 l  4820000000017  stock 3) Tj"))

        // JaltaraActivity.start is called with main, and the activity is then built from the
        // intent recorded on main.
        JaltaraActivity.start(main, JaltaraCategory(
            "digital-assist/mobile/planograms/files/hall.pdf", "Hall", "Shop hall layout", JaltaraType.Layout))
        val plan = Robolectric.buildActivity(JaltaraActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Hall", plan.findViewById<Toolbar>(R.id.jaltaraToolbar).title)
        // The file is awaited rather than read at once. Its text must hold the Shop hall layout
        // line that was given as the category's third argument, while the second argument, Hall,
        // is the toolbar title.
        val file = await { plan.findViewById<PDFView>(R.id.jaltaraPdfView).file }
        assertTrue(file.readText(Charsets.ISO_8859_1).contains("(Shop hall layout) Tj"))
    }
}
