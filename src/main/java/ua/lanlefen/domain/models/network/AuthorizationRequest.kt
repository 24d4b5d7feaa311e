/*
 * Builds the login body sent as JSON, made of credentials, a shop id and a nested device object.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

class AuthorizationRequest private constructor(
        @JsonProperty("username")   val username: String,
        @JsonProperty("password")   val password: String,
        @JsonProperty("shopId")     val shopId: String,
        @JsonProperty("device")     val device: AuthorizationRequestDevice
) {

    companion object {
        const val USERNAME_SUFFIX = "@users.example"
    }

    constructor(username: String, password: String, shopId: String, deviceId: String): this(
            "$username$USERNAME_SUFFIX",
            password,
            shopId,
            AuthorizationRequestDevice(deviceId)
    )

}
