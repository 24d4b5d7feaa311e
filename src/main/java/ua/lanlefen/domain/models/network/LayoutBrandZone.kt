/*
 * Brand zone id and name read from JSON, ignoring unknown fields, and parcelable so it can pass
 * between Android components.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LayoutBrandZone(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "name") val name: String,
) : Parcelable
