package app.repository2

import androidx.room.RoomDatabase

/**
 * The items table of the in-memory basket cache; its rows are written and read through
 * BasketWrapperCache, so this DAO holds no queries of its own.
 */
abstract class BasketItemDao

class BasketItemDaoImpl(private val database: RoomDatabase) : BasketItemDao() {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
