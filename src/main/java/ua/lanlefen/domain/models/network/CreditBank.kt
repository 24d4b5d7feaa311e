/*
 * Describes a bank by id and name, with the credit products it offers, read from JSON under
 * "products". It is parcelled as id, name, product count, then each CreditProduct's own parcel
 * form. Creator reads in that exact order, so both methods must change together.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditBank(
    @JsonProperty(required = true, value = "id")
    val id: String,
    @JsonProperty(required = true, value = "name")
    val name: String,
    @JsonProperty(required = true, value = "products")
    val creditProducts: List<CreditProduct>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeInt(creditProducts.size)
            creditProducts.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<CreditBank> {
        override fun createFromParcel(parcel: Parcel): CreditBank {
            // Both strings use !!, so a null id or name in the parcel throws; the non-null fields
            // keep writeToParcel from producing one.
            return CreditBank(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<CreditProduct>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            CreditProduct.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CreditBank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditBank> = Creator()
    }
}
