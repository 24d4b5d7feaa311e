/*
 * Room relation loading the client rows whose id equals the embedded row's clientId.
 */
package ua.lanlefen.domain.models.entity

import androidx.room.Embedded
import androidx.room.Relation

data class UserWithClientView(
    @Embedded val value: UserClientEntity,
    @Relation(
        parentColumn = "clientId",
        entityColumn = "id"
    )
    val clients: List<ClientEntity>
) {
    /**
     * Throws NoSuchElementException when no client row matched.
     */
    val client: ClientEntity
        get() = clients.first()
}
