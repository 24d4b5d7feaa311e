/*
 * Keeps a department only when its name equals the query ignoring case, so partial text matches
 * nothing.
 */
package app.areasearch

import ua.lanlefen.domain.models.network.Department

internal class DepartmentNameFilter(private val name: String) : (Department) -> Boolean {
    override fun invoke(department: Department): Boolean {
        return department.name.equals(name, ignoreCase = true)
    }
}
