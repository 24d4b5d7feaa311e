/*
 * Response holding the applicationId string; any other incoming JSON fields are ignored.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InsuranceContractsResponse(
    @JsonProperty("applicationId") val applicationId: String
)
