/*
 * Runs the product search and product card on the signed-in main activity against a local test
 * server, driving real views through Robolectric. The first two tests depend on the server's
 * product data and change parts of it first where they need to. They start from the search tab,
 * reach results or a card, and check the views, toasts, started activities and the server's print
 * queue. Activities started for result are built from the intent main recorded, and their results
 * are handed back by hand. The last test binds ProductDetailAdapter directly, without an activity
 * or server.
 */
package search

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
import app.injection.dialog.PriceTagFormatDialog
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import product.detail.view.ProductDetailFragment
import product.list.ProductAdapter
import app.search.product.ProductSearchDialog
import net.quavotia.StandInServerRule
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.startedIntent
import ua.lanlefen.digitalassistant.started
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.saleDetail.SaleDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.digitalassistant.visibleScreens
import ua.lanlefen.feature_product.screens.gallery.GalleryActivity

/** The search from the start tab to the product card, and the product card, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // a phone's width; the card's page lies below a tall app bar
class ProductJobsTest {

    /**
     * A fresh server per test, so the added label and the print jobs do not leak between tests.
     */
    @get:Rule val server = StandInServerRule()

    /**
     * requireView throws if the start fragment has no view yet, so callers wrap it in await.
     */
    private fun MainActivity.startTab() = supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!.requireView()

    /**
     * Only rows that are laid out are searched. findViewsWithText matches text that contains the
     * given string, ignoring case.
     */
    private fun RecyclerView.row(text: String) = (0 until childCount).map(::getChildAt).firstOrNull { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }

    private fun MainActivity.searchScreen() {
        findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        // The search field is clicked only once it is shown and enabled.
        await { supportFragmentManager.findFragmentByTag(ContainerType.START.name)?.view?.findViewById<View>(R.id.startSearchTextView)?.ready() }.performClick()
    }

    /**
     * Returns null until the view is shown and enabled.
     */
    private fun <V : View> V.ready() = takeIf { it.isShown && it.isEnabled }

    /**
     * These are the items the adapter holds, not only the rows on screen. A list the adapter has
     * not received yet counts as empty.
     */
    private fun RecyclerView.names() = (adapter as ProductAdapter).currentList.orEmpty().map { it.name }

    @Test
    fun `a category found on the search screen lists its products, sorted and filtered to the shop's stock, one the shop can't supply says so, opens a card, and the quick search adds one to the basket`() {
        val main = signedInMain()
        main.searchScreen()
        val query = await { main.startTab().findViewById<EditText>(R.id.searchEditText) }
        query.setText("fridge")
        await { main.startTab().findViewById<RecyclerView>(R.id.searchResultRecyclerView).row("Large appliances") }.performClick()
        // Choosing the category lists its two products.
        val list = await { main.startTab().findViewById<RecyclerView>(R.id.searchResultList)?.takeIf { it.names().size == 2 } }
        assertEquals(listOf("Fridge 300 l", "Washing machine 7 kg"), list.names())

        await { main.findViewById<RadioButton>(R.id.sortingAscRadioButton).takeIf { it.isEnabled } }.performClick()
        // Ascending sort puts the washing machine first.
        await { list.takeIf { it.names().firstOrNull() == "Washing machine 7 kg" } }
        await { list.row("Washing machine 7 kg")?.findViewById<View>(R.id.basketToggle)?.ready() }.performClick()
        // The shop cannot supply the washing machine, so its basket toggle gives the
        // quantity-limit toast.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.basket_error_items_qty_limitation) } }

        await { main.startTab().findViewById<View>(R.id.searchResultFiltersButton).ready() }.performClick()
        val request = main.startedIntent(SearchFiltersActivity::class.java)
        val filters = Robolectric.buildActivity(SearchFiltersActivity::class.java, request).setup().get()
        await { filters.findViewById<View>(R.id.itemSearchFilterAvailabilityShopRadioButton)?.ready() }.performClick()
        // With availability set to the shop, the count reads "1 ...".
        await { filters.findViewById<TextView>(R.id.searchFiltersProductCountTextView).text.takeIf { it.startsWith("1 ") } }
        await { filters.findViewById<View>(R.id.searchFiltersShowButton).ready() }.performClick()
        // The filters result is handed back to main by hand with the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, await { shadowOf(filters).resultIntent })
        // Only the fridge passes the shop-stock filter.
        await { list.takeIf { it.names() == listOf("Fridge 300 l") } }

        await { list.getChildAt(0) }.performClick()
        await { main.visibleScreens().firstOrNull { it is ProductDetailFragment } }

        main.openBasketDetails()
        val dialog = await { main.supportFragmentManager.fragments.filterIsInstance<ProductSearchDialog>().singleOrNull()?.view }
        dialog.findViewById<EditText>(R.id.searchProductEditText).setText("1000400")
        // Typing the product id into the quick search finds the toaster.
        assertEquals("Toaster 2 slices", await { dialog.findViewById<TextView>(R.id.searchProductNameTextView).text.takeIf { it.isNotEmpty() } }.toString())
        await { dialog.findViewById<View>(R.id.searchProductBasketButton).ready() }.performClick()
        // Adding the product closes the dialog.
        await { main.supportFragmentManager.fragments.none { it is ProductSearchDialog }.takeIf { it } }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the header's row and the tab titles laid out as on a phone
    @Test
    fun `the product card shows the product and its tabs, opens the gallery and the promotions, adds it to basket and comparison and prints its price tag`() {
        (server.data.withArray("products").first { it["id"].asText() == "1000400" } as ObjectNode).putArray("labels").addObject().put("id", "L1").put("name", "Two for one")
        val main = signedInMain()
        main.searchScreen()
        val query = await { main.startTab().findViewById<EditText>(R.id.searchEditText) }
        query.setText("toaster")
        await { main.startTab().findViewById<RecyclerView>(R.id.searchResultRecyclerView).takeIf { it.childCount > 0 } }
        // Search is pressed only after suggestions appear. With one match, the card opens
        // directly.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val card = await { main.startTab().findViewById<TextView>(R.id.titleTextView)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Toaster 2 slices", card.text.toString())
        val tabs = await { main.startTab().findViewById<TabLayout>(R.id.detailTabLayout).takeIf { it.tabCount == 5 } }
        // Each of the five tab titles fits on one line at this screen width.
        assertTrue((0 until 5).all { tabs.getTabAt(it)!!.view.children.filterIsInstance<TextView>().first().lineCount == 1 })

        tabs.getTabAt(1)!!.select()
        await { main.startTab().findViewById<TextView>(R.id.specificationsGroupNameTextView) }.performClick()
        // The specifications tab lists the product's value once its group is expanded.
        assertEquals("4820000000048", await { main.startTab().findViewById<TextView>(R.id.valueSpecificationChildTextView) }.text.toString())

        tabs.getTabAt(0)!!.select()
        await { main.startTab().findViewById<RecyclerView>(R.id.productImagesRecyclerView)?.getChildAt(0) }.performClick()
        // Tapping the first image starts the gallery.
        main.startedIntent(GalleryActivity::class.java)
        await { main.startTab().findViewById<View>(R.id.promotionLogosLinearLayout).ready() }.performClick()
        val sales = main.started<SaleDetailActivity>()
        // The sale screen shows the label added above.
        await { ArrayList<View>().also { sales.findViewById<View>(R.id.saleMainContainer).findViewsWithText(it, "Two for one", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }

        await { main.startTab().findViewById<ToggleButton>(R.id.basketToggleButton).ready() }.performClick()
        await { main.startTab().findViewById<ToggleButton>(R.id.compareToggleButton).ready() }.performClick()
        await { main.startTab().findViewById<ToggleButton>(R.id.basketToggleButton).takeIf { it.isChecked && it.isShown } }
        // Both toggles end up checked, so neither click undid the other.
        await { main.startTab().findViewById<ToggleButton>(R.id.compareToggleButton).takeIf { it.isChecked && it.isShown } }

        // the price tag button stands whole in the header's row
        val priceTag = await { main.startTab().findViewById<View>(R.id.secondaryButton).ready() }
        // The visible rectangle is as wide as the view, so the button is not clipped sideways.
        assertTrue(Rect().let { priceTag.getGlobalVisibleRect(it) && it.width() == priceTag.width })
        priceTag.performClick()
        val format = await { main.supportFragmentManager.fragments.filterIsInstance<PriceTagFormatDialog>().singleOrNull()?.view }
        await { format.findViewById<View>(R.id.dialogPriceTagFormatPrintButton).ready() }.performClick()
        main.started<SuccessfulPriceTagPrintActivity>()
        // The last print job for S001 holds only the toaster's id.
        assertEquals("[\"1000400\"]", server.data.path("printQueue").path("S001").last().path("itemIds").toString())
    }

    @Test
    fun `the product's general tab shows each specification group bound with it`() {
        // The product is parsed from JSON with jacksonObjectMapper, so the test does not need the
        // server.
        val product = com.fasterxml.jackson.module.kotlin.jacksonObjectMapper().readValue(
            """{"id": "P100", "name": "Item P100", "brand": "Acme", "category": {"id": "fridges", "name": "Fridges"},
            "price": {"price": 1000, "bonus": 0, "discount": 0, "discountPrice": 1000, "present": 0, "relative": false},
            "availability": {"shop": 1, "otherShops": 0, "distributionCenter": 0}, "reserve": {"shop": 0},
            "labels": [], "images": {"mainUrl": "", "otherUrls": []}, "shelfSpaces": []}""", ua.lanlefen.domain.models.network.Product::class.java)
        val size = ua.lanlefen.domain.models.network.Specification("G1", "Size", listOf(ua.lanlefen.domain.models.network.SpecificationValue("V1", "Width", "", listOf("60 cm"))))
        val adapter = injection.screen.ProductDetailAdapter().apply { bindProduct(product, listOf(size), emptyList()) }
        // A RecyclerView with a layout manager serves as the parent for inflation, and the view
        // type is the one reported for position 1.
        val holder = adapter.createViewHolder(RecyclerView(org.robolectric.RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        // Position 1 shows the bound specification group's name.
        assertEquals("Size", holder.itemView.findViewById<TextView>(R.id.specificationsGroupNameTextView).text.toString())
    }
}
