/*
 * Keeps only areas whose name has some non-whitespace text, before the list is cached.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.Area

internal object NonBlankAreaFilter : (Area) -> Boolean {
    override fun invoke(area: Area): Boolean {
        return area.name.isNotBlank()
    }
}
