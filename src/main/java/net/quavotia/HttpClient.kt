package net.quavotia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.auth.AuthInterceptor
import app.interceptor.RequestIdInterceptor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * One OkHttp client and one Retrofit for every service of the app, against [baseUrl]. A response
 * that says the token is no longer valid is reported through [authEvents].
 */
@Singleton
class HttpClient @Inject constructor() {

    private val authEvents = MutableLiveData<Unit>()

    private val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestIdInterceptor())
            .addInterceptor(AuthInterceptor(mapper) { authEvents.postValue(Unit) })
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory(mapper = mapper))
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
    }

    fun authEvents(): LiveData<Unit> = authEvents

    fun <T : Any> get(service: KClass<T>): T = retrofit.create(service.java)

    companion object {
        /**
         * The server address: the one setting a run or a test points at its server (system property
         * "server.url"), on this machine by default.
         */
        var baseUrl: String = System.getProperty("server.url") ?: "http://127.0.0.1:8080/"
    }
}
