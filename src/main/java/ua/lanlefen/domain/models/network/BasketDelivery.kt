/*
 * Groups two optional delivery parts, lorlaVel and shipping, either of which may be missing from
 * the JSON and so be null. In a parcel, each part is preceded by an int marker, 0 for null and 1
 * for present. A present part then writes its own fields inline, so the reader must call that
 * part's CREATOR right after seeing the 1.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketDelivery(
    @param:JsonProperty(value = "lorlaVel", required = false)
    val lorlaVel: DeliveryLorlaVel?,
    @param:JsonProperty(value = "shipping", required = false)
    val shipping: DeliveryShipping?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // With both parts null, the parcel holds just two zeros; with only shipping set, it holds
        // 0, then 1, then shipping's fields.
        if (lorlaVel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writing the nested object directly stores no class name, so the reading side has to
            // know the concrete type at this position.
            lorlaVel.writeToParcel(out, flags)
        }
        if (shipping == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shipping.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketDelivery> = object : Parcelable.Creator<BasketDelivery> {
            // Kotlin evaluates arguments left to right. That consumes the lorlaVel flag and
            // body before the shipping ones, which matches the write order.
            override fun createFromParcel(`in`: Parcel) = BasketDelivery(
                if (`in`.readInt() == 0) null else DeliveryLorlaVel.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else DeliveryShipping.CREATOR.createFromParcel(`in`)
            )
            override fun newArray(size: Int) = arrayOfNulls<BasketDelivery>(size)
        }
    }
}
