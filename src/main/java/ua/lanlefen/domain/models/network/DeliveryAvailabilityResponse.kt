/*
 * Parcelable Jackson model of a delivery availability answer: equipment task flag, delivery
 * service groups, bonus figures and a count of services without insurance.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON fields are ignored, while each mapped field is marked required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class DeliveryAvailabilityResponse(
    @JsonProperty(value = "requiredEquipmentTask", required = true)
    val requiredEquipmentTask: Boolean,
    @JsonProperty(value = "deliveryServiceGroups", required = true)
    val serviceGroups: List<DeliveryAvailabilityServiceGroup>,
    @JsonProperty(value = "bonuses", required = true)
    val bonuses: Bonuses,
    @JsonProperty(value = "servicesWithoutInsurance", required = true)
    val servicesWithoutInsurance: Int
) : Parcelable {

    /**
     * Bonus balance and write-off confirmation threshold; it repeats ignoreUnknown because the
     * outer class annotation does not apply to nested classes.
     */
    @Parcelize
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Bonuses(
        @JsonProperty(value = "availableBalance", required = true)
        val availableBalance: Float,
        @JsonProperty(value = "writeOffConfirmationThreshold", required = true)
        val writeOffConfirmationThreshold: Float
    ) : Parcelable

}
