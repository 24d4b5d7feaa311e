/*
 * Builds the use-case layer on top of the repositories from RepositoryModule and StorageModule.
 * Most use cases are singletons. The unscoped providers near the end either expose an existing
 * singleton under another interface or build fresh app.repository3 services per injection.
 * SettingsRepositoryImpl, BasketUseCaseImpl and ClientRepositoryImpl are each created once and
 * served as several types. Everything that injects UserSession, UserUseCase, BasketCacheSource or
 * app.basket2.BasketRepository therefore shares one object.
 */
package app.di

import android.content.Context
import push.FirebaseTopicManager
import app.data.AreaApi
import app.data.AuthApi
import app.data.CompareRepository
import app.data.InventoryRepository
import app.data.MotivationRepository
import app.data.NotificationRepository
import app.data.JaltaraRepository
import app.data.PriceTagRepository
import app.data.PrintRepository
import app.data.SearchQueryRepository
import app.data.SharesRepository
import app.basket4.BasketApi
import app.data.prefs.Preferences
import app.data.sync.ClientApi
import app.basket2.BasketLocalSource as BasketCacheSource
import app.basket2.BasketUseCaseImpl
import app.domain.client.ClientRepositoryImpl
import app.user.UserSession
import app.paging.Schedulers
import app.usecase.AddressUseCase
import app.usecase.AddressUseCaseImpl
import app.repository3.AuthService as AuthUseCase
import app.repository3.AuthServiceImpl as AuthUseCaseImpl
import app.usecase.ComparisonUseCase
import app.repository3.ComparisonRepositoryImpl as ComparisonUseCaseImpl
import app.repository3.SettingsRepositoryImpl
import app.repository3.UserUseCase
import app.usecase.InventoryUseCase
import app.usecase.InventoryUseCaseImpl
import app.usecase.PriceTagUseCase
import app.usecase.PriceTagUseCaseImpl
import app.usecase.PrintingUseCase
import app.usecase.PrintingUseCaseImpl
import app.usecase.ProfileUseCase
import app.usecase.ProfileUseCaseImpl
import app.repository3.CartRepository as SalesUseCase
import app.repository3.MotivationServiceImpl as SalesUseCaseImpl
import app.repository3.ProductRepository as ShareUseCase
import app.repository3.ShareRepositoryImpl as ShareUseCaseImpl
import app.usecase.UploadFileUseCase
import app.usecase.UploadFileUseCaseImpl
import data.product.ProductRepository
import di.glide.GlideHelper
import layout2.ProductApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UseCaseModule {

    @Provides
    @Singleton
    fun provideAddressService(
        addresses: AreaApi
    ): AddressUseCase {
        return AddressUseCaseImpl(
            addresses = addresses
        )
    }

    @Provides
    @Singleton
    fun provideProfileService(profile: NotificationRepository, preferences: Preferences): ProfileUseCase {
        return ProfileUseCaseImpl(
            profile = profile,
            preferences = preferences
        )
    }

    /**
     * The Glide retriever is obtained once here from the application Context. It is kept by the
     * singleton SettingsRepositoryImpl, which also serves as UserUseCase and UserSession below.
     */
    @Provides
    @Singleton
    fun provideImageLoaderService(
        context: Context,
        user: SearchQueryRepository,
        preferences: Preferences
    ): SettingsRepositoryImpl {
        val glide = GlideHelper.getRetriever(context)
        return SettingsRepositoryImpl(user, preferences, glide)
    }

    /**
     * BasketCacheSource resolves to the single BasketUseCaseImpl, so sales shares that object with
     * checkout, printing, sharing and the printer service.
     */
    @Provides
    @Singleton
    fun provideSalesService(
        sales: MotivationRepository,
        basket: BasketCacheSource,
        preferences: Preferences
    ): SalesUseCase {
        return SalesUseCaseImpl(
            sales = sales,
            basket = basket,
            preferences = preferences
        )
    }

    /**
     * internal limits this provider to its own module. ClientRepositoryImpl is built once with the
     * ClientApi, a SyncRepository, and is exposed as ClientRepository further down.
     */
    @Provides
    @Singleton
    internal fun provideSessionService(
        user: UserSession,
        clients: ClientApi,
        scheduler: Schedulers,
        preferences: Preferences
    ): ClientRepositoryImpl {
        return ClientRepositoryImpl(
            user = user,
            clients = clients,
            scheduler = scheduler,
            preferences = preferences
        )
    }

    /**
     * FirebaseTopicManager is passed as the authDataFactory argument, together with the auth
     * repository, the shared basket cache and preferences.
     */
    @Provides
    @Singleton
    fun provideCheckoutService(
        auth: AuthApi,
        baskets: BasketCacheSource,
        authDataFactory: FirebaseTopicManager,
        preferences: Preferences
    ): AuthUseCase {
        return AuthUseCaseImpl(
            repository = auth,
            baskets = baskets,
            authDataFactory = authDataFactory,
            preferences = preferences
        )
    }

    @Provides
    @Singleton
    fun provideComparisonService(
        comparisons: CompareRepository,
        products: ProductApi,
        preferences: Preferences
    ): ComparisonUseCase {
        return ComparisonUseCaseImpl(
            comparisons = comparisons,
            products = products,
            preferences = preferences
        )
    }

    /**
     * InventoryRepository is a singleton, so this use case and provideInventoryService work on the
     * same repository and task store.
     */
    @Provides
    @Singleton
    fun provideCatalogService(repository: InventoryRepository, preferences: Preferences): InventoryUseCase {
        return InventoryUseCaseImpl(preferences, repository)
    }

    @Provides
    @Singleton
    fun provideJaltaraService(jaltara: JaltaraRepository, preferences: Preferences): UploadFileUseCase =
        UploadFileUseCaseImpl(
            preferences = preferences,
            repository = jaltara
        )

    /**
     * PriceTagUseCaseImpl is created here as a singleton PriceTagUseCase and again, unscoped, in
     * providePriceTagService. Those two bindings never share an instance.
     */
    @Provides
    @Singleton
    fun provideReportService(repository: PriceTagRepository): PriceTagUseCase =
        PriceTagUseCaseImpl(repository)

    /**
     * Printing gets the same BasketCacheSource singleton, passed as its client argument.
     */
    @Provides
    @Singleton
    fun providePrintService(
        basket: BasketCacheSource,
        printing: PrintRepository,
        preferences: Preferences,
    ): PrintingUseCase = PrintingUseCaseImpl(
        repository = printing,
        client = basket,
        preferences = preferences,
    )

    /**
     * The return type is data.product.ProductApi while the products input is layout2.ProductApi.
     * The two same-named interfaces are separate bindings.
     */
    @Provides
    @Singleton
    fun provideProductService(
        products: ProductApi,
        preferences: Preferences,
        user: UserUseCase,
        scheduler: Schedulers
    ): data.product.ProductApi {
        return ProductRepository(
            product = products,
            userUseCase = user,
            preferences = preferences,
            scheduler = scheduler
        )
    }

    /**
     * BasketCacheSource and BasketApi are different types, and both are required.
     */
    @Provides
    @Singleton
    fun provideShareService(
        basket: BasketCacheSource,
        user: UserSession,
        shares: SharesRepository,
        baskets: BasketApi,
        preferences: Preferences
    ): ShareUseCase {
        return ShareUseCaseImpl(
            baskets = basket,
            user = user,
            sharesRepository = shares,
            basketRepository = baskets,
            preferences = preferences
        )
    }

    /**
     * These two aliases add no new objects: both resolve to the singleton SettingsRepositoryImpl.
     */
    @Provides
    fun provideUserUseCase(user: SettingsRepositoryImpl): UserUseCase = user

    @Provides
    fun provideUserSession(user: SettingsRepositoryImpl): UserSession = user

    /**
     * The inferred return type binds BasketUseCaseImpl itself. The two providers below expose that
     * one instance as app.basket2.BasketRepository and BasketCacheSource.
     */
    @Provides
    @Singleton
    fun provideBasketService(user: UserSession, baskets: BasketApi, preferences: Preferences) =
        BasketUseCaseImpl(user, baskets, preferences)

    @Provides
    fun provideBasketRepository(basket: BasketUseCaseImpl): app.basket2.BasketRepository = basket

    @Provides
    fun provideBasketCache(basket: BasketUseCaseImpl): BasketCacheSource = basket

    @Provides
    internal fun provideClientRepository(clients: ClientRepositoryImpl): app.domain.client.ClientRepository = clients

    /**
     * Unlike provideCatalogService, this provider and the three below are unscoped, so each
     * injection builds a new app.repository3 service around the injected repository.
     */
    @Provides
    fun provideInventoryService(repository: InventoryRepository, preferences: Preferences): app.repository3.InventoryRepository =
        app.repository3.InventoryRepositoryImpl(preferences, repository)

    @Provides
    fun providePriceTagService(repository: PriceTagRepository): app.repository3.PriceTagRepository =
        PriceTagUseCaseImpl(repository)

    @Provides
    fun providePrinterRepository(printing: PrintRepository, basket: BasketCacheSource, preferences: Preferences): app.repository3.PrinterRepository =
        app.repository3.PrintingServiceImpl(printing, basket, preferences)

    @Provides
    fun provideJaltaraRepository(jaltara: JaltaraRepository, preferences: Preferences): app.repository3.JaltaraRepository =
        app.repository3.JaltaraRepositoryImpl(preferences, jaltara)

}
