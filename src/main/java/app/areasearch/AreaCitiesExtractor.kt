/*
 * Unwraps an AreaCities response into its list of cities for the city search.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.AreaCity

internal object AreaCitiesExtractor : (AreaCities) -> List<AreaCity> {
    override fun invoke(cities: AreaCities): List<AreaCity> {
        return cities.cities
    }
}
