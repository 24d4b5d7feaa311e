/*
 * Builds the services that screens use, each wrapping one or more repositories with the user
 * session, a basket source, a scheduler or the preferences. Every method only constructs and
 * returns, keeping no state, so each call gives a new service, and its inputs come from
 * RepositoryModule and the other modules. Most arguments are positional, and several constructors
 * take them in a different order from the method's parameters. A new parameter must therefore be
 * placed by the constructor's order, not the method's.
 */
package app.di2

import android.content.Context
import app.repository3.AddressesViewModel
import app.repository3.AddressesViewModelImpl
import app.repository3.AuthService
import app.repository3.AuthServiceImpl
import app.repository3.CartRepository
import app.repository3.CheckoutRepository
import app.repository3.ComparisonRepositoryImpl
import app.repository3.InventoryRepository
import app.repository3.InventoryRepositoryImpl
import app.repository3.MotivationServiceImpl
import app.repository3.JaltaraRepository
import app.repository3.JaltaraRepositoryImpl
import app.repository3.PriceTagRepository
import app.repository3.PriceTagRepositoryImpl
import app.repository3.PrinterRepository
import app.repository3.PrintingServiceImpl
import app.repository3.ProfileService
import app.repository3.ProfileServiceImpl
import app.repository3.SettingsRepositoryImpl
import app.repository3.ShareRepositoryImpl
import app.repository3.SharingService
import app.gesture.ImageLoader
import app.basket2.BasketLocalSource
import app.basket4.BasketApi
import catalog.ProductCatalog
import catalog.ProductRepositoryImpl
import data.repository.client.ClientSource
import preferences.PreferencesStore
import products.ProductRepository
import push.FirebaseTopicManager
import repositories.AddressRepository
import repositories.AuthRepository
import repositories.ComparisonRepository
import repositories.InventoryDataSource
import repositories.PlanogramDataSource
import repositories.PriceTagDataSource
import repositories.PrintingRepository
import repositories.ProfileRepository
import repositories.SalesRepository
import repositories.ShareRepository
import repositories.UserRepository
import scheduling.SchedulerProvider
import session.SessionManagerImpl
import user.UserSession

/**
 * ViewModelModule provides the services that are built on the repositories,
 * the user session and the preferences.
 */

class ViewModelModule {

    fun provideAuthViewModel(
        auth: AuthRepository,
        baskets: BasketLocalSource,
        authDataFactory: FirebaseTopicManager,
        preferences: PreferencesStore
    ): AuthService {
        return AuthServiceImpl(auth, baskets, authDataFactory, preferences)
    }

    fun provideProfileViewModel(
        profile: ProfileRepository,
        preferences: PreferencesStore
    ): ProfileService {
        return ProfileServiceImpl(profile, preferences)
    }

    fun provideSharesViewModel(
        repository: PriceTagDataSource
    ): PriceTagRepository {
        return PriceTagRepositoryImpl(repository)
    }

    fun provideSharingViewModel(
        basket: BasketLocalSource,
        user: UserSession,
        shares: ShareRepository,
        baskets: BasketApi,
        preferences: PreferencesStore
    ): SharingService {
        // Two basket sources go in, the local basket and the BasketApi, along with the share
        // repository and the user session.
        return ShareRepositoryImpl(basket, user, shares, baskets, preferences)
    }

    fun provideProductsViewModel(
        products: ProductRepository,
        preferences: PreferencesStore,
        user: UserSession,
        scheduler: SchedulerProvider
    ): ProductCatalog {
        // The ProductRepository is passed under the parameter name priceTagRepository. Named
        // arguments keep this mapping fixed even if the constructor's order changes.
        return ProductRepositoryImpl(
            priceTagRepository = products,
            userSession = user,
            preferences = preferences,
            scheduler = scheduler
        )
    }

    fun provideUserViewModel(
        context: Context,
        user: UserRepository,
        preferences: PreferencesStore
    ): SettingsRepositoryImpl {
        // ImageLoader.get(context) is resolved here, so the Context is used only to obtain the
        // image loader.
        return SettingsRepositoryImpl(user, preferences, ImageLoader.get(context))
    }

    fun providePrintingViewModel(
        basket: BasketLocalSource,
        printing: PrintingRepository,
        preferences: PreferencesStore
    ): PrinterRepository {
        // The printing repository comes first and the basket second, unlike the method's parameter
        // order.
        return PrintingServiceImpl(printing, basket, preferences)
    }

    fun provideSalesViewModel(
        sales: SalesRepository,
        basket: BasketLocalSource,
        preferences: PreferencesStore
    ): CartRepository {
        // The CartRepository is a MotivationServiceImpl built from sales data, the local basket
        // and preferences.
        return MotivationServiceImpl(sales, basket, preferences)
    }

    fun provideJaltaraViewModel(
        jaltara: PlanogramDataSource,
        preferences: PreferencesStore
    ): JaltaraRepository {
        // Preferences come first in this constructor, which reverses the method's parameter order.
        return JaltaraRepositoryImpl(preferences, jaltara)
    }

    fun provideComparisonsViewModel(
        comparisons: ComparisonRepository,
        products: ProductRepository,
        preferences: PreferencesStore
    ): CheckoutRepository {
        // Combines the comparison and product repositories with preferences in a
        // ComparisonRepositoryImpl, exposed as a CheckoutRepository.
        return ComparisonRepositoryImpl(comparisons, products, preferences)
    }

    fun provideOrdersViewModel(
        repository: InventoryDataSource,
        preferences: PreferencesStore
    ): InventoryRepository {
        // Preferences come first, then the inventory data source, again the reverse of the
        // parameters.
        return InventoryRepositoryImpl(preferences, repository)
    }

    fun provideSessionManager(
        user: UserSession,
        clients: ClientSource,
        scheduler: SchedulerProvider,
        preferences: PreferencesStore
    ): SessionManagerImpl {
        // Returns the concrete SessionManagerImpl, built from the user session, client source,
        // scheduler and preferences in parameter order.
        return SessionManagerImpl(user, clients, scheduler, preferences)
    }

    fun provideAddressesViewModel(
        addresses: AddressRepository
    ): AddressesViewModel {
        // Only the address repository is needed here; no preferences or session are passed.
        return AddressesViewModelImpl(addresses)
    }
}
