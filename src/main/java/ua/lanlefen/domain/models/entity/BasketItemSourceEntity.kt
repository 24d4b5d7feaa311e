/*
 * Holds a basket item's optional seller and promoter, read from JSON whose unknown fields are
 * skipped, and parcels them as two nullable strings.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemSourceEntity(
    val seller: String?,
    val promoter: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seller)
        parcel.writeString(promoter)
    }

    companion object CREATOR : Parcelable.Creator<BasketItemSourceEntity> {
        override fun createFromParcel(parcel: Parcel): BasketItemSourceEntity {
            // Kotlin evaluates arguments left to right, so the first read fills seller, matching
            // the write order. readString restores null values as null.
            return BasketItemSourceEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BasketItemSourceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
