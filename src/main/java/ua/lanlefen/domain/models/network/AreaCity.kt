/*
 * Describes a city with a numeric id, a name and an optional district; it is read from JSON and is
 * parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AreaCity constructor(
        @JsonProperty(value = "id", required = true)
        val id: Long,
        @JsonProperty(value = "name", required = true)
        val name: String,
        @JsonProperty(value = "areaDistrict", required = false)
        val areaDistrict: String?
) : Parcelable {

    companion object {

        /**
         * Placeholder with id 0, an empty name, and an empty-string district rather than null.
         */
        fun empty(): AreaCity {
            return AreaCity(0, "", "")
        }

    }

}
