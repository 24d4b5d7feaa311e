/*
 * Request body naming a new payment type. It is also passed between Android components as a
 * Parcelable that holds only this one string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChangePaymentTypeRequest(@JsonProperty(required = true, value = "paymentType") val paymentType: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChangePaymentTypeRequest> {
        override fun createFromParcel(parcel: Parcel): ChangePaymentTypeRequest {
            // writeToParcel writes paymentType as the only value, so this single readString takes
            // that same string back for the non-null property.
            return ChangePaymentTypeRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChangePaymentTypeRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePaymentTypeRequest> = Creator()
    }
}
