/*
 * Supplies storage objects to other modules: the Database from Database.getInstance and a new
 * DocumentsStorageImpl on each call. Both are built from a Context, such as the one
 * AppModule.provideContext returns.
 */
package app.di2

import android.content.Context
import documents.DocumentsStorage
import documents.DocumentsStorageImpl
import ua.lanlefen.data.local.Database

/**
 * DatabaseModule provides the database and the documents storage.
 */

class DatabaseModule {


    fun provideDatabase(context: Context): Database {
        return Database.getInstance(context)
    }

    fun provideDocumentsStorage(context: Context): DocumentsStorage {
        return DocumentsStorageImpl(context)
    }
}
