/*
 * Holds one received notification; id defaults to null and isNew defaults to true.
 */
package ua.lanlefen.domain.models.entity

import java.util.Date

data class NotificationEntity(
    val id: Long? = null,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val dateReceived: Date,
    val isNew: Boolean = true
)
