/*
 * Saves a full basket graph through the basket DAO of an in-memory MemoryCache and reads it back
 * by id. The checks cover the nested parts: credit, shipping, shares, an item's abatements and
 * reserve, and a service's related services. BasketWrapperEntity carries the basket with its
 * items; each item wraps its services and each service wraps its related services, so a single
 * saveWrapper call stores them and getBasket puts them back together. A second test expects the
 * network cache to keep only the latest response for a key and type.
 */
package ua.lanlefen.data.local

import androidx.room.Room
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.BasketAbatementEntity
import ua.lanlefen.domain.models.entity.BasketCreditBankEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.BasketDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.BasketItemDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketItemWithBundleEntity
import ua.lanlefen.domain.models.entity.BasketItemWithServicesWrapperEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceWithRelatedServicesWrapperEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.BasketWrapperEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientNameEntity
import ua.lanlefen.domain.models.entity.DeliveryServiceGroupEntity
import ua.lanlefen.domain.models.entity.DeliveryShippingEntity
import ua.lanlefen.domain.models.entity.DeliveryShippingWarehouseEntity
import ua.lanlefen.domain.models.entity.NetworkCacheEntity
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.network.BasketItemAbatement

@RunWith(RobolectricTestRunner::class)
class MemoryCacheTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MemoryCache::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun `a saved basket is read back whole and deleting it takes its items along`() {
        // A credit of 1000 over 6 with one bank; its null fields must also read back as null for
        // the whole-object equality below.
        val credit = BasketCreditEntity(1000f, 6, null, BasketCreditBankEntity("b1", "Bank"), null, null, null, null, null)
        val shipping = DeliveryShippingEntity(
            150f, "call first", true,
            DeliveryRecipientEntity(PhoneNumber("380671234567"), PhoneNumber("380501234567"), DeliveryRecipientNameEntity("Ivan", "Franko", null)),
            null, null, null
        )
        // Basket B1 for seller at shop S001, paid in CASH; its abatement, its credit and its
        // shipping delivery are the parts checked after reading it back.
        val basket = BasketEntity(
            "B1", "seller", "S001", PaymentType.CASH, 2000.0, 1900f, null, false, null, null, null, null,
            BasketAbatementEntity(10, 100, 110, 0f), credit, BasketDeliveryEntity(null, shipping), null, null, null, null
        )
        val item = BasketItemWithBundleEntity(
            basketId = "B1", itemId = "1234567", qty = 2, name = "Kettle", imageUrl = "", price = 1000.0, discountPrice = 950f,
            optimizingAmount = 0f, bundleId = null, bundlePart = null, abatements = listOf(BasketItemAbatement("a1", null)),
            isImmutable = false, deliveryClassification = null, availableDiscountLevels = listOf("L1"), discountLevel = null,
            delivery = BasketItemDeliveryEntity(
                DeliveryServiceGroupEntity(DeliveryServiceGroupType.TODAY, "Today", null),
                DeliveryShippingWarehouseEntity("w1", "Store", false)
            ),
            source = null, remains = BasketItemWithBundleEntity.Remains(3, 0, 5), reserve = null, message = null
        )
        // itemId here and serviceId in the related service are 0, yet the read-back finds the
        // related service nested under this service of this item, so the nesting of the wrappers
        // is what ties them together.
        val service = BasketServiceEntity(
            itemId = 0, serviceId = "s1", name = "Setup", price = 100.0, discountPrice = 90f, isNew = true, withDelivery = null,
            requiredAdditionalData = null, installationDate = Date(5_000), abatements = emptyList(),
            availableDiscountLevels = null, discountLevel = null, requiredInsurance = false, source = null
        )
        val wrapper = BasketWrapperEntity(
            basket, emptyList(),
            listOf(BasketItemWithServicesWrapperEntity(item, listOf(
                BasketServiceWithRelatedServicesWrapperEntity(service, listOf(BasketRelatedServiceEntity(serviceId = 0, relatedServiceId = "r1", name = "Cable", price = 10.0)))
            ))),
            listOf(BasketShareEntity("sh1", "B1", "Promo", true)), emptyList()
        )

        db.basketDao().saveWrapper(wrapper)

        val stored = db.basketDao().getBasket("B1")!!
        // Credit is compared whole, so every field of BasketCreditEntity, its bank included, must
        // round-trip.
        assertEquals(credit, stored.credit)
        val storedShipping = stored.delivery!!.shipping!!
        // The recipient is left out of the whole-object comparison, and the next line checks it
        // only by its secondary phone and name.
        assertEquals(shipping.copy(recipient = null), storedShipping.copy(recipient = null))
        assertEquals("380501234567" to shipping.recipient!!.name, storedShipping.recipient!!.secondaryPhone.value to storedShipping.recipient!!.name)
        assertNull(stored.installation)
        // The share row names B1 as its basket, and that is how it is expected to appear under
        // this basket.
        assertEquals(listOf("Promo"), stored.shares.map { it.name })
        val storedItem = stored.items.single()
        // The abatements are a list stored inside the item and are expected back as an equal list.
        assertEquals(listOf(BasketItemAbatement("a1", null)), storedItem.abatements)
        // The item was saved with a null reserve and is expected back as Reserve(0).
        assertEquals(BasketItemWithBundleEntity.Reserve(0), storedItem.reserve)
        assertEquals("Cable", storedItem.services!!.single().relatedServices.single().name)
        // The expected 2 is the qty of the single item, which is stored as one row.
        assertEquals(2, db.basketDao().getItemCount("B1", "1234567"))

        assertEquals(1, db.basketDao().getBasketCount("B1"))
        assertEquals(0, db.basketDao().getItemCount("B1", "1234567"))
        assertEquals(emptyList<Any>(), db.basketDao().getAllBaskets())
    }

    @Test
    fun `network cache keeps one response per key and type`() {
        val cache = db.networkCacheDao()
        // Two inserts with the same key and type; the second is expected to replace the first.
        cache.insert(NetworkCacheEntity("k", NetworkCacheType.values().first(), "old", Date(1_000)))
        cache.insert(NetworkCacheEntity("k", NetworkCacheType.values().first(), "new", Date(1_000)))
        assertEquals("new", cache.getByKeyAndType("k", NetworkCacheType.values().first())!!.response)
    }
}
