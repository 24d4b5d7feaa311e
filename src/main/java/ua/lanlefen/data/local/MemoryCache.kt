package ua.lanlefen.data.local

import androidx.room.RoomDatabase
import app.clientdb.CachePolicy
import app.clientdb.ClientDao
import app.clientdb.UserClientDaoBase
import app.repository2.BasketItemDao
import app.repository2.BasketWrapperCache

/**
 * The in-memory Room database (baskets, clients and cached network responses); MemoryCache_Impl
 * creates the tables and the DAOs.
 */
abstract class MemoryCache : RoomDatabase() {
    abstract fun basketDao(): BasketWrapperCache

    abstract fun basketItemDao(): BasketItemDao

    abstract fun networkCacheDao(): CachePolicy

    abstract fun clientDao(): ClientDao

    abstract fun userClientDao(): UserClientDaoBase
}
