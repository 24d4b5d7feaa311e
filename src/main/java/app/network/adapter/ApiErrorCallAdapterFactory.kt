/*
 * Wraps Retrofit's RxJava2 call adapters so that HTTP errors from the reactive streams become
 * domain exceptions when the error body can be parsed. The factory asks RxJava2CallAdapterFactory
 * for an adapter and wraps whatever it returns. The wrapper adapts the call through that delegate,
 * then attaches onErrorResumeNext to the resulting stream. Each error is passed through
 * toApiException, which reads the X-RAY-ID header and the error body and falls back to the
 * original throwable when mapping fails.
 */
package app.network.adapter

import api.error.ErrorResponse
import api.error.mapApiError
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ua.lanlefen.domain.exception.ApiException

class ApiErrorCallAdapterFactory(
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create(),
    private val mapper: ObjectMapper = jacksonObjectMapper(),
) : CallAdapter.Factory() {

    /**
     * Returns null when the delegate cannot handle the return type, so Retrofit tries the next
     * registered factory.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        original[returnType, annotations, retrofit]?.let { wrapped ->
            @Suppress("UNCHECKED_CAST")
            ErrorMappingCallAdapter(wrapped as CallAdapter<Any, Any>, mapper)
        }

    private class ErrorMappingCallAdapter<R>(
        private val wrapped: CallAdapter<R, Any>,
        private val objectMapper: ObjectMapper,
    ) : CallAdapter<R, Any> {

        override fun responseType() = wrapped.responseType()

        /**
         * Only the five Rx types get error mapping, and anything else passes through unchanged.
         * The explicit Function types select the overload that takes a function, not the one that
         * takes a fallback source.
         */
        override fun adapt(call: Call<R>): Any =
            when (val adapted = wrapped.adapt(call)) {
                is Completable -> adapted.onErrorResumeNext { Completable.error(it.toApiException()) }
                is Single<*> -> adapted.onErrorResumeNext { Single.error(it.toApiException()) }
                is Maybe<*> -> adapted.onErrorResumeNext(Function<Throwable, Maybe<Nothing>> { Maybe.error(it.toApiException()) })
                is Observable<*> -> adapted.onErrorResumeNext(Function<Throwable, Observable<Nothing>> { Observable.error(it.toApiException()) })
                is Flowable<*> -> adapted.onErrorResumeNext(Function<Throwable, Flowable<Nothing>> { Flowable.error(it.toApiException()) })
                else -> adapted
            }

        private fun Throwable.toApiException(): Throwable {
            // Non-HTTP errors, such as IO failures, pass through untouched.
            if (this !is HttpException) return this

            val xRayId = this.response()?.headers()?.get("X-RAY-ID")
            // The OkHttp body can be consumed only once, so after this read the body is no longer
            // available to later handlers of the original exception.
            val errorBody = this.response()?.errorBody()?.string()
            val errorModel = errorBody?.let {
                // A parse failure yields null, so a malformed or non-JSON body falls back to the
                // raw HttpException.
                runCatching { objectMapper.readValue(it, ErrorResponse::class.java) }.getOrNull()
            }

            if (errorModel != null) {
                // mapApiError may return null, and then the original HttpException is returned.
                mapApiError(
                    ApiException(
                        httpException = this,
                        errorResponse = errorModel,
                        xRayId = xRayId,
                    )
                )?.let { return it }
            }

            return this
        }
    }
}
