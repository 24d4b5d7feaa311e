/*
 * Builds each repository implementation from the network, database, memory-cache and preference
 * objects that other modules supply, such as ApiService from NetworkModule and Database and
 * DocumentsStorage from DatabaseModule. Helper objects like mappers are created inside the
 * methods, so callers pass only the shared dependencies. The class keeps no state, so every call
 * builds new repositories and new mappers, and whether instances are shared is up to whoever calls
 * these methods. Several methods return the concrete class rather than an interface.
 */
package app.di2

import app.repository.CachingAreaRepository
import app.repository.CachingAuthRepository
import app.repository.InventoryDataSourceImpl
import app.repository.LocalComparisonRepository
import app.repository.JaltaraDataSourceImpl
import app.repository.PriceTagDataSourceImpl
import app.repository.PrintingRepositoryImpl
import app.repository.ProfileRepositoryImpl
import app.repository.SalesRepositoryImpl
import app.repository.SearchHistoryRepository
import app.repository.ShareApiRepository
import clientmappers.ClientMapper
import converters.InventoryMapper
import data.repository.client.ClientRepositoryImpl
import documents.DocumentsStorage
import mappers.ComparisonMapper
import mappers.ProfileMapper
import net.quavotia.ApiClient
import preferences.PreferencesStore
import products.ProductRepository
import push.ApiService
import repositories.AddressRepository
import repositories.AuthRepository
import repositories.ComparisonRepository
import repositories.InventoryDataSource
import repositories.PlanogramDataSource
import repositories.PriceTagStore
import repositories.PrintingRepository
import repositories.ProfileRepository
import repositories.SalesRepository
import repositories.ShareRepository
import repositories.UserRepository
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache

/**
 * RepositoryModule provides the repository implementations.
 */

class RepositoryModule {

    fun provideAuthRepository(
        api: ApiService,
        memory: MemoryCache,
        preferences: PreferencesStore
    ): AuthRepository {
        return CachingAuthRepository(api, memory, preferences)
    }

    fun provideCatalogRepository(
        db: Database,
        memory: MemoryCache,
        api: ApiClient,
        preferences: PreferencesStore
    ): ClientRepositoryImpl {
        // A new ClientMapper is made on each call, so catalog repositories share no mapper state.
        val mapper = ClientMapper()
        return ClientRepositoryImpl(db, memory, api, preferences, mapper)
    }

    fun provideStorageRepository(
        db: Database
    ): PriceTagDataSourceImpl {
        // Only the storage DAO is handed over, so this repository sees nothing else of the
        // database.
        return PriceTagDataSourceImpl(db.storageDao())
    }

    fun provideAddressRepository(
        memory: MemoryCache,
        api: ApiService,
        preferences: PreferencesStore
    ): AddressRepository {
        // Named arguments are used here, so the order of CachingAreaRepository's constructor
        // parameters does not matter.
        return CachingAreaRepository(
            memoryCache = memory,
            apiService = api,
            prefs = preferences
        )
    }

    fun provideUserRepository(
        db: Database,
    ): UserRepository {
        // The UserRepository interface is backed by SearchHistoryRepository, which is built on the
        // whole Database.
        return SearchHistoryRepository(db)
    }

    fun provideOrderRepository(
        api: ApiService
    ): InventoryDataSource {
        // Only the inventory API taken from ApiService is passed on, together with a new
        // InventoryMapper to convert its results.
        return InventoryDataSourceImpl(api.inventoryApi(), InventoryMapper())
    }

    fun providePrintingRepository(
        api: ApiService,
        documentsStorage: DocumentsStorage,
        priceTagRepository: PriceTagStore,
        productRepository: ProductRepository
    ): PrintingRepository {
        // These arguments are positional, so they must stay in the constructor's order: api,
        // documents storage, price tags, products.
        return PrintingRepositoryImpl(
            api,
            documentsStorage,
            priceTagRepository,
            productRepository
        )
    }

    fun provideProfileRepository(
        api: ApiService,
        db: Database,
    ): ProfileRepository {
        return ProfileRepositoryImpl(api, ProfileMapper(), db)
    }

    fun provideComparisonRepository(
        database: Database
    ): ComparisonRepository {
        return LocalComparisonRepository(database, ComparisonMapper())
    }


    /**
     * Only the jaltara API is taken from ApiService; documents storage is passed alongside it.
     */
    fun provideJaltaraRepository(
        api: ApiService,
        documentsStorage: DocumentsStorage,
    ): PlanogramDataSource {
        return JaltaraDataSourceImpl(api.jaltaraApi(), documentsStorage)
    }

    fun provideSalesRepository(api: ApiService): SalesRepository {
        return SalesRepositoryImpl(api)
    }

    fun provideShareRepository(api: ApiService): ShareRepository {
        return ShareApiRepository(api)
    }
}
