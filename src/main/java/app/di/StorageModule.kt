/*
 * Provides local storage: one Database for the whole app, a file-based DocumentStore per
 * injection, and the database's price-tag DAO under both PriceTagRepository and ElraTraRepository.
 * That DAO type therefore implements both interfaces.
 */
package app.di

import android.content.Context
import app.data.ElraTraRepository
import app.data.PriceTagRepository
import app.data.storage.DocumentStore
import app.data.storage.FileDocumentStore
import ua.lanlefen.data.local.Database
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {
    @Provides
    @Singleton
    fun provideDatabase(context: Context) = Database.getInstance(context)

    @Provides
    fun provideDocumentsStorage(context: Context): DocumentStore = FileDocumentStore(context)

    /** The saved price tags and their print record are the database's price_tags DAO. */
    @Provides
    fun providePriceTagRepository(db: Database): PriceTagRepository = db.priceTagDao()

    @Provides
    fun providePriceTagHistory(db: Database): ElraTraRepository = db.priceTagDao()
}
