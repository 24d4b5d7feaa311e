/*
 * Runs PriceTagUseCaseImpl over an in-memory Room Database. The repository and the price-tag
 * history both come from StorageModule on that same database, so history writes show up in the use
 * case's streams. The test saves two tags and checks their listing order and existence. It then
 * records both as printed at Date(5000) and deletes one through removePriceTagById and the other
 * through deletePriceTag, checking observeHasPriceTags after each.
 */
package app.usecase

import androidx.room.Room
import app.di.StorageModule
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.entity.PriceTagEntity

@RunWith(RobolectricTestRunner::class)
class PriceTagUseCaseTest {
    /**
     * allowMainThreadQueries lets the blocking calls below run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries()
        .build()
    private val useCase = PriceTagUseCaseImpl(StorageModule().providePriceTagRepository(db))
    private val history = StorageModule().providePriceTagHistory(db)

    @After
    fun close() = db.close()

    @Test
    fun savedTagsAreListedNewestFirstDatedWhenPrintedAndDeletedByProduct() {
        val kettle = PriceTagEntity("P1", "Kettle", 2, null, Date(1_000), PriceTagEntity.Price(1000f, 900f), null)
        useCase.savePriceTag(kettle).blockingAwait()
        // P2 is saved after P1, with no price, and is expected first in the list.
        useCase.savePriceTag(kettle.copy(productId = "P2", name = "Iron", price = null)).blockingAwait()
        assertEquals(listOf("P2", "P1"), useCase.getPriceTags().blockingFirst().map { it.productId })
        assertTrue(useCase.checkPriceTagIsExists("P1").blockingGet())

        // Both listed tags are marked printed at the same moment, Date(5000).
        history.recordPriceTagsPrinted(useCase.getPriceTags().blockingFirst(), Date(5_000)).blockingAwait()
        val printed = useCase.observePriceTags().blockingFirst()
        assertEquals(listOf(Date(5_000), Date(5_000)), printed.map { it.datePrinted })
        // The printed stream keeps each tag's price: null for P2 and the kettle's price for P1.
        assertEquals(listOf(null, kettle.price), printed.map { it.price })

        useCase.removePriceTagById("P1").blockingAwait()
        assertFalse(useCase.checkPriceTagIsExists("P1").blockingGet())
        // P2 is still stored after P1's removal, so tags remain until it is deleted too.
        assertTrue(useCase.observeHasPriceTags().blockingFirst())
        useCase.deletePriceTag("P2").blockingAwait()
        assertFalse(useCase.observeHasPriceTags().blockingFirst())
    }
}
