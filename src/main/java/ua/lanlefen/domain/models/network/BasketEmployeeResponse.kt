/*
 * Jackson-built response holding one employee name, made Parcelable by handing its whole parcel
 * layout to the nested name object; unknown JSON fields are ignored and "name" must be present.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketEmployeeResponse(
    @param:JsonProperty(required = true, value = "name")
    val name: BasketEmployeeNameResponse
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // No header is written, so the parcel holds only the name's own fields, which
        // createFromParcel reads back from the same position.
        name.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketEmployeeResponse> {
        override fun createFromParcel(parcel: Parcel): BasketEmployeeResponse {
            return BasketEmployeeResponse(
                name = BasketEmployeeNameResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketEmployeeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
