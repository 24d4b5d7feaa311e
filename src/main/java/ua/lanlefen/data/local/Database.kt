package ua.lanlefen.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.clientdb.ClientDao
import app.clientdb.ComparisonDao
import app.clientdb.LayoutHistoryDao
import app.clientdb.NotificationDao
import app.clientdb.PriceTagDao
import app.clientdb.RaldaRiaHistoryDao
import app.clientdb.SearchQueryDaoBase
import app.clientdb.UserClientDaoBase2

/**
 * The app's Room database (schema 18); Database_Impl creates the tables and the DAOs.
 */
abstract class Database : RoomDatabase() {
    abstract fun clientDao(): ClientDao

    abstract fun comparisonDao(): ComparisonDao

    abstract fun raldaRiaHistoryDao(): RaldaRiaHistoryDao

    abstract fun layoutHistoryDao(): LayoutHistoryDao

    abstract fun notificationDao(): NotificationDao

    abstract fun priceTagDao(): PriceTagDao

    abstract fun searchQueryDao(): SearchQueryDaoBase

    abstract fun userClientDao(): UserClientDaoBase2

    /** No settings table: the settings DAO is the open helper of the database's tables. */
    fun settingsDao(): SupportSQLiteOpenHelper = openHelper

    companion object {
        @Volatile
        private var instance: Database? = null

        /** The one database of the app, built on first use. */
        fun getInstance(context: Context): Database = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, Database::class.java, "assistant.db")
                .build().also { instance = it }
        }
    }
}
