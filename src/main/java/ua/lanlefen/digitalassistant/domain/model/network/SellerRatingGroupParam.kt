/*
 * Carries one named float value with its id inside a rating group, parcelled as int, string,
 * float.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerRatingGroupParam(
    @JsonProperty(value = "id", required = true)
    val id: Int,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "value", required = true)
    val value: Float
): Parcelable {

    /**
     * No type marker or version is written, so only this order defines the layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerRatingGroupParam> {
        override fun createFromParcel(parcel: Parcel): SellerRatingGroupParam {
            // Kotlin evaluates the arguments left to right, so the three reads run in the same
            // int, string, float order that writeToParcel used; reordering them would misread the
            // parcel.
            return SellerRatingGroupParam(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<SellerRatingGroupParam?> {
            return arrayOfNulls(size)
        }
    }
}
