/*
 * Wraps the required "cities" JSON array as a mutable list of AreaCity entries, so a response
 * without that key fails to deserialize.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AreaCities constructor(
        @JsonProperty(value = "cities", required = true)
        val cities: MutableList<AreaCity>
) : Parcelable
