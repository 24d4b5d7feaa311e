/*
 * Matches a JSON body whose error object holds the Error; unknown sibling fields are ignored, and
 * the result is Parcelable.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class ErrorWrapper(@JsonProperty(required = true, value = "error") val error: Error) : Parcelable
