/*
 * Callback interface for per-stream HTTP/2 events (request headers, response headers, data and
 * resets) using OkHttp's http2 Header and ErrorCode types.
 */
package app.stream

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamHandler {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {

        /** Accepts every stream and discards incoming data. */
        @JvmField
        val NONE: StreamHandler = object : StreamHandler {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // The payload must be consumed even though it is discarded; otherwise its unread
                // bytes would remain in source.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
