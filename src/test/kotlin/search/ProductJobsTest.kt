package search

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.container.ContainerType
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.detail.view.ProductDetailFragment
import product.list.ProductAdapter
import app.search.product.ProductSearchDialog
import stubs.server.StandInServer
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.await
import ua.lanlefen.digitalassistant.idle
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity
import ua.lanlefen.digitalassistant.signedInMain
import ua.lanlefen.digitalassistant.visibleScreens
import ua.lanlefen.feature_product.screens.gallery.GalleryActivity

/** J8 (search from the start tab to the product card) and J9 (the product card) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the card's page lies below a tall app bar
class ProductJobsTest {

    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }

    @After
    fun stopServer() = server.stop()

    private fun MainActivity.startTab() = supportFragmentManager.findFragmentByTag(ContainerType.START.name)!!.requireView()

    private fun RecyclerView.row(text: String) = (0 until childCount).map(::getChildAt).first { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }

    private fun RecyclerView.names() = (adapter as ProductAdapter).currentList.orEmpty().map { it.name }

    @Test
    fun `J8 a category found on the search screen lists its products, sorted and filtered, opens a card, and the quick search adds one to the basket`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        main.startTab().findViewById<View>(R.id.startSearchTextView).performClick()
        idle()
        val query = main.startTab().findViewById<EditText>(R.id.searchEditText)
        query.setText("fridge")
        val found = await { main.startTab().findViewById<RecyclerView>(R.id.searchResultRecyclerView).takeIf { it.childCount > 0 } }
        found.row("Large appliances").performClick()
        val list = await { main.startTab().findViewById<RecyclerView>(R.id.searchResultList)?.takeIf { it.names().size == 2 } }
        assertEquals(listOf("Fridge 300 l", "Washing machine 7 kg"), list.names())

        main.findViewById<RadioButton>(R.id.sortingAscRadioButton).performClick()
        await { list.takeIf { it.names().firstOrNull() == "Washing machine 7 kg" } }

        main.startTab().findViewById<View>(R.id.searchResultFiltersButton).performClick()
        val request = shadowOf(main).nextStartedActivity
        val filters = Robolectric.buildActivity(SearchFiltersActivity::class.java, request).setup().get()
        await { filters.findViewById<TextView>(R.id.searchFiltersProductCountTextView).text.takeIf { it.isNotEmpty() } }
        filters.findViewById<View>(R.id.searchFiltersShowButton).performClick()
        idle()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        await { list.takeIf { it.names().size == 2 } }

        list.getChildAt(0).performClick()
        idle()
        assertEquals(true, main.visibleScreens().any { it is ProductDetailFragment })

        main.openBasketDetails()
        idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ProductSearchDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.searchProductEditText).setText("1000400")
        assertEquals("Toaster 2 slices", await { dialog.findViewById<TextView>(R.id.searchProductNameTextView).text.takeIf { it.isNotEmpty() } }.toString())
        dialog.findViewById<View>(R.id.searchProductBasketButton).performClick()
        await { main.supportFragmentManager.fragments.none { it is ProductSearchDialog }.takeIf { it } }
    }

    @Test
    fun `J9 the product card shows the product and its tabs, opens the gallery and adds it to basket and comparison`() {
        val main = signedInMain()
        main.findViewById<BottomNavigationView>(R.id.mainNavigationView).selectedItemId = R.id.itemSearch
        idle()
        main.startTab().findViewById<View>(R.id.startSearchTextView).performClick()
        idle()
        val query = main.startTab().findViewById<EditText>(R.id.searchEditText)
        query.setText("toaster")
        await { main.startTab().findViewById<RecyclerView>(R.id.searchResultRecyclerView).takeIf { it.childCount > 0 } }
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val card = await { main.startTab().findViewById<TextView>(R.id.titleTextView)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Toaster 2 slices", card.text.toString())
        val tabs = main.startTab().findViewById<com.google.android.material.tabs.TabLayout>(R.id.detailTabLayout)
        assertEquals(5, tabs.tabCount)

        tabs.getTabAt(1)!!.select()
        await { main.startTab().findViewById<TextView>(R.id.specificationsGroupNameTextView) }.performClick()
        assertEquals("4820000000048", main.startTab().findViewById<TextView>(R.id.valueSpecificationChildTextView).text.toString())

        tabs.getTabAt(0)!!.select()
        await { main.startTab().findViewById<RecyclerView>(R.id.productImagesRecyclerView)?.takeIf { it.childCount > 0 } }!!.getChildAt(0).performClick()
        assertEquals(GalleryActivity::class.java.name, await { shadowOf(main).nextStartedActivity }.component?.className)

        main.startTab().findViewById<View>(R.id.basketToggleButton).performClick()
        main.startTab().findViewById<View>(R.id.compareToggleButton).performClick()
        await { server.data.get("baskets").flatMap { it.path("items") }.any { it.path("id").asText() == "1000400" }.takeIf { it } }
        await { main.startTab().findViewById<android.widget.ToggleButton>(R.id.compareToggleButton).takeIf { it.isChecked && it.visibility == View.VISIBLE } }

        main.startTab().findViewById<View>(R.id.secondaryButton).performClick()
        idle()
        assertEquals(true, main.supportFragmentManager.fragments.any { it is app.injection.dialog.PriceTagFormatDialog })
    }
}
