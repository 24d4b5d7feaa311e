package app.usecase

import app.data.AreaApi
import io.reactivex.Single
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

/** Address look-ups of the delivery screens: areas, the cities of an area, the streets of a city. */
interface AddressUseCase {

    fun getAreas(): Single<Areas>

    fun searchCities(areaId: AreaId, query: String?, limit: Int): Single<AreaCities>

    fun searchStreets(cityId: AreaCityId, query: String, limit: Int): Single<StreetsResponse>
}

class AddressUseCaseImpl(private val addresses: AreaApi) : AddressUseCase {

    override fun getAreas(): Single<Areas> = addresses.getAreas()

    // A null query asks for the area's cities without a name filter.
    override fun searchCities(areaId: AreaId, query: String?, limit: Int): Single<AreaCities> =
        addresses.searchAreaCities(areaId, query.orEmpty(), limit)

    override fun searchStreets(cityId: AreaCityId, query: String, limit: Int): Single<StreetsResponse> =
        addresses.searchStreets(cityId, query, limit)
}
