/*
 * Adds a fresh random UUID to every request passed through it as the X-RAY-ID header, then returns
 * the chain's response unchanged.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class RequestIdInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = UUID.randomUUID().toString()
        // addHeader appends, so any X-RAY-ID header already on the request is kept next to the new
        // one.
        return chain.proceed(
            request = chain.request()
                .newBuilder()
                .addHeader(HEADER_REQUEST_ID_HEADER, requestId)
                .build()
        )
    }

    private companion object {
        private const val HEADER_REQUEST_ID_HEADER = "X-RAY-ID"
    }
}
