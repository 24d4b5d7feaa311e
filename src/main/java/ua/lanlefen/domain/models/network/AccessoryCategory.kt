/*
 * Accessory category with a required string id and name from JSON, parceled as two strings in that
 * order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoryCategory (
    @JsonProperty(required = true, value = "id")
    val id : String,
    @JsonProperty(required = true, value = "name")
    val name: String
): Parcelable {
    /**
     * The !! assertions throw if a null string is read, which writeToParcel does not produce since
     * both fields are non-null; the id-then-name order must match.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryCategory> {
        override fun createFromParcel(parcel: Parcel): AccessoryCategory = AccessoryCategory(parcel)
        override fun newArray(size: Int): Array<AccessoryCategory?> = arrayOfNulls(size)
    }
}
