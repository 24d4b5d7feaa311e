/*
 * Reads the cashRegisters JSON array into a list of registers, keeping only each register's id and
 * ignoring any other fields.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CashRegisterResponse(
    @JsonProperty("cashRegisters") val cashRegisters: List<CashRegister>
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class CashRegister(
        @JsonProperty(required = true, value = "id") val id: Int
    )
}
