/*
 * Bundles an optional recipient, item list and address into one request body. Null members are
 * left out of the JSON, and unknown incoming fields are ignored. In the parcel, each member is
 * preceded by an int flag, 0 for null and 1 for present, and the list also writes its size before
 * its elements. createFromParcel reads the flags and payloads in the same order, so adding or
 * reordering a member means changing both methods together.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class InstallationServicesRequest(
    @JsonProperty("recipient", required = false) val recipient: InstallationServicesRecipient? = null,
    @JsonProperty("items", required = false) val items: List<InstallationServicesItem>? = null,
    @JsonProperty("address", required = false) val address: InstallationServicesAddress? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets a null member survive the round trip, because the nested types are written
        // inline without any null marker of their own.
        if (recipient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipient.writeToParcel(parcel, flags)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader knows how many elements follow. For example, a
            // list of 2 items writes 1, then 2, then both items.
            parcel.writeInt(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesRequest> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesRequest {
                return InstallationServicesRequest(
                    if (parcel.readInt() != 0) {
                        InstallationServicesRecipient.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // length presizes the ArrayList and bounds the loop. An empty list is
                        // written as flag 1 and size 0, and it comes back as an empty list, not
                        // null.
                        val length = parcel.readInt()
                        val boxes = ArrayList<InstallationServicesItem>(length)
                        for (i in 0 until length) {
                            boxes.add(InstallationServicesItem.CREATOR.createFromParcel(parcel))
                        }
                        boxes
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        InstallationServicesAddress.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<InstallationServicesRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
