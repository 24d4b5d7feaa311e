/*
 * Binds the data-layer interfaces to implementations built from AuthClient, ApiProvider, Database,
 * MemoryCache, Preferences and DocumentStore. Only InventoryRepository and BasketApi are
 * singletons. Every other provider builds a fresh object, with a fresh mapper where it takes one,
 * each time it is injected.
 */
package app.di

import app.auth.AuthClient
import app.comparison.ComparisonConstants
import app.comparison.ComparisonMapper
import app.data.ApiProvider
import app.data.AreaApi
import app.data.AuthApi
import app.data.CompareRepository
import app.data.InventoryRepository
import app.data.MotivationRepository
import app.data.NotificationRepository
import app.data.JaltaraRepository
import app.data.ElraTraRepository
import app.data.PrintRepository
import app.data.SearchQueryRepository
import app.data.SharesRepository
import app.repository.CachingAreaRepository as AreaApiImpl
import app.repository.CachingAuthRepository as AuthApiImpl
import app.data.impl.CompareRepositoryImpl
import app.data.impl.InventoryRepositoryImpl
import app.data.impl.MotivationRepositoryImpl
import app.data.impl.NotificationRepositoryImpl
import app.repository.JaltaraRepository as JaltaraRepositoryImpl
import app.repository.PrintingRepositoryImpl as PrintRepositoryImpl
import app.repository.SearchHistoryRepository as SearchQueryRepositoryImpl
import app.data.impl.SettingsDao
import app.data.impl.SharesRepositoryImpl
import app.basket4.BasketRepositoryImpl
import app.data.prefs.Preferences
import app.data.storage.DocumentStore
import data.repository.client.ClientRepositoryImpl as SyncRepository
import mapping.ClientMapper as SyncTaskMapper
import app.data.util.InventoryTaskStore
import layout2.ProductApi
import mapper.BasketMapper
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * The price-tag history repository goes into the implementation's `priceTagRepository` parameter, so
     * keep these named arguments aligned when renaming either side.
     */
    @Provides
    fun providePrintingRepository(
        api: AuthClient,
        documentsStorage: DocumentStore,
        priceTagRepository: ElraTraRepository,
        productRepository: ProductApi
    ): PrintRepository = PrintRepositoryImpl(
        remote = api,
        storage = documentsStorage,
        priceTagRepository = priceTagRepository,
        productRepository = productRepository
    )

    /**
     * CompareRepositoryImpl works from the local Database with a new ComparisonMapper and is given
     * no network client.
     */
    @Provides
    fun provideComparisonRepository(
        database: Database
    ): CompareRepository {
        return CompareRepositoryImpl(database, ComparisonMapper())
    }

    /**
     * AuthApi is backed by CachingAuthRepository, given the in-memory cache alongside the client
     * and preferences. AreaApi below is built from the same three inputs.
     */
    @Provides
    fun provideBasketRepository(
        api: AuthClient,
        memory: MemoryCache,
        preferences: Preferences
    ): AuthApi {
        return AuthApiImpl(
            apiProvider = api,
            cache = memory,
            preferences = preferences
        )
    }

    /**
     * The return type is inferred, so this binds SettingsDao itself, a wrapper around the
     * database's settingsDao().
     */
    @Provides
    fun provideSettingsDao(db: Database) = SettingsDao(db.settingsDao())

    @Provides
    fun provideAddressRepository(
        memory: MemoryCache,
        api: AuthClient,
        preferences: Preferences
    ): AreaApi {
        return AreaApiImpl(
            cache = memory,
            apiProvider = api,
            preferences = preferences
        )
    }

    /**
     * A new ComparisonConstants is created for each NotificationRepository built here.
     */
    @Provides
    fun provideProfileRepository(
        api: AuthClient,
        db: Database
    ): NotificationRepository {
        return NotificationRepositoryImpl(
            apiProvider = api,
            comparisonConstants = ComparisonConstants(),
            db = db
        )
    }

    @Provides
    fun provideSalesRepository(
        api: AuthClient
    ): MotivationRepository {
        return MotivationRepositoryImpl(api)
    }

    /**
     * Only the client's inventoryRepository reaches the repository. One repository and its
     * InventoryTaskStore serve the whole app, so the task loaded once is the one each screen counts.
     */
    @Provides
    @Singleton
    fun provideProductRepository(api: AuthClient): InventoryRepository =
        InventoryRepositoryImpl(api.inventoryRepository, InventoryTaskStore())

    /**
     * Only the client's jaltaraRepository is passed, not the whole client.
     */
    @Provides
    fun provideDocumentsRepository(api: AuthClient, documentsStorage: DocumentStore): JaltaraRepository =
        JaltaraRepositoryImpl(api.jaltaraRepository, documentsStorage)

    /**
     * SharesRepositoryImpl receives the whole AuthClient, unlike the inventory and document
     * repositories.
     */
    @Provides
    fun provideSharesRepository(api: AuthClient): SharesRepository {
        return SharesRepositoryImpl(api)
    }

    /**
     * SearchHistoryRepository is given only the Database, with no network client.
     */
    @Provides
    fun provideUserRepository(db: Database): SearchQueryRepository {
        return SearchQueryRepositoryImpl(db)
    }

    /**
     * Unscoped, so every request for SyncRepository, ClientApi or ClientRepository builds a new
     * instance with its own SyncTaskMapper.
     */
    @Provides
    fun provideSyncRepository(
        db: Database,
        memory: MemoryCache,
        api: ApiProvider,
        preferences: Preferences
    ): SyncRepository {

        return SyncRepository(
            db = db,
            cache = memory,
            api = api,
            preferences = preferences,
            mapper = SyncTaskMapper()
        )
    }

    /**
     * This and the next provider only expose the SyncRepository passed in under an interface type.
     * Dagger needs an explicit binding for each interface.
     */
    @Provides
    fun provideClientApi(clients: SyncRepository): app.data.sync.ClientApi = clients

    @Provides
    fun provideClientRepository(clients: SyncRepository): app.data.sync.ClientRepository = clients

    /**
     * As a singleton, the basket API keeps the SyncRepository and mappers it was built with for
     * the app's lifetime, while other SyncRepository users get separate instances.
     */
    @Provides
    @Singleton
    fun provideBasketApi(memory: MemoryCache, api: ApiProvider, clients: SyncRepository): app.basket4.BasketApi =
        BasketRepositoryImpl(memory, api, clients, BasketMapper(), SyncTaskMapper())

}
