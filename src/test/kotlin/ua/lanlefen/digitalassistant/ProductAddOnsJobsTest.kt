package ua.lanlefen.digitalassistant

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.accessories.AccessoriesListFragment
import app.cart.services.ServicesFragment
import app.compare.holders.CompareDetailFragment
import app.container.ContainerNavigatorProvider
import app.container.ContainerType
import app.container.ScreenFactory
import app.seldenix.SeldenixBundlesFragment
import app.util2.PriceFormatter
import basket.BasketFragment
import com.amplitude.api.Amplitude
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import comparison.ui.ComparisonFragment
import android.widget.ToggleButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.detail.view.ProductDetailFragment
import net.quavotia.StandInServerRule
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity
import ua.lanlefen.preorder.presentation.PreorderActivity
import ua.lanlefen.product_protection.presentation.CyneVexActivity
import seldenix.SeldenixFragment
import seldenix.bundles.BundlesFragment

/**
 * What the product card offers beside the product, and the COMPARE tab. The screen is
 * tall enough to show the card's tabs below its app bar, which a seller scrolls away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ProductAddOnsJobsTest {

    /**
     * JUnit 4 makes a new test instance for each test, so each test gets its own rule instance.
     */
    @get:Rule val server = StandInServerRule()

    /**
     * Collects text depth-first. It includes EditTexts and Buttons, since both are TextViews, and
     * it never checks visibility, so hidden views count too. Example: a layout holding TextView
     * "Kyiv" and a group holding "Lviv" gives ["Kyiv", "Lviv"].
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * `containsAll` ignores order, duplicates and any extra texts. If the wait fails, the original
     * exception is dropped and the `AssertionError` lists the texts present at that moment. On
     * success it returns the full list.
     */
    private fun View.awaitTexts(vararg shown: String) =
        runCatching { await { texts().takeIf { it.containsAll(shown.toList()) } } }.getOrElse { throw AssertionError("shown: ${texts()}") }

    /**
     * `getChildAt` indexes laid-out children, not adapter positions, so 0 means the first row on
     * screen. The failure message gives the item count and height, which tells an empty adapter
     * apart from a list with no room to lay rows out.
     */
    private fun RecyclerView.awaitItem(position: Int) =
        runCatching { await { getChildAt(position) } }.getOrElse { throw AssertionError("${adapter?.itemCount} items, ${height} high") }

    /**
     * `lastOrNull` picks the newest matching screen, which matters once a second product card has
     * been pushed.
     */
    private inline fun <reified F> MainActivity.awaitScreen() = await { visibleScreens().filterIsInstance<F>().lastOrNull() }

    /** The product card, opened in the START tab the way the search screens open it. */
    private fun MainActivity.productCard(productId: String): View {
        // The tab switch and `idle()` come before the lookup by tag. The cast fails with a
        // `ClassCastException` if that tag finds some other fragment.
        findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        (supportFragmentManager.findFragmentByTag(ContainerType.START.name) as ContainerNavigatorProvider)
            .getNavigator().navigateTo(ScreenFactory.productScreenFactory(productId))
        // A card counts as loaded only when it has the contact button and a non-empty title.
        // `lastOrNull` skips older cards still in the stack.
        return await { visibleScreens().filterIsInstance<ProductDetailFragment>().lastOrNull()?.view?.takeIf {
            it.findViewById<View>(R.id.contactWithSellerButton) != null && it.findViewById<TextView>(R.id.titleTextView).text.isNotEmpty()
        } }
    }

    /**
     * `isShown` also needs every ancestor to be visible. The view is returned so that callers can
     * chain `performClick()`.
     */
    private fun View.ready(id: Int) = await { findViewById<View>(id).takeIf { it.isShown && it.isEnabled } }

    @Test
    fun `the card shows stock by shop and competitors' prices, takes a preorder, and a scan shows the protection`() {
        val main = signedInMain()
        val card = main.productCard("P100")
        // Each button is clicked only once it is shown and enabled. The activity it starts is
        // checked for its rows before the next button is used.
        card.ready(R.id.contactWithSellerButton).performClick()
        main.started<RemainsActivity>().findViewById<View>(R.id.remainsList).awaitTexts("Kyiv", "Shop on Main street", "Lviv", "Shop in the old town")
        card.ready(R.id.buyOnlineButton).performClick()
        main.started<CompetitorsActivity>().findViewById<View>(R.id.competitorsMainContainer).awaitTexts("Store across the street", "Online shop")

        card.ready(R.id.basketPreorderButton).performClick()
        val preorder = main.started<PreorderActivity>()
        preorder.findViewById<EditText>(R.id.nameEditText).setText("Анна")
        preorder.findViewById<EditText>(R.id.phoneNumberEditText).setText("671234567")
        preorder.findViewById<EditText>(R.id.countEditText).setText("2")
        await { preorder.findViewById<View>(R.id.createPreorderButton).takeIf { it.isEnabled } }.performClick()
        await { preorder.findViewById<View>(R.id.finishedPreorderNumber).takeIf { it.isShown } }
        // `single()` requires exactly one preorder holding exactly one item, so the string for
        // this case is "P100 2".
        assertEquals("P100 2", server.data["preorders"].single()["items"].single().let { "${it["id"].asText()} ${it["qty"].asInt()}" })

        main.openScannerForProtection()
        // The started-for-result record holds the intent that `receiveResult` uses to route the
        // scan back to `main`.
        val scanner = shadowOf(main).nextStartedActivityForResult
        // The scanner's result is built by hand: a `BarcodeScanned` value under the extra key that
        // the app reads.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra(".result.scanner_data", ScannerActivity.ScanResult.BarcodeScanned("4820000000017")))
        main.started<CyneVexActivity>().findViewById<View>(android.R.id.content).awaitTexts("Two more years of repair at no cost", "Large appliances")
    }

    @Test
    fun `competitors' prices, once loaded, show the basket toggle without its spinner`() {
        val main = signedInMain()
        main.productCard("P100").ready(R.id.buyOnlineButton).performClick()
        val competitors = main.started<CompetitorsActivity>()
        competitors.findViewById<View>(R.id.competitorsMainContainer).awaitTexts("Store across the street", "Online shop")
        // This is checked only after the competitors' rows have appeared, so the spinner must be
        // gone once loading is done.
        assertFalse(competitors.findViewById<View>(R.id.toggleProgress).isShown)
    }

    @Test
    fun `the card's service group opens its services, one goes to the basket with the product, the card lists its bundles, an accessory group its accessories, and the basket row's add-ons add a bundle`() {
        val main = signedInMain()
        val card = main.productCard("P100")
        // The product goes into the basket first, and the test waits until the toggle is checked,
        // before a service is added to it.
        card.ready(R.id.basketToggleButton).performClick()
        await { card.findViewById<ToggleButton>(R.id.basketToggleButton).takeIf { it.isChecked && it.isShown } }
        // Page 2 of the card's pager is the services tab, and page 3 (further down) is the
        // bundles.
        card.findViewById<ViewPager>(R.id.detailViewPager).currentItem = 2
        main.awaitScreen<ServicesFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).awaitItem(0).performClick()
        val detail = main.started<ServiceDetailActivity>()
        detail.findViewById<RecyclerView>(R.id.servicesRecyclerView).awaitItem(0).performClick()
        detail.findViewById<View>(R.id.serviceDetailLayout).awaitTexts("Installation", "499 грн")
        detail.findViewById<View>(R.id.serviceDetailLayout).ready(R.id.basketButton).performClick()
        await { detail.findViewById<TextView>(R.id.basketButton).takeIf { it.isShown && it.text == detail.getString(R.string.basket_button_plus_one) } }
        // The service must be attached under the P100 basket item, as its only service.
        assertEquals("SV1", server.data["baskets"].single()["items"].single { it["id"].asText() == "P100" }["services"].single()["id"].asText())

        card.findViewById<ViewPager>(R.id.detailViewPager).currentItem = 3
        main.awaitScreen<SeldenixBundlesFragment>().requireView().awaitTexts("Fridge 300 l", "Kettle 1.7 l")
        // This pushes a second P100 card. The accessory groups are read from that newer card.
        main.productCard("P100").findViewById<RecyclerView>(R.id.accessoriesGroupsRecyclerView).awaitItem(0).performClick()
        main.awaitScreen<AccessoriesListFragment>().requireView().awaitTexts("Kettle 1.7 l")

        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemBasket
        val basketRows = main.awaitScreen<BasketFragment>().requireView().findViewById<RecyclerView>(R.id.basketItemsRecyclerView)
        await { basketRows.getChildAt(0)?.findViewById<View>(R.id.basketItemSeldenixButton) }.clickWhenBound()
        main.awaitScreen<SeldenixFragment>().requireView().findViewById<ViewPager>(R.id.vp_seldenix).currentItem = 2
        val bundles = main.awaitScreen<BundlesFragment>().requireView().findViewById<RecyclerView>(R.id.bundlesList)
        bundles.awaitTexts("Fridge 300 l", "Kettle 1.7 l")
        bundles.awaitItem(0).ready(R.id.bundleBasketButton).performClick()
        await { bundles.getChildAt(0).findViewById<ToggleButton>(R.id.bundleBasketButton).takeIf { it.isChecked && it.isShown } }
        // `partId` is written as a JSON node rather than `asText()`, so a number prints bare. The
        // expected order is the fridge as part 0, then the kettle as part 1.
        assertEquals("P100 BN1 0, P200 BN1 1", server.data["baskets"].single()["items"].joinToString { "${it["id"].asText()} ${it["bundle"]["id"].asText()} ${it["bundle"]["partId"]}" })
        // back in the basket, the bundle's row lists both its parts; the total counts the kettle at its bundle price
        main.onBackPressed()
        await { main.awaitScreen<BasketFragment>().view?.findViewById<RecyclerView>(R.id.basketItemsRecyclerView) }.awaitTexts("Fridge 300 l", "Kettle 1.7 l")
        // 15999 + 1 = 16000 is formatted with `main`'s resources, so the test does not depend on
        // the currency format.
        await { main.findViewById<TextView>(R.id.basketPriceTextView).takeIf { it.text == PriceFormatter.format(15999 + 1, main) } }
    }

    @Test
    fun `a service added from the card's services tab is recorded for analytics`() {
        val main = signedInMain()
        val card = main.productCard("P100")
        card.ready(R.id.basketToggleButton).performClick()
        await { card.findViewById<ToggleButton>(R.id.basketToggleButton).takeIf { it.isChecked && it.isShown } }
        card.findViewById<ViewPager>(R.id.detailViewPager).currentItem = 2
        main.awaitScreen<ServicesFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).awaitItem(0).ready(R.id.basketButton).performClick()
        // Nothing is awaited between the click and the check, so the event has to be logged while
        // the click is handled.
        assertTrue(Amplitude.getInstance().loggedEvents.any { it.eventType == "PDP Services Add To Basket" })
    }

    @Test
    fun `paging through a product's bundles, a part of several items shows its buttons to switch them`() {
        // Edits to `server.data` happen before sign-in, so the card loads the changed bundles.
        val offered = server.data["addOns"]["P100"]["bundles"] as ArrayNode
        (offered[1]["items"] as ArrayNode).addObject().put("id", "P200").put("partId", 1)
        // The copies are deep, so only each copy's id changes: BN3, BN4 and BN5 for `it` = 0, 1
        // and 2. Pages 1 to 4 are then the edited bundle and its three copies.
        repeat(3) { offered.add(offered[1].deepCopy<ObjectNode>().put("id", "BN${it + 3}")) }
        val main = signedInMain()
        main.productCard("P100").findViewById<ViewPager>(R.id.detailViewPager).currentItem = 3
        val bundles = main.awaitScreen<SeldenixBundlesFragment>().requireView().findViewById<RecyclerView>(R.id.bundlesList)
        bundles.awaitItem(0)
        for (page in 1..4) {
            // Scrolling first lets the view holder at `page` be laid out. Child 1 of its inner
            // list is the part with several items.
            bundles.scrollToPosition(page)
            await { bundles.findViewHolderForAdapterPosition(page)?.itemView?.findViewById<RecyclerView>(R.id.bundleRecyclerView)?.getChildAt(1) }
                .ready(R.id.productScrollDownImageButton)
        }
    }

    @Test
    fun `products added from their cards are compared in the COMPARE tab, which opens their card`() {
        val main = signedInMain()
        // Each pass pushes a new card and waits until its compare toggle is checked before the
        // next product.
        for (id in listOf("P100", "P300")) {
            val card = main.productCard(id)
            card.ready(R.id.compareToggleButton).performClick()
            await { card.findViewById<ToggleButton>(R.id.compareToggleButton).takeIf { it.isChecked && it.isShown } }
        }
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemCompare
        val categories = main.awaitScreen<ComparisonFragment>().requireView().findViewById<RecyclerView>(R.id.comparisonRecyclerView)
        categories.awaitItem(0).performClick()
        val products = main.awaitScreen<CompareDetailFragment>().requireView().findViewById<RecyclerView>(R.id.itemCompareHeaderRecyclerView)
        products.awaitTexts("Fridge 300 l", "Washing machine 7 kg")
        // The order of the headers is not asserted by `awaitTexts`, so the P300 check below
        // confirms which card was opened.
        products.awaitItem(1).findViewById<View>(R.id.productImage).performClick()
        // The `!!` fails the test at once if the COMPARE container is not in the fragment manager.
        val tab = main.supportFragmentManager.findFragmentByTag(ContainerType.COMPARE.name)!!
        assertEquals("P300", await { tab.childFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().lastOrNull() }
            .requireArguments().getString("ua.lanlefen.digitalassistant.bundles.product_id"))
    }
}
