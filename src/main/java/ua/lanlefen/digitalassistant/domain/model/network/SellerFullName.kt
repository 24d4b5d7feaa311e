/*
 * Holds a person's name read from JSON, ignoring unknown keys; only first is required, and
 * Parcelize lets it pass through Android bundles.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class SellerFullName(
        @JsonProperty("first", required = true) val first: String,
        @JsonProperty("last", required = false) val last: String?,
        @JsonProperty("middle", required = false) val middle: String?
) : Parcelable
