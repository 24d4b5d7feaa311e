/*
 * Parses three integer availability counts from JSON with Jackson and passes them between Android
 * components as a Parcelable, writing and reading the fields in one fixed order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemAvailability(
    @JsonProperty("shop", required = true) val shop: Int,
    @JsonProperty("otherShops", required = false) val otherShops: Int,
    @JsonProperty("distributionCenter", required = true) val distributionCenter: Int
) : Parcelable {

    /**
     * Parcel ints carry no names, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shop)
        parcel.writeInt(otherShops)
        parcel.writeInt(distributionCenter)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BasketItemAvailability> {
        /**
         * Reads by position: the first int becomes shop, the second otherShops and the third
         * distributionCenter.
         */
        override fun createFromParcel(parcel: Parcel): BasketItemAvailability =
            BasketItemAvailability(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<BasketItemAvailability?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItemAvailability> = BasketItemAvailability.Creator()
    }
}
