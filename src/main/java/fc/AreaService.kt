/*
 * Retrofit endpoints for picking an address step by step: regions first, then the cities of a
 * region, then the streets of a city. Each call needs the Authorization header.
 */
package fc

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

/** Regions, their cities and the cities' streets, for delivery addresses. */
interface AreaService {

    @GET("digital-assist/mobile/areas")
    fun getAreas(@Header("Authorization") token: String): Single<Areas>

    /**
     * Retrofit leaves a null query out of the URL.
     */
    @GET("digital-assist/mobile/areas/{areaId}/cities")
    fun getCities(
        @Path("areaId") areaId: String,
        @Query("query") query: String?,
        @Query("limit") limit: Int,
        @Header("Authorization") token: String
    ): Single<AreaCities>

    /**
     * Here the city id is a Long and the search query cannot be null.
     */
    @GET("digital-assist/mobile/cities/{cityId}/streets")
    fun getStreets(
        @Path("cityId") cityId: Long,
        @Query("resultSize") resultSize: Int,
        @Query("query") query: String,
        @Header("Authorization") token: String
    ): Single<StreetsResponse>
}
