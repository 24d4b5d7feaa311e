/*
 * Watches each HTTP response for a JSON error body whose error code is "invalid_token" and then
 * calls onInvalidTokenEvent. Reading a body consumes it, so the body is read once, as raw bytes
 * for PDF content or as a string otherwise. Only string bodies are parsed with Jackson. The
 * response is then rebuilt with a new body holding the same data and content type.
 */
package api.auth

import api.error.ErrorWrapper as ErrorResponse
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor(
    private val mapper: ObjectMapper = jacksonObjectMapper(),
    private val onInvalidTokenEvent: () -> Unit,
) : Interceptor {

    /**
     * Holds the body that was read, so the rebuild step knows whether to copy bytes or a string.
     */
    private sealed class Body {
        data class Bytes(val data: ByteArray) : Body()
        data class StringValue(val data: String) : Body()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // PDF bodies are kept as raw bytes, everything else is read as text
        val body = response.body?.let { responseBody ->
            responseBody.contentType()
                ?.takeIf { it.subtype == "pdf" }
                ?.let { Body.Bytes(responseBody.bytes()) }
                ?: Body.StringValue(responseBody.string())
        }

        if (body is Body.StringValue) {
            // A body that is not JSON matching ErrorResponse, such as a normal payload, yields
            // null here instead of throwing, so only matching error bodies can fire the callback.
            val errorResponse = runCatching {
                mapper.readValue(body.data, ErrorResponse::class.java)
            }.getOrNull()
            val error = errorResponse?.error
            if (error?.code == "invalid_token") {
                onInvalidTokenEvent()
            }
        }

        // the original body has been consumed, so it is replaced with a fresh copy
        val newResponseBuilder = when (body) {
            is Body.Bytes -> response.newBuilder()
                .body(body.data.toResponseBody(response.body?.contentType()))
            is Body.StringValue -> response.newBuilder()
                .body(body.data.toResponseBody(response.body?.contentType()))
            // With no body to copy, the rebuilt response has none either.
            null -> response.newBuilder().body(null)
        }
        return newResponseBuilder.build()
    }

    private companion object
}
