package app.repository

import app.auth.AuthClient
import app.data.AreaApi as AddressRepository
import app.paging.applyIf as transformIf
import caching.CachingSupport
import io.reactivex.Single
import settings.PreferencesStore
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

class CachingAreaRepository(private val memory: MemoryCache, private val api: AuthClient, private val cachingEnabled: () -> Boolean) : AddressRepository, CachingSupport {

    /**
     * Wraps the preference in a lambda so the setting is re-read on each request instead of fixed
     * at construction.
     */
    constructor(cache: MemoryCache, apiProvider: AuthClient, preferences: PreferencesStore) : this(cache, apiProvider, { preferences.isCachingEnabled() })

    override fun getAreas(): Single<Areas> {
        val type = NetworkCacheType.AREAS
        // The key holds no parameters, so every areas request shares one cache entry.
        val key = type.buildCacheKey("areas" to "areas")
        return api.areaRepository.getAreas().transformIf(cachingEnabled()) {
            cached(
                memory.networkCacheDao(),
                type,
                key
            )
        }
    }

    override fun searchStreets(
        cityId: AreaCityId,
        searchName: String,
        resultSize: Int
    ): Single<StreetsResponse> {
        val type = NetworkCacheType.STREETS
        // All three arguments go into the key, so each combination of city, search text and result
        // size gets its own entry.
        val key = type.buildCacheKey(
            "cityId" to cityId.value,
            "searchName" to searchName,
            "resultSize" to resultSize
        )
        // cachingEnabled() is evaluated when this method runs, not when the Single is subscribed.
        return api.areaRepository.getStreets(cityId.value, resultSize, searchName).transformIf(cachingEnabled()) {
            cached(
                memory.networkCacheDao(),
                type,
                key
            )
        }
    }

    override fun searchAreaCities(areaId: AreaId, searchString: String, limit: Int): Single<AreaCities> {
        val type = NetworkCacheType.CITIES
        // searchString goes into the key, so each search is cached apart.
        val key = type.buildCacheKey(
            "areaId" to areaId,
            "searchString" to searchString,
            "limit" to limit
        )
        return api.areaRepository.getCities(areaId, searchString, limit).transformIf(cachingEnabled()) {
            cached(
                memory.networkCacheDao(),
                type,
                key
            )
        }
    }
}
