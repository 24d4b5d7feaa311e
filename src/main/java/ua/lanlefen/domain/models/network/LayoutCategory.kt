/*
 * Parcelable subcategory with id, code and name read from JSON; only id is marked required, and
 * unknown fields are skipped.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LayoutCategory(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = false, value = "code") val code: String,
    @JsonProperty(required = false, value = "name") val name: String
) : Parcelable
