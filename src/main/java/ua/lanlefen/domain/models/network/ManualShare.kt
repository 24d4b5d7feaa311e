/*
 * Holds one share entry with an id and a name. Jackson reads it from JSON, where both fields are
 * required and unknown keys are skipped. It also passes between Android components as a
 * Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ManualShare(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "name", required = true)
    val name: String
) : Parcelable {

    /**
     * Writes id and then name. createFromParcel reads them back in that same order, so the two
     * must stay in step.
     */
    public override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(id)
        destination.writeString(name)
    }

    public override fun describeContents() = 0

    public companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<ManualShare> {
            // The !! throws if either string reads back as null.
            override fun createFromParcel(source: Parcel): ManualShare =
                ManualShare(
                    id = source.readString()!!,
                    name = source.readString()!!
                )

            override fun newArray(size: Int): Array<ManualShare?> = arrayOfNulls(size)
        }
    }
}
