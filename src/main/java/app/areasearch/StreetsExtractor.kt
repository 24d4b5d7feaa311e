/*
 * Pulls the street list out of a StreetsResponse so it can become the street search result.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.Street
import ua.lanlefen.domain.models.network.StreetsResponse

internal object StreetsExtractor : (StreetsResponse) -> List<Street> {
    override fun invoke(response: StreetsResponse): List<Street> {
        return response.streets
    }
}
