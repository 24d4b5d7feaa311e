/*
 * Parses an error code and text pair from JSON, skipping unknown fields, and is Parcelable so it
 * can travel in Android bundles.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class Error(
    @JsonProperty(required = true, value = "code") val code: String,
    @JsonProperty(required = true, value = "text") val text: String
) : Parcelable
