/*
 * Matches an area whose name equals the text ignoring case: "north" matches "North" but "nor" does
 * not.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.Area

internal class AreaNameFilter(private val name: String) : (Area) -> Boolean {
    override fun invoke(area: Area): Boolean {
        return area.name.equals(name, ignoreCase = true)
    }
}
