/*
 * Runs the comparison flow end to end. Products are added through ComparisonRepositoryImpl, which
 * fetches specifications through a signed-in API client and stores them in an in-memory Room
 * database. CompareViewModel then lists and removes them per category. A second test checks the
 * lift that ItemMoveCallback gives a header product holder while it is dragged. Room queries run
 * inline and Rx runs on trampoline, while LiveData deliveries are flushed by idling the
 * Robolectric main looper after each view model action.
 */
package app.compare.holders

import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gesture.ItemMoveCallback
import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.comparison.ComparisonMapper
import app.data.impl.CompareRepositoryImpl
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.repository3.ComparisonRepositoryImpl
import app.ui.state.Success
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import layout2.ProductApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.lang.reflect.Proxy
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.FirebaseTopicManager
import ua.lanlefen.data.local.Database
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product

/** Products added to the comparison (their specifications from the server), compared in their category, one removed. */
@RunWith(RobolectricTestRunner::class)
class ComparisonJobTest {

    @get:Rule val server = StandInServerRule()
    /**
     * The inline query executor and main-thread queries make Room work finish on the calling
     * thread, so blockingAwait and the looper idle see the stored rows.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    /**
     * Closing the database and resetting the Rx plugins after each test keeps state out of the
     * next one.
     */
    @After
    fun tearDown() {
        db.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Both test products share the "fridges" category, so a single category selection lists both
     * of them.
     */
    private fun product(id: String) = jacksonObjectMapper().readValue<Product>(
        """{"id": "$id", "name": "Item $id", "brand": "Acme", "category": {"id": "fridges", "name": "Fridges"},
            "price": {"price": 1000, "bonus": 0, "discount": 0, "discountPrice": 1000, "present": 0, "relative": false},
            "availability": {"shop": 1, "otherShops": 0, "distributionCenter": 0}, "reserve": {"shop": 0},
            "labels": [], "images": {"mainUrl": "", "otherUrls": []}, "shelfSpaces": []}"""
    )

    @Test
    fun comparedProductsOfACategoryCanBeRemovedOneByOne() {
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val catalogue = ApiClient(http, MessagingAuthManager(preferences)).productService()
        // Only getSpecifications may be called: any other ProductApi method trips check and fails
        // the test, and the allowed call is forwarded to the product service built above.
        val products = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductApi::class.java)) { _, method, args ->
            check(method.name == "getSpecifications")
            catalogue.getSpecifications(args[0] as String)
        } as ProductApi
        val comparison = ComparisonRepositoryImpl(CompareRepositoryImpl(db, ComparisonMapper()), products, preferences)
        comparison.addProduct(product("P100")).blockingAwait()
        comparison.addProduct(product("P300")).blockingAwait()

        val viewModel = CompareViewModel(comparison, Schedulers())
        val seen = mutableListOf<ProductsWithSpecifications>()
        // Only Success states are kept, so loading or failure emissions never become seen.last().
        viewModel.products.observeForever { (it as? Success)?.let { s -> seen += s.value } }
        viewModel.selectCategory("fridges")
        // Idling the main looper delivers posted LiveData values before the assertion reads them.
        shadowOf(Looper.getMainLooper()).idle()
        // Products come back in the order they were added.
        assertEquals(listOf("P100", "P300"), seen.last().products.map { it.id })

        viewModel.removeProduct(CompareDetailProduct("P100", "Item P100", 1000f, ""))
        shadowOf(Looper.getMainLooper()).idle()
        // Removal reports Success(Unit), and the category list is emitted again without P100.
        assertEquals(Success(Unit), viewModel.productRemoved.value)
        assertEquals(listOf("P300"), seen.last().products.map { it.id })
    }

    @Test
    fun aProductDraggedInTheHeaderIsLiftedUntilItIsLetGo() {
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val holder = CompareProductViewHolder(LayoutInflater.from(list.context).inflate(R.layout.item_compare_detail_header_product, list, false))
        val callback = ItemMoveCallback(CompareDetailAdapter())
        // Starting a drag lifts the item to a translationZ of 24, and clearView drops it back to 0
        // once it is let go.
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG)
        assertEquals(24f, holder.itemView.translationZ)
        callback.clearView(list, holder)
        assertEquals(0f, holder.itemView.translationZ)
    }
}
