/*
 * Describes a bank by id and name together with its credit offers, read from JSON and passed
 * through an Android Parcel. writeToParcel emits the id, the name, the offer count and then each
 * offer, and createFromParcel reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BankCredit(
    @param:JsonProperty(value = "id", required = true) val id: String,
    @param:JsonProperty(value = "name", required = true) val name: String,
    @param:JsonProperty(value = "products", required = true) val products: List<CreditOffer>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BankCredit> {
        /**
         * The read order here must match writeToParcel; swapping the first two reads would put the
         * name into id.
         */
        override fun createFromParcel(parcel: Parcel): BankCredit = BankCredit(
            id = parcel.readString(),
            name = parcel.readString(),
            products = parcel.readInt().let { size ->
                ArrayList<CreditOffer>(size).also { list ->
                    (0 until size).forEach { _ -> list += CreditOffer.CREATOR.createFromParcel(parcel) }
                }
            }
        )

        override fun newArray(size: Int): Array<BankCredit?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)

        // The count comes before the offers so the reader knows how many CreditOffer records to
        // consume.
        out.writeInt(products.size)
        products.forEach { it.writeToParcel(out, flags) }
    }
}
