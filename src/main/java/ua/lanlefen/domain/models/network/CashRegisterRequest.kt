/*
 * Request body that carries one cash register id under cashRegisterId.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class CashRegisterRequest(
    @JsonProperty("cashRegisterId")
    val cashRegisterId: Int
)
