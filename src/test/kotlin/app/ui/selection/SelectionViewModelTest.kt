/*
 * Drives SelectionViewModel with a ProductApi proxy that answers only getLayoutCategories, with
 * six categories, and getBrandZones, with two zones. setUp makes Rx trampoline, collects every
 * result and observes view state through a resumed AppCompatActivity, so state always holds the
 * latest SelectionData. In category mode, starting with C1 selected, toggling the other five is
 * expected to stop at five selections. The view model then emits a single Category result after
 * the later toggle and removeItems. In brand-zone mode a single tap is expected to emit the zone
 * at once.
 */
package app.ui.selection

import androidx.appcompat.app.AppCompatActivity
import app.paging.Schedulers
import app.ui.state.Success
import data.product.ProductApi
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import java.lang.reflect.Proxy

/** The layout picker checks at most five categories and hands back what was picked. */
@RunWith(RobolectricTestRunner::class)
class SelectionViewModelTest {

    private val categories = (1..6).map { LayoutCategory("C$it", "code$it", "Category $it") }
    private val zones = listOf(LayoutBrandZone("Z1", "Zone 1"), LayoutBrandZone("Z2", "Zone 2"))
    /**
     * Any other API call throws, so the tests fail if the view model calls anything but these two.
     */
    private val products = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductApi::class.java)) { _, method, _ ->
        when (method.name) {
            "getLayoutCategories" -> Single.just(categories)
            "getBrandZones" -> Single.just(zones)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ProductApi
    private val viewModel = SelectionViewModel(products, Schedulers())
    private val results = mutableListOf<LayoutPickerFragment.Result>()
    /**
     * Set by the render callback, so it can only be read after setUp's observeViewState has
     * delivered a state.
     */
    private lateinit var state: SelectionViewModel.SelectionData

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        viewModel.result.observeForever { results += it }
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The third argument maps the state to itself, so the render callback receives
        // SelectionData directly.
        viewModel.observeViewState(owner, { state = it }, { it })
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun items() = (state.items as Success).value

    @Test
    fun categoriesStopAtFiveAndApplyHandsThemBack() {
        viewModel.setMode(LayoutPickerFragment.Mode.Category(listOf(categories[0])))
        // C2 to C6 are toggled in order; C6 would be a sixth selection and is expected to be
        // refused.
        items().drop(1).forEach(viewModel::toggleItem)
        assertEquals(listOf("C1", "C2", "C3", "C4", "C5"), state.selectedItems.map { it.id })

        // C1 is toggled off before removeItems, and the one result holding C2 to C5 shows it was
        // dropped.
        viewModel.toggleItem(state.selectedItems.first())
        viewModel.removeItems(state.selectedItems)
        assertEquals(LayoutPickerFragment.Result.Category(categories.subList(1, 5)), results.single())
    }

    @Test
    fun singleBrandZoneIsHandedBackOnTap() {
        viewModel.setMode(LayoutPickerFragment.Mode.BrandZoneMode)
        viewModel.toggleItem(items()[1])
        // The second zone is tapped, and its result arrives with no further step.
        assertEquals(LayoutPickerFragment.Result.BrandZone(zones[1]), results.single())
    }
}
