package app.di

import android.content.Context
import app.data.storage.DocumentStore
import app.data.storage.FileDocumentStore
import ua.lanlefen.data.local.Database
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {
    /**
     * Obtained through Database.getInstance instead of being constructed here.
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context) = Database.getInstance(context)

    @Provides
    fun provideDocumentsStorage(context: Context): DocumentStore = FileDocumentStore(context)
}
