/*
 * Checks rules on domain entities. A Client with nested value types must come back unchanged
 * through a Parcel. Each bank must get its own parts-pay label resource. A PriceTagEntity must
 * report its discount, availability, bonus text and printing. Robolectric supplies the Parcel and
 * the Context that the bonus text is built with.
 */
package ua.lanlefen.domain.models.entity

import android.content.Context
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.R
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.BankLogo
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest

@RunWith(RobolectricTestRunner::class)
class EntityRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun `client with nested value types survives a parcel round trip`() {
        val client = Client(
            ClientEntity.Id("c-1"), PhoneNumber("380671234567"), true, Date(1_000), null, Email("a@b.ua"),
            ClientEntity.Name("Ivan", "Franko", null), ClientEntity.Card(Ean13("2000000000017"), 10f, null, 2f),
            ClientEntity.Identification("1234567890", ClientUpdateInfoRequest.IdentificationNumberValidationType.STANDARD)
        )
        val parcel = Parcel.obtain()
        // Reading must take fields in the order they were written, and setDataPosition(0) rewinds
        // the parcel so that CREATOR starts at the first byte written.
        client.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Client.CREATOR.createFromParcel(parcel)

        // Value types are compared by their value, while name and identification are compared
        // whole with equals.
        assertEquals(client.id.value, copy.id.value)
        assertEquals(client.phoneNumber.value, copy.phoneNumber.value)
        assertEquals(client.email!!.value, copy.email!!.value)
        assertEquals(client.name, copy.name)
        assertEquals(client.card!!.number!!.value, copy.card!!.number!!.value)
        assertEquals(client.card!!.reservedBalance, copy.card!!.reservedBalance)
        assertEquals(client.identification, copy.identification)
        // No bytes left means the reader consumed exactly what the writer wrote, so a field
        // written but never read fails here.
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }

    @Test
    fun `parts-pay label follows the bank`() {
        assertEquals(R.string.text_credit_result_privat, BankLogo.PRIVAT.id.toPartsPayPaymentLabel())
        assertEquals(R.string.text_credit_result_mono, BankLogo.MONO.id.toPartsPayPaymentLabel())
        assertEquals(R.string.text_credit_result_oshcad, BankLogo.OSCHAD.id.toPartsPayPaymentLabel())
        assertEquals(R.string.text_credit_result_pumb, BankLogo.PUMB.id.toPartsPayPaymentLabel())
        assertEquals(R.string.text_credit_result_abank, BankLogo.AKCENT.id.toPartsPayPaymentLabel())
        // OTP has no parts-pay label, so the mapping gives null for it.
        assertNull(BankLogo.OTP.id.toPartsPayPaymentLabel())
    }

    @Test
    fun `price tag discount, bonus text and printing`() {
        // Price 1000 with discount price 900 counts as a discount, and the 0 in third place leaves
        // productIsAvailable false. The bonuses are 50.9, 0 and 100.
        val tag = PriceTagEntity(
            "1234567", "Kettle", 0, null, Date(),
            PriceTagEntity.Price(1000f, 900f), PriceTagEntity.Bonuses(50.9f, 0f, 100f)
        )

        assertTrue(tag.productHasDiscount)
        assertFalse(tag.copy(price = PriceTagEntity.Price(900f, 900f)).productHasDiscount)
        assertFalse(tag.productIsAvailable)
        // The bonus 50.9 shows as 50, so the fraction is dropped, not rounded up to 51.
        assertEquals("Bonus 50, gift 0, discount 100", tag.bonusWithGiftAndDiscount(context))
        // Without bonuses the text is null, not an empty string.
        assertNull(tag.copy(bonuses = null).bonusWithGiftAndDiscount(context))
        assertFalse(tag.wasPrinted)
        // setPrinted returns a tag whose wasPrinted is true.
        assertTrue(tag.setPrinted(Date()).wasPrinted)
    }
}
