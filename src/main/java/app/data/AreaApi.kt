/*
 * Declares address lookups as Rx Single calls in a chain: the list of areas, then cities searched
 * by text within one area, then streets searched by name within one city, each search capped by a
 * size argument.
 */
package app.data

import io.reactivex.Single
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

interface AreaApi {

    fun getAreas(): Single<Areas>

    fun searchAreaCities(
        areaId: AreaId,
        searchString: String,
        limit: Int
    ): Single<AreaCities>

    fun searchStreets(
        cityId: AreaCityId,
        searchName: String,
        resultSize: Int
    ): Single<StreetsResponse>
}
