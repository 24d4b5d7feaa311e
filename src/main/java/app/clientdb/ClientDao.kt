package app.clientdb

import java.util.Date
import ua.lanlefen.domain.models.entity.ClientEntity

/**
 * The clients table; ClientDaoImpl holds the SQL.
 */
abstract class ClientDao {
    abstract fun insert(client: ClientEntity): Long

    abstract fun update(client: ClientEntity): Int

    abstract fun deleteOlderThan(date: Date)

    abstract fun getAll(): List<ClientEntity>

    abstract fun getById(clientId: ClientEntity.Id): ClientEntity?

    /**
     * Updates the row in place and inserts only when none has the id: insert replaces a row, and
     * a replaced row would take its user_clients links with it (ON DELETE CASCADE).
     */
    open fun upsert(client: ClientEntity) {
        if (update(client) == 0) insert(client)
    }
}
