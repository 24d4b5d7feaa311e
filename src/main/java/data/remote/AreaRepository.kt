/*
 * Forwards area, city and street lookups to AreaService, adding the token from tokenSupplier as
 * the last argument. The token is read when a method is called, not when the returned Single is
 * subscribed.
 */
package data.remote

import fc.AreaService
import io.reactivex.Single
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

class AreaRepository(private val service: AreaService,
                     private val tokenSupplier: () -> String) {

    fun getAreas(): Single<Areas> = service.getAreas(tokenSupplier())

    /**
     * Sends the raw value inside areaId. query may be null.
     */
    fun getCities(areaId: AreaId, query: String?, limit: Int): Single<AreaCities> =
            service.getCities(areaId.value, query, limit, tokenSupplier())

    fun getStreets(cityId: Long, resultSize: Int, query: String): Single<StreetsResponse> =
            service.getStreets(cityId, resultSize, query, tokenSupplier())
}
