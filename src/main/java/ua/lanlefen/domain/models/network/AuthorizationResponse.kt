/*
 * Carries the login reply; every field is nullable and marked not required, so callers must check
 * which of the second-factor data (session id, allowed methods, phone) or the token and expiresIn
 * are set.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Property names differ from the JSON keys: "secondAuthTypes" fills authenticationTypes and
 * "sessionId" fills authenticationSessionId.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthorizationResponse constructor(
        @JsonProperty(value = "sessionId",      required = false)   val authenticationSessionId: String?,
        @JsonProperty(value = "secondAuthTypes", required = false)  val authenticationTypes: List<AuthenticationType>?,
        @JsonProperty(value = "phone",          required = false)   val authenticationPhone: String?,
        @JsonProperty(value = "token",          required = false)   val token: String?,
        @JsonProperty(value = "expiresIn",      required = false)   val expiresIn: Long?
) : Parcelable
