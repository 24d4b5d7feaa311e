/*
 * Turns a blank department query into null and keeps the list, so a query of only spaces returns
 * every given department unfiltered.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.Department

internal object DepartmentQueryNormalizer : (Pair<String, List<Department>>) -> Pair<String?, List<Department>> {
    override fun invoke(data: Pair<String, List<Department>>): Pair<String?, List<Department>> {
        val (query, departments) = data
        val normalizedQuery = query.takeIf { it.isNotBlank() }
        return normalizedQuery to departments
    }
}
