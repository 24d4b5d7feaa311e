/*
 * Exercises CompareRepositoryImpl directly against an in-memory Room database. It saves products
 * with their specifications per seller and reads the grouped results back through LiveData. Two
 * sellers share a product id, so the test can show that their comparisons stay apart.
 */
package app.data.impl

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import app.comparison.ComparisonMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Specification
import ua.lanlefen.domain.models.network.SpecificationValue

@RunWith(RobolectricTestRunner::class)
class CompareRepositoryImplTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()
    private val repository = CompareRepositoryImpl(db, ComparisonMapper())

    @After
    fun close() = db.close()

    /**
     * The category id is a parameter so products can be split across categories; the price and
     * image fields are fixed.
     */
    private fun product(id: String, category: String) = jacksonObjectMapper().readValue<Product>(
        """{"id": "$id", "name": "Item $id", "brand": "Acme", "category": {"id": "$category", "name": "Cat $category"},
            "price": {"price": 1000, "bonus": 0, "discount": 100, "discountPrice": 900, "present": 0, "relative": false},
            "availability": {"shop": 1, "otherShops": 0, "distributionCenter": 0}, "reserve": {"shop": 0},
            "labels": [], "images": {"mainUrl": "https://img/$id.png", "otherUrls": []}, "shelfSpaces": []}"""
    )

    /**
     * Builds one specification group holding one "Screen" parameter with the given single value,
     * so comparing two products yields one value per product.
     */
    private fun screen(value: String) = listOf(Specification("g", "Display", listOf(SpecificationValue("s", "Screen", "", listOf(value)))))

    /**
     * Reads the value a LiveData holds. Observing forever makes it active, idling the main looper
     * delivers any posted value, and the observer is then removed. Returns null if nothing was
     * delivered.
     */
    private fun <T> LiveData<T>.current(): T? {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        removeObserver(observer)
        return value
    }

    @Test
    fun `each seller's products are grouped by category and compared value by value`() {
        repository.updateComparisonSpecifications("anna", product("p1", "phones"), screen("6.1")).blockingAwait()
        repository.updateComparisonSpecifications("anna", product("p2", "phones"), screen("6.7")).blockingAwait()
        repository.updateComparisonSpecifications("anna", product("t1", "tv"), screen("55")).blockingAwait()
        // Same product id as anna's p1 but saved for boris, so his count must survive the removals
        // made for anna below.
        repository.updateComparisonSpecifications("boris", product("p1", "phones"), screen("6.1")).blockingAwait()

        val categories = repository.getComparisonCategories("anna").current()!!
        // Categories are listed with their product counts: phones holds p1 and p2, and tv holds
        // t1.
        assertEquals(listOf("phones" to 2, "tv" to 1), categories.map { it.categoryId to it.products.size })
        val phones = repository.getComparisonProducts("anna", "phones").current()!!
        // The single Screen parameter carries one value per phone, in the order the phones were
        // added.
        assertEquals(listOf("6.1", "6.7"), phones.specificationGroups.single().params.single().values)
        assertEquals(true, repository.isInComparison("anna", "t1").current())

        repository.removeProduct("anna", "t1").blockingAwait()
        // removeFromComparison takes a category id and drops all of anna's phones at once, leaving
        // her with none after t1 was removed.
        repository.removeFromComparison("anna", "phones").blockingAwait()
        assertEquals(0, repository.getComparisonCount("anna").current())
        assertEquals(1, repository.getComparisonCount("boris").current())
        // Clearing boris's comparison leaves him no category ids.
        repository.clearComparison("boris").blockingAwait()
        assertEquals(emptyList<String>(), repository.getComparisonCategoryIds("boris").current())
    }
}
