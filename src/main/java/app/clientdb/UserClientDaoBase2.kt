package app.clientdb

import java.util.Date
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.UserClientEntity

/**
 * The user_clients table (a client linked to a seller's login); UserClientDaoImpl holds the SQL.
 */
abstract class UserClientDaoBase2 {
    abstract fun getAll(): List<UserClientEntity>

    abstract fun findByClientIdAndLogin(clientId: ClientEntity.Id, userLogin: String): UserClientEntity?

    abstract fun deleteAll()

    abstract fun deleteOlderThan(date: Date)

    abstract fun insert(userClientEntity: UserClientEntity): Long

    abstract fun update(userClientEntity: UserClientEntity): Int

    /**
     * Updates the link when it exists, else inserts it.
     */
    open fun upsert(client: UserClientEntity) {
        if (update(client) == 0) insert(client)
    }
}
