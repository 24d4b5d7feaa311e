/*
 * Checks how Jackson maps product JSON onto Product: renamed and nested fields, failure on an
 * absent required field, a Parcel round trip, and the shelf space a promo place builds. One JSON
 * text serves the tests. It includes an extra unknown key that reading must get past.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductMappingTest {
    private val mapper = jacksonObjectMapper()

    private val json = """
        {"id": "1234567", "name": "Kettle", "brand": "Acme", "unknown": true,
         "category": {"id": "c1", "name": "Kitchen", "subcategories": [{"id": "c2", "name": "Kettles"}]},
         "price": {"price": 1000, "bonus": 50, "discount": 100, "discountPrice": 900, "present": 0, "relative": false},
         "availability": {"shop": 2, "otherShops": 0, "distributionCenter": 7},
         "reserve": {"shop": 1},
         "labels": [{"id": "l1", "name": "New", "imageUrl": "https://img/l1.png"}],
         "images": {"mainUrl": "https://img/main.png", "otherUrls": ["https://img/1.png", "https://img/2.png"]},
         "shelfSpaces": [{"id": "z1", "name": "Zone A"}, {"id": "z2", "name": "Zone B"}]}
    """

    @Test
    fun `renamed fields and nested lists map from JSON`() {
        val product = mapper.readValue<Product>(json)

        // discountPrice comes from price.discountPrice, and brandZones from shelfSpaces, with the
        // first zone's name as brandZoneName. The avatar URLs come from imageUrl and mainUrl, and
        // originPrice from price.price. markers is absent from the JSON and reads as null.
        assertEquals(900f, product.prices!!.discountPrice)
        assertEquals(listOf("Zone A", "Zone B"), product.brandZones!!.map { it.name })
        assertEquals("Zone A", product.brandZoneName)
        assertEquals("https://img/l1.png", product.labels!!.single().avatarUrl)
        assertEquals("https://img/main.png", product.images!!.avatarUrl)
        assertEquals(listOf("Kettles"), product.category!!.subcategories!!.map { it.name })
        assertEquals(1000f, product.originPrice)
        assertNull(product.markers)
    }

    @Test
    fun `a missing required field fails`() {
        assertThrows(JsonMappingException::class.java) {
            // Renaming the availability key leaves availability absent, which Jackson must report
            // as a JsonMappingException.
            mapper.readValue<Product>(json.replace("\"availability\"", "\"stock\""))
        }
    }

    @Test
    fun `product survives a parcel round trip`() {
        val product = mapper.readValue<Product>(json)
        val parcel = Parcel.obtain()
        product.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        // The whole product read back must equal the original by equals, and no bytes may remain
        // unread.
        assertEquals(product, Product.CREATOR.createFromParcel(parcel))
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }

    @Test
    fun `a promo place's shelf space gives each of its brand zones a type`() {
        // Two zone ids must give two types, each 0.
        assertEquals(LayoutShelfSpace(listOf("z1", "z2"), listOf(0, 0)), LayoutType.PromoPlace(listOf("z1", "z2")).toShelfSpace())
    }
}
