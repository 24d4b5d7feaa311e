package app.clientdb

import androidx.lifecycle.LiveData
import java.util.Date
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.UserClientEntity
import ua.lanlefen.domain.models.entity.UserWithClientView

/**
 * The user_clients table read together with each link's client; UserClientDao holds the SQL.
 */
abstract class UserClientDaoBase {
    abstract fun insert(userClients: List<@JvmWildcard UserClientEntity>)

    abstract fun insert(userClient: UserClientEntity): Long

    abstract fun update(userClient: UserClientEntity): Int

    abstract fun deleteAll()

    abstract fun getUserWithClient(id: ClientEntity.Id, login: String): UserWithClientView?

    abstract fun observeUserClients(login: String, clientsFrom: Date): LiveData<List<UserWithClientView>>

    abstract fun observeUserWithClient(id: ClientEntity.Id, login: String): LiveData<UserWithClientView>

    /**
     * Updates the link when it exists, else inserts it.
     */
    open fun replace(entity: UserClientEntity) {
        if (update(entity) == 0) insert(entity)
    }

    /**
     * The given links take the place of all stored ones.
     */
    open fun replaceAll(userClientEntities: List<UserClientEntity>) {
        deleteAll()
        insert(userClientEntities)
    }
}
