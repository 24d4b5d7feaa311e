/*
 * Links a client id to a user login, with a favorite flag and creation date.
 */
package ua.lanlefen.domain.models.entity

import java.util.Date

data class UserClientEntity(
    val clientId: ClientEntity.Id,
    val userLogin: String,
    val isFavorite: Boolean,
    val createDate: Date
)
