/*
 * Tests the inventory flow: a scanned product raises an item's counted quantity or starts a new
 * item, and the count is saved to a subcategory. The repository object below serves one task, T1,
 * with subcategory S1 holding item P1, and it records every item update it is asked to make. The
 * view model and InventoryRepositoryImpl both read from that object. RxJava's io and main-thread
 * schedulers are swapped for trampoline before each test and reset after it, so the work runs on
 * the test thread before each assertion.
 */
package inventory

import app.data.InventoryRepository
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.usecase.InventoryUseCaseImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse
import ua.lanlefen.domain.models.network.ProductForInventory

/** The scanner's inventory dialog: counting a scanned product and saving it to a subcategory. */
@RunWith(RobolectricTestRunner::class)
class InventoryViewModelTest {

    /**
     * P1 has a factQty of 2, so one scan of P1 should bring it to 3.
     */
    private val counted = InventoryCategoryItem("P1", "Kettle", "Brand", null, null, qty = 3, factQty = 2)
    /**
     * Each update is recorded as (subcategory, default subcategory or "" when null, factQty).
     */
    private val updates = mutableListOf<Triple<String, String, Int>>()
    private val repository = object : InventoryRepository {
        override fun invalidate(shopId: String) = Completable.complete()

        override fun getInventoryTasks() =
            Observable.just(InventoryTaskResponse("T1", listOf(InventoryCategory("S1", "Kitchen", listOf(counted)))))

        // fromAction records only when the Completable is subscribed, so the list holds only
        // updates the code under test actually ran.
        override fun updateInventoryItem(subcategoryId: String, defaultSubcategoryId: String?, updatedItem: InventoryCategoryItem) =
            Completable.fromAction { updates += Triple(subcategoryId, defaultSubcategoryId.orEmpty(), updatedItem.factQty) }

        override fun completeInventory(shopId: String) = Completable.complete()

        override fun saveInventoryCategory(shopId: String, category: InventoryCategory) = Completable.complete()
    }
    private val viewModel = InventoryViewModel(
        InventoryUseCaseImpl(Preferences(RuntimeEnvironment.getApplication()), repository), Schedulers())

    @Before
    fun immediate() {
        // Trampoline runs scheduled work at once on the calling thread, so the LiveData values are
        // already set when the asserts read them.
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // The plugin hooks are global, so they are cleared for any test that runs next.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun product(id: String) = ProductForInventory(
        id, "Kettle", "Brand", ProductForInventory.Availability(1), ProductForInventory.Images("url"), null)

    @Test
    fun aSubcategoryOrItemMissingFromTheInventoryIsSkippedWithoutAnError() {
        // S9 is not a category of T1 and P9 is not in S1, so each lookup completes empty rather
        // than failing.
        val inventory = app.repository3.InventoryRepositoryImpl(Preferences(RuntimeEnvironment.getApplication()), repository)
        inventory.getCategory("S9").test().assertNoErrors().assertNoValues().assertComplete()
        inventory.getCategoryItem("S1", "P9").test().assertNoErrors().assertNoValues().assertComplete()
    }

    @Test
    fun scannedProductAddsOneToItsCountOrStartsANewItem() {
        // P1 already exists with factQty 2, and adding it once gives 3.
        viewModel.addProductToInventory("S1", product("P1"))
        assertEquals(3, viewModel.item.value!!.factQty)

        // P2 is not in S1, so a new item P2 starts with factQty 1.
        viewModel.addProductToInventory("S1", product("P2"))
        assertEquals("P2", viewModel.item.value!!.id)
        assertEquals(1, viewModel.item.value!!.factQty)
    }

    @Test
    fun countIsSavedToTheProductSubcategoryOrTheDefaultOne() {
        var done = 0
        // observeForever needs no lifecycle owner; done is counted once for each emission.
        viewModel.done.observeForever { done++ }
        viewModel.addProductToInventory("S1", product("P1"))
        // A chosen subcategory K7 is saved as (K7, S1, 3); with null, the save below falls back to
        // S1, giving (S1, S1, 3).
        viewModel.loadSubcategory("K7", "S1")
        viewModel.loadSubcategory(null, "S1")

        assertEquals(listOf(Triple("K7", "S1", 3), Triple("S1", "S1", 3)), updates)
        // Each of the two saves sends done once.
        assertEquals(2, done)
    }
}
