/*
 * Holds one DepartmentDay for each weekday. Jackson reads it from JSON, and it can be passed
 * between Android components as a Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Every weekday key is required, so a payload missing any of the seven fails deserialization,
 * while extra keys are ignored.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class DepartmentDays(
    @JsonProperty(required = true, value = "friday") val friday: DepartmentDay,
    @JsonProperty(required = true, value = "monday") val monday: DepartmentDay,
    @JsonProperty(required = true, value = "saturday") val saturday: DepartmentDay,
    @JsonProperty(required = true, value = "sunday") val sunday: DepartmentDay,
    @JsonProperty(required = true, value = "thursday") val thursday: DepartmentDay,
    @JsonProperty(required = true, value = "tuesday") val tuesday: DepartmentDay,
    @JsonProperty(required = true, value = "wednesday") val wednesday: DepartmentDay
) : Parcelable
