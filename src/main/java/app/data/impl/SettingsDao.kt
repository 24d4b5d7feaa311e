package app.data.impl

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** What RepositoryModule provides as the settings DAO: the schema has no settings table, so it only holds the database's open helper. */
class SettingsDao(private val openHelper: SupportSQLiteOpenHelper)
