/*
 * Request body that Jackson writes with the date as a yyyy-MM-dd string, dropping the time of day,
 * plus a recipient object; both keys are required.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class SaveLorlaVelRequest(
    @JsonProperty("date", required = true)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val date: Date,
    @JsonProperty("recipient", required = true)
    val recipient: DeliveryRecipientOnDate,
)
