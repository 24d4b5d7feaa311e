/*
 * Groups services under an id and copies them through a Parcel as the id, a count and each Service
 * in turn. createFromParcel reads them back in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ServicesGroup(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("services", required = true) val services: List<Service>,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // The list is required, so only its size is written, with no null flag; an empty group
            // writes the id and then 0.
            writeInt(services.size)
            services.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ServicesGroup> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The list is given capacity equal to the read count and filled by calling
            // Service.createFromParcel that many times.
            ServicesGroup(
                id = readString()!!,
                services = readInt().let { size ->
                    ArrayList<Service>(size).also { list ->
                        repeat(size) { list.add(Service.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ServicesGroup>(size)
    }
}
