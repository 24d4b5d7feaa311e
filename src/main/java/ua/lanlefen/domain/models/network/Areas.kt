/*
 * Wraps the required "areas" JSON array as a mutable list of Area items; unknown JSON keys are
 * ignored and the object is parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Areas constructor(
        @JsonProperty(value = "areas", required = true)
        val areas: MutableList<Area>
) : Parcelable
