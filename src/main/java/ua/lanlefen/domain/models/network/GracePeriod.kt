/*
 * Parcelable grace-period model parsed from JSON, with a repayment amount, an integer duration and
 * a nested payment amount; all three keys are required.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class GracePeriod(
    @JsonProperty(required = true, value = "repaymentAmount") val repaymentAmount: Float,
    @JsonProperty(required = true, value = "duration") val duration: Int,
    @JsonProperty(required = true, value = "paymentAmount") val paymentAmount: GracePeriodPaymentAmount
) : Parcelable
