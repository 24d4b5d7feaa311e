/*
 * Wraps the RxJava2 call adapter so that HTTP failures in Retrofit calls returning Completable,
 * Single, Maybe, Observable or Flowable become domain errors. The factory asks the RxJava2 factory
 * for an adapter and, if it gets one, wraps it. When the call fails, the wrapper's error handler
 * parses the HTTP error body as an ErrorWrapper and passes the resulting ApiException through
 * mapApiError. Non-HTTP errors, and HTTP errors whose body does not parse, reach the subscriber
 * unchanged.
 */
package net.quavotia

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.lang.reflect.Type

import api.error.ErrorWrapper
import api.error.mapApiError

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import ua.lanlefen.domain.exception.ApiException

class ErrorMappingCallAdapterFactory(
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create(),
    private val mapper: ObjectMapper = jacksonObjectMapper()
) : CallAdapter.Factory() {

    /**
     * Delegates all work to the wrapped adapter and only adds an error-mapping step to the
     * reactive type it returns.
     */
    private class ErrorMappingCallAdapter<R>(
        private val wrapped: CallAdapter<R, *>,
        private val mapper: ObjectMapper
    ) : CallAdapter<R, Any> {

        /**
         * Passed through so that Retrofit converts the success body to the type the wrapped
         * adapter expects.
         */
        override fun responseType(): Type = wrapped.responseType()

        @Suppress("UNCHECKED_CAST", "NestedBlockDepth")
        override fun adapt(call: Call<R>): Any {
            // The casts below give the star-projected type a concrete element type so that
            // onErrorResumeNext can be called on it; any other return type is passed back
            // untouched.
            val adapted = wrapped.adapt(call)
            return when (adapted) {
                is Completable -> adapted.onErrorResumeNext { Completable.error(mapHttpError(it)) }
                is Single<*> -> (adapted as Single<Any>).onErrorResumeNext(
                    Function<Throwable, Single<Any>> { Single.error(mapHttpError(it)) }
                )
                is Maybe<*> -> (adapted as Maybe<Any>).onErrorResumeNext(
                    Function<Throwable, Maybe<Any>> { Maybe.error(mapHttpError(it)) }
                )
                is Observable<*> -> (adapted as Observable<Any>).onErrorResumeNext(
                    Function<Throwable, Observable<Any>> { Observable.error(mapHttpError(it)) }
                )
                is Flowable<*> -> (adapted as Flowable<Any>).onErrorResumeNext(
                    Function<Throwable, Flowable<Any>> { Flowable.error(mapHttpError(it)) }
                )
                else -> adapted
            }
        }

        /**
         * If there is no error body, or Jackson cannot read the body as an ErrorWrapper, this
         * falls through and returns the original HttpException.
         */
        private fun mapHttpError(error: Throwable): Throwable {
            if (error !is HttpException) return error

            val response = error.response()
            val xRayId = response?.headers()?.get("X-RAY-ID")
            val body = response?.errorBody()?.string()

            val errorWrapper = body?.let {
                runCatching { mapper.readValue(it, ErrorWrapper::class.java) }.getOrNull()
            }

            if (errorWrapper != null) {
                val apiException = ApiException(
                    cause = error,
                    errorWrapper = errorWrapper,
                    xRayId = xRayId
                )
                // An unknown error code gives the ApiException itself.
                return apiException.mapApiError()
            }

            return error
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A null delegate means the RxJava2 factory does not handle this return type; returning
        // null lets Retrofit try its next factory.
        val delegate = original.get(returnType, annotations, retrofit) ?: return null
        @Suppress("UNCHECKED_CAST")
        return ErrorMappingCallAdapter(delegate as CallAdapter<Any?, *>, mapper)
    }
}
