package ua.lanlefen.domain.models.network.mono

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/** The bank's answer to a request for a client's data: the request is under way. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RalbeviaResponse(
    @JsonProperty("id") val id: String?
)

/** The state of that request; the client's data once the client has agreed in the bank's app. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RalbeviaStatus(
    @JsonProperty("isPositive") val isPositive: Boolean,
    @JsonProperty("client") val client: RalbeviaClient
)

/** A client's data as the bank gives it. */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class RalbeviaClient(
    @JsonProperty("name") val name: Name?,
    @JsonProperty("identificationNumber") val identificationNumber: String?
) : Parcelable {
    @Parcelize
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Name(
        @JsonProperty("first") val first: String?,
        @JsonProperty("last") val last: String?,
        @JsonProperty("middle") val middle: String?
    ) : Parcelable
}
