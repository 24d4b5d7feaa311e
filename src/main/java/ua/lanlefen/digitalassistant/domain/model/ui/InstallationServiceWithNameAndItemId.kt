/*
 * Groups an installation service's id, optional date, item id and name.
 */
package ua.lanlefen.digitalassistant.domain.model.ui

import java.util.Date

data class InstallationServiceWithNameAndItemId(
    val id: String,
    val date: Date?,
    val itemId: String,
    val name: String
)
