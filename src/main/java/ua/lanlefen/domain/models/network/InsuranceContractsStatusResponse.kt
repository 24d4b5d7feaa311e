/*
 * Status response holding a list of contracts, each with a number that may be absent. Unknown
 * fields are skipped at both levels.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InsuranceContractsStatusResponse(
    @JsonProperty("contracts") val contracts: List<Contract>
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Contract(
        @JsonProperty("number", required = false) val number: String?
    )
}
