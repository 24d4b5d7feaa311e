/*
 * Round-trips entities through an in-memory Room Database that is built for each test instance and
 * closed after each test: a client upsert, per-login search history with a size limit, layout
 * history joined with its products, and order history removed by equality. Main-thread queries are
 * allowed, so every DAO call runs synchronously on the test thread.
 */
package ua.lanlefen.data.local

import androidx.room.Room
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity
import ua.lanlefen.domain.models.entity.SearchQueryEntity
import ua.lanlefen.domain.models.entity.UserClientEntity
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RenroTixType

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun `client upsert updates in place and keeps the seller's link`() {
        val id = ClientEntity.Id("c-1")
        val client = ClientEntity(
            id, PhoneNumber("380671234567"), Date(1_000), null, null,
            ClientEntity.Name("Ivan", "Franko", null), ClientEntity.Card(Ean13("2000000000017"), 10f, 8f, 2f), null
        )
        db.clientDao().upsert(client)
        db.userClientDao().upsert(UserClientEntity(id, "seller", true, Date(2_000)))

        // A second upsert of the same id with only the phone changed; the checks below expect the
        // row to be updated, with its other fields kept.
        db.clientDao().upsert(client.copy(phoneNumber = PhoneNumber("380500000000")))

        val stored = db.clientDao().getById(id)!!
        assertEquals("380500000000", stored.phoneNumber.value)
        assertEquals(client.name, stored.name)
        assertEquals("2000000000017", stored.card!!.number!!.value)
        // reservedBalance is the fourth argument of Card, 2f, so the nested card must come back
        // whole after the update.
        assertEquals(2f, stored.card!!.reservedBalance)
        // The seller link written between the two upserts must still be found after the second
        // one.
        assertNotNull(db.userClientDao().findByClientIdAndLogin(id, "seller"))
    }

    @Test
    fun `search history keeps the newest queries of a login`() {
        val dao = db.searchQueryDao()
        (1..4).forEach { dao.replace(SearchQueryEntity("q$it", "seller", Date(it * 1_000L)), 3, Date(0)) }
        dao.insert(SearchQueryEntity("other", "someone", Date(9_000)))

        // Four replace calls write q1 to q4 at one to four seconds with 3 passed each time; the
        // three newest are expected, newest first, and the other login's query is left out.
        assertEquals(listOf("q4", "q3", "q2"), dao.getSearchQueries("seller", Date(0)).map { it.query })
    }

    @Test
    fun `layout history is read back with its products`() {
        val product = LayoutHistoryProductEntity(
            productId = "1234567", name = "Kettle", imageUrl = "https://img/1.png", type = RenroTixType.LEAVE,
            prices = LayoutHistoryProductEntity.Price(1000f, 50f, 100f, 900f, 0f, false),
            availability = LayoutHistoryProductEntity.Availability(2, 0, 7),
            marker = LayoutHistoryProductEntity.Marker(null, null), brandZone = null
        )
        // The same product is passed twice; both rows are expected back, each carrying the
        // history's id 7, which insertWithProducts gives them.
        db.layoutHistoryDao().insertWithProducts(
            LayoutHistoryEntity(7, Date(1_000), listOf("s1"), null, null, listOf("1234567")), listOf(product, product)
        )

        val history = db.layoutHistoryDao().getAll().single()
        assertEquals(listOf("s1"), history.subcategoryIds)
        assertEquals(listOf(7L, 7L), history.products.map { it.historyId })
        assertEquals(RenroTixType.LEAVE, history.products.first().type)
    }

    @Test
    fun `internet order history stores and deletes by value`() {
        val dao = db.raldaRiaHistoryDao()
        dao.insert(RaldaRiaHistoryEntity("380671234567", RaldaRiaHistoryEntity.Type.PHONE_NUMBER))
        dao.insert(RaldaRiaHistoryEntity("A-1", RaldaRiaHistoryEntity.Type.ORDER_ID))
        // Delete is given a new instance that is equal to the stored order-id row, and that row is
        // expected to go.
        dao.delete(listOf(RaldaRiaHistoryEntity("A-1", RaldaRiaHistoryEntity.Type.ORDER_ID)))

        assertEquals(listOf(RaldaRiaHistoryEntity.Type.PHONE_NUMBER), dao.getAll().map { it.type })
    }
}
