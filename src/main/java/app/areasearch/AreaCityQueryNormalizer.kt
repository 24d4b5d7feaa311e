/*
 * Replaces a street query under three characters with null, keeping the city id: ("ab", id)
 * becomes (null, id).
 */
package app.areasearch

import ua.lanlefen.domain.models.AreaCityId

internal object AreaCityQueryNormalizer : (Pair<String, AreaCityId>) -> Pair<String?, AreaCityId> {
    override fun invoke(data: Pair<String, AreaCityId>): Pair<String?, AreaCityId> {
        val (query, areaId) = data
        val normalizedQuery = query.takeIf { it.length >= 3 }
        return normalizedQuery to areaId
    }
}
