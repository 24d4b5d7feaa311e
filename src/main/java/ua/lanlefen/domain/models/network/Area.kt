/*
 * Pairs a string id with a display name, read from JSON and passed between Android components as a
 * Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Area constructor(
        @JsonProperty(value = "id", required = true)
        val id: String,
        @JsonProperty(value = "name", required = true)
        val name: String
) : Parcelable {

    companion object {

        /**
         * Placeholder with both id and name set to empty strings.
         */
        fun empty(): Area {
            return Area("", "")
        }

    }

}
