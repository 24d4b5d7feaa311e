/*
 * Watches each response for a JSON error whose code is invalid_token and runs the
 * onInvalidTokenEvent callback when it finds one. It reads the whole body once, as raw bytes for
 * PDF content types and as text otherwise. It then tries to parse only the text form with the
 * Jackson mapper as ErrorResponse. Finally it rebuilds the response with a new body holding the
 * same data and content type.
 */
package app.interceptor

import api.error.ErrorResponse
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class TokenErrorInterceptor(
    private val mapper: ObjectMapper = jacksonObjectMapper(),
    private val onInvalidTokenEvent: () -> Unit
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        val body = when {
            responseBody == null -> null
            // PDFs stay as bytes because string() decodes by charset, which can alter binary
            // content.
            contentType?.subtype == "pdf" -> Body2.Bytes(responseBody.bytes())
            else -> Body2.StringValue(responseBody.string())
        }
        if (body is Body2.StringValue) {
            // Bodies that are not valid ErrorResponse JSON become null here and pass through
            // without triggering the callback.
            val error = runCatching { mapper.readValue(body.data, ErrorResponse::class.java) }.getOrNull()
            if (error?.error?.code == "invalid_token") {
                onInvalidTokenEvent()
            }
        }
        // The body was consumed above, so the response gets a fresh copy of it
        return when (body) {
            is Body2.Bytes -> response.newBuilder()
                .body(body.data.toResponseBody(contentType))
                .build()

            is Body2.StringValue -> response.newBuilder()
                .body(body.data.toResponseBody(contentType))
                .build()

            null -> response.newBuilder()
                .body(null)
                .build()
        }
    }

    /**
     * Records which form the body was read in, so the rebuilt body is made from the matching data.
     */
    private sealed class Body2 {
        data class StringValue(val data: String) : Body2()
        data class Bytes(val data: ByteArray) : Body2()
    }
}
