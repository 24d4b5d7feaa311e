/*
 * Wraps the list of service groups from the API and copies it through a Parcel as a count followed
 * by each ServicesGroup's own encoding.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ServicesGroups(
    @JsonProperty("groups", required = true) val groups: List<ServicesGroup>
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count comes first so that createFromParcel knows how many groups to read; for
            // example, two groups write 2, then each group's id, service count and services.
            writeInt(groups.size)
            groups.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ServicesGroups> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ServicesGroups(
                groups = readInt().let { size ->
                    ArrayList<ServicesGroup>(size).also { list ->
                        repeat(size) { list.add(ServicesGroup.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ServicesGroups>(size)
    }
}
