package caching

import app.clientdb.CachePolicy
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.entity.NetworkCacheEntity

private val cacheMapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

private val CACHE_LIFETIME_MS = TimeUnit.HOURS.toMillis(1)

/**
 * Server answers kept in the network cache under a type and a key made of the request's values.
 */
interface CachingSupport {

    fun NetworkCacheType.buildCacheKey(vararg params: Pair<String, Any?>): String =
        params.joinToString(separator = "&", prefix = "$name?") { (key, value) -> "$key=$value" }

    fun <T : Any> Single<T>.cached(cache: CachePolicy, type: NetworkCacheType, key: String): Single<T> =
        fetchWithCache(this, cache, type, key)

    /**
     * The answer cached under type and key while it is fresh, else the source's, which is then cached.
     */
    fun <T : Any> fetchWithCache(source: Single<T>, cache: CachePolicy, type: NetworkCacheType, key: String): Single<T> =
        Maybe.fromCallable<T> {
            cache.getByKeyAndType(key, type)
                ?.takeIf { it.expiresIn.after(Date()) }
                ?.let { entity ->
                    val (className, json) = entity.response.split("\n", limit = 2)
                    @Suppress("UNCHECKED_CAST")
                    runCatching { cacheMapper.readValue(json, Class.forName(className)) as T }.getOrNull()
                }
        }.switchIfEmpty(source.doOnSuccess { value ->
            val response = value.javaClass.name + "\n" + cacheMapper.writeValueAsString(value)
            cache.insert(NetworkCacheEntity(key, type, response, Date(System.currentTimeMillis() + CACHE_LIFETIME_MS)))
        })
}
