/*
 * Carries one required flag that says whether something is pre-ordered. Jackson reads it from
 * JSON, and it passes through Android parcels.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PreOrderEntity(
    @JsonProperty(value = "isPreOrdered", required = true)
    val isPreOrdered: Boolean
) : Parcelable {

    public override fun writeToParcel(destination: Parcel, flags: Int) {
        // The flag is stored as the int 1 for true and 0 for false.
        destination.writeInt(if (isPreOrdered) 1 else 0)
    }

    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PreOrderEntity> =
            object : Parcelable.Creator<PreOrderEntity> {

                override fun createFromParcel(source: Parcel): PreOrderEntity {
                    // Any nonzero int reads back as true, so a written 1 gives true and a written
                    // 0 gives false.
                    return PreOrderEntity(source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PreOrderEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
