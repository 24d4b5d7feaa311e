package app.di

import android.content.Context
import app.data.storage.DocumentStore
import app.data.storage.FileDocumentStore
import ua.lanlefen.data.local.Database

class StorageModule {
    /**
     * Obtained through Database.getInstance instead of being constructed here.
     */
    fun provideDatabase(context: Context) = Database.getInstance(context)

    fun provideDocumentsStorage(context: Context): DocumentStore = FileDocumentStore(context)
}
