/*
 * Reads the first content entry's url, or null if there is none.
 */
package ua.lanlefen.domain.models.network

val CmaQrCodeResponse.url: String?
    get() = this.content.firstOrNull()?.url
