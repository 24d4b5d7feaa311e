/*
 * Pairs a required id with a required list of InstallationServices from JSON and makes the pair
 * Parcelable. The list is sent as a count followed by each element's own parcel data, and the
 * Creator reads the count back and rebuilds that many elements in order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductWithInstallationServices(
    @JsonProperty(FIELD_ID, required = true)
    val id: String,
    @JsonProperty(FIELD_SERVICES, required = true)
    val services: List<InstallationServices>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        with(out) {
            writeInt(services.size)
            // With two services this writes the id, then 2, then both records; an empty list
            // writes only 0.
            services.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<ProductWithInstallationServices> {

        override fun createFromParcel(parcel: Parcel): ProductWithInstallationServices =
            ProductWithInstallationServices(
                id = parcel.readString()!!,
                services = mutableListOf<InstallationServices>().apply {
                    // Reads the count first; for 0 the list stays empty and no element is read.
                    repeat(parcel.readInt()) { add(InstallationServices.CREATOR.createFromParcel(parcel)) }
                }
            )

        override fun newArray(size: Int): Array<ProductWithInstallationServices?> =
            arrayOfNulls(size)
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_SERVICES = "services"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductWithInstallationServices> =
            ProductWithInstallationServices.Creator()
    }
}
