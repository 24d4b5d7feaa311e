/*
 * Replaces a city query under three characters with null while keeping the area id, so it is
 * passed on as a null query.
 */
package app.areasearch

import ua.lanlefen.domain.models.AreaId

internal object AreaQueryNormalizer : (Pair<String, AreaId>) -> Pair<String?, AreaId> {
    override fun invoke(request: Pair<String, AreaId>): Pair<String?, AreaId> {
        val (query, areaId) = request
        val normalizedQuery = query.takeIf { it.length >= 3 }
        return normalizedQuery to areaId
    }
}
