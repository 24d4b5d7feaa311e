/*
 * Fills screens and activities with their dependencies when they are created. A factory holding
 * the shared AppComponentImpl receives a screen, null-checks it and builds the matching injector
 * around that same component. Calling inject on the injector then pulls values from the
 * component's providers and writes them into the screen through the screen's generated
 * MembersInjector helpers. Depending on the screen, those values are a ViewModelProvider.Factory,
 * a shared.SharedDependency, an extra.ExtraDependency, or an object that
 * components.AppModuleFactory builds from the component's module. The injectors shown fetch
 * nothing when constructed, so a screen's fields are filled only once inject has returned.
 */
package app.injection;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity;
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity;

// Injectors that hand the view model factory and other dependencies to screens, and the
// factories that create those injectors.
public final class AppComponent2 {

  /**
   * Gives a cart screen two values: the view model factory and the object that AppModuleFactory
   * builds from the component's module. Both are looked up from the component during each inject
   * call, not when the injector is constructed.
   */
  private static final class CartScreenInjector implements components.CartScreenMembersInjector {
    private final CartScreenInjector self = this;

    /**
     * Source of every value this injector writes, through its providers and its module. It is set
     * once in the constructor and never replaced, so every injection made by this injector reads
     * the same component.
     */
    private final AppComponentImpl component;

    /**
     * The screen argument matches the signature used at creation time, but only the component is
     * kept. The screen that actually gets filled is the one later passed to inject.
     */
    private CartScreenInjector(AppComponentImpl component, cart.CartScreen screen) {
      this.component = component;
    }

    /**
     * Writes the fields in place and returns the same instance it was given. The inject override
     * below ignores the return value, so callers observe the effect only through the mutated
     * screen.
     */
    private cart.CartScreen injectMembers(cart.CartScreen instance) {
      // The provider's get() result is cast at runtime. If the provider yields something other
      // than a ViewModelProvider.Factory, a ClassCastException is thrown here, before the module
      // dependency on the next step has been set.
      cart.CartScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // The module is read from the component at injection time and handed to
      // AppModuleFactory.provide. Whatever that call returns is what the screen receives, so the
      // value reflects the module as it stands when inject runs.
      cart.CartScreen_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      return instance;
    }

    /**
     * Public entry point required by the injector interface. Callers use this, not injectMembers,
     * and get nothing back.
     */
    @Override
    public void inject(cart.CartScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * The catalog screen receives only the view model factory. CatalogScreenSubcomponentFactory,
   * further down, is what builds instances of this injector.
   */
  private static final class CatalogScreenInjector implements components.CatalogScreenMembersInjector {
    private final CatalogScreenInjector self = this;

    private final AppComponentImpl component;

    private CatalogScreenInjector(AppComponentImpl component, catalog.CatalogScreen screen) {
      this.component = component;
    }

    /**
     * There is a single write, so a failure in the provider or the cast leaves the screen without
     * any injected value.
     */
    private catalog.CatalogScreen injectMembers(catalog.CatalogScreen instance) {
      catalog.CatalogScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(catalog.CatalogScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Sets the view model factory first and the shared dependency second. If the first lookup or
   * cast throws, the shared dependency is never assigned. ProductScreenSubcomponentFactory creates
   * this injector.
   */
  private static final class ProductScreenInjector implements components.ProductScreenMembersInjector {
    private final ProductScreenInjector self = this;

    private final AppComponentImpl component;

    private ProductScreenInjector(AppComponentImpl component, product.ProductScreen screen) {
      this.component = component;
    }

    private product.ProductScreen injectMembers(product.ProductScreen instance) {
      product.ProductScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // sharedDependencyProvider is read from the same component as the view model factory. The
      // result is cast to shared.SharedDependency, so a provider of another type fails at this
      // line.
      product.ProductScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      return instance;
    }

    @Override
    public void inject(product.ProductScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Serves the activity type imported from the presentation screens package, while its generated
   * field helper is referenced from the clientcreate package. Both references must name the same
   * ClientCreateActivity for the call on the next lines to compile.
   */
  private static final class ClientCreateActivityInjector implements components.ClientCreateActivityMembersInjector {
    private final ClientCreateActivityInjector self = this;

    private final AppComponentImpl component;

    private ClientCreateActivityInjector(AppComponentImpl component, ClientCreateActivity activity) {
      this.component = component;
    }

    private ClientCreateActivity injectMembers(ClientCreateActivity instance) {
      // The view model factory is written before the module-built dependency, the same order used
      // for the cart screen.
      clientcreate.ClientCreateActivity_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // Like the cart injector, this builds the module dependency through AppModuleFactory from
      // the component's current module on each call.
      clientcreate.ClientCreateActivity_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      return instance;
    }

    @Override
    public void inject(ClientCreateActivity instance) {
      injectMembers(instance);
    }
  }

  /**
   * Builds OrderScreenInjector instances. The factory keeps the component it was given, and every
   * injector it returns wraps that same component, so injectors from one factory read from the
   * same providers.
   */
  private static final class OrderScreenSubcomponentFactory implements components.OrderScreenMembersInjector.Factory {
    private final AppComponentImpl component;

    /**
     * The component is the only state. It is copied into each injector the factory builds and is
     * not checked for null here.
     */
    private OrderScreenSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.OrderScreenMembersInjector create(order.OrderScreen instance) {
      // The null check runs before any injector is constructed. If it rejects the argument, create
      // ends without building an injector.
      preconditions.Preconditions.checkNotNull(instance);
      // The screen is passed along but not stored by the injector. The caller still has to call
      // inject on the returned object with the screen for any field to be set.
      return new OrderScreenInjector(component, instance);
    }
  }

  /**
   * Creates the DeliveryScreenInjector defined near the end of this class, which writes the view
   * model factory and then the shared dependency.
   */
  private static final class DeliveryScreenSubcomponentFactory implements components.DeliveryScreenMembersInjector.Factory {
    private final AppComponentImpl component;

    private DeliveryScreenSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.DeliveryScreenMembersInjector create(delivery.DeliveryScreen instance) {
      // Same guard as the other factories: the delivery screen is checked before the injector that
      // will later fill it is built.
      preconditions.Preconditions.checkNotNull(instance);
      return new DeliveryScreenInjector(component, instance);
    }
  }

  /**
   * Produces the injector for availability screens, passing on the component this factory was
   * constructed with.
   */
  private static final class AvailabilityScreenSubcomponentFactory implements components.AvailabilityScreenMembersInjector.Factory {
    private final AppComponentImpl component;

    private AvailabilityScreenSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.AvailabilityScreenMembersInjector create(availability.AvailabilityScreen instance) {
      // The argument is checked before construction, so a null screen is not wrapped in an
      // injector.
      preconditions.Preconditions.checkNotNull(instance);
      return new AvailabilityScreenInjector(component, instance);
    }
  }

  /**
   * Pairs with CatalogScreenInjector above. A screen obtained through this factory ends up with
   * only the view model factory injected.
   */
  private static final class CatalogScreenSubcomponentFactory implements components.CatalogScreenMembersInjector.Factory {
    private final AppComponentImpl component;

    private CatalogScreenSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.CatalogScreenMembersInjector create(catalog.CatalogScreen instance) {
      // The check is on the screen argument; the component field is used as-is.
      preconditions.Preconditions.checkNotNull(instance);
      return new CatalogScreenInjector(component, instance);
    }
  }

  /**
   * Pairs with ProductScreenInjector above, so screens created through this path receive both the
   * view model factory and the shared dependency.
   */
  private static final class ProductScreenSubcomponentFactory implements components.ProductScreenMembersInjector.Factory {
    private final AppComponentImpl component;

    private ProductScreenSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.ProductScreenMembersInjector create(product.ProductScreen instance) {
      // The product screen is validated here, but the injector built on the next line keeps only
      // the component.
      preconditions.Preconditions.checkNotNull(instance);
      return new ProductScreenInjector(component, instance);
    }
  }

  /**
   * Takes the imported GiftCardsActivity rather than a screen type, and hands it to the injector
   * constructor together with the shared component.
   */
  private static final class GiftCardsActivitySubcomponentFactory implements components.GiftCardsActivityMembersInjector.Factory {
    private final AppComponentImpl component;

    private GiftCardsActivitySubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.GiftCardsActivityMembersInjector create(GiftCardsActivity activity) {
      // The activity itself is what gets checked. Unlike the screen factories, the parameter here
      // is named activity.
      preconditions.Preconditions.checkNotNull(activity);
      return new GiftCardsActivityInjector(component, activity);
    }
  }

  /**
   * Builds injectors for the imported CreditAbovePermissibleActivity type. The structure is the
   * same as the other factories: store the component, check the argument, construct.
   */
  private static final class CreditAbovePermissibleActivitySubcomponentFactory implements components.CreditAbovePermissibleActivityMembersInjector.Factory {
    private final AppComponentImpl component;

    private CreditAbovePermissibleActivitySubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public components.CreditAbovePermissibleActivityMembersInjector create(CreditAbovePermissibleActivity activity) {
      // The activity is checked before the injector is constructed, so create returns an injector
      // only for an argument that passed the check.
      preconditions.Preconditions.checkNotNull(activity);
      return new CreditAbovePermissibleActivityInjector(component, activity);
    }
  }

  /**
   * Writes the shared dependency before the view model factory, the reverse of the product
   * screen's order. If the shared lookup fails, the factory is not assigned.
   */
  private static final class PaymentScreenInjector implements components.PaymentScreenMembersInjector {
    private final PaymentScreenInjector self = this;

    private final AppComponentImpl component;

    private PaymentScreenInjector(AppComponentImpl component, payment.PaymentScreen screen) {
      this.component = component;
    }

    private payment.PaymentScreen injectMembers(payment.PaymentScreen instance) {
      // The value is taken from sharedDependencyProvider on this call. Whether each call yields
      // the same object depends on that provider, not on this injector.
      payment.PaymentScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      // Second write for the payment screen. The screen should not rely on this field until inject
      // has returned.
      payment.PaymentScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(payment.PaymentScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * One of two injectors in this class that set no view model factory; the other is
   * ServicesScreenInjector. The scanner screen instead receives the extra dependency and the
   * shared dependency.
   */
  private static final class ScannerScreenInjector implements components.ScannerScreenMembersInjector {
    private final ScannerScreenInjector self = this;

    private final AppComponentImpl component;

    private ScannerScreenInjector(AppComponentImpl component, scanner.ScannerScreen screen) {
      this.component = component;
    }

    private scanner.ScannerScreen injectMembers(scanner.ScannerScreen instance) {
      // The only use in this class of extraDependencyProvider. Its result is cast to
      // extra.ExtraDependency and written before the shared dependency.
      scanner.ScannerScreen_MembersInjector.injectExtraDependency(instance, (extra.ExtraDependency) AppComponentImpl.extraDependencyProvider(component).get());

      // Written after the extra dependency, so a failure in the extra provider or its cast leaves
      // this field unset too.
      scanner.ScannerScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      return instance;
    }

    @Override
    public void inject(scanner.ScannerScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * The search screen receives only the view model factory, fetched from the component when inject
   * runs.
   */
  private static final class SearchScreenInjector implements components.SearchScreenMembersInjector {
    private final SearchScreenInjector self = this;

    private final AppComponentImpl component;

    private SearchScreenInjector(AppComponentImpl component, search.SearchScreen screen) {
      this.component = component;
    }

    private search.SearchScreen injectMembers(search.SearchScreen instance) {
      // A single write, so after inject returns the view model factory is the only field this
      // injector has set.
      search.SearchScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(search.SearchScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Login follows the shared-then-factory order also used by payment, profile and several other
   * screens below.
   */
  private static final class LoginScreenInjector implements components.LoginScreenMembersInjector {
    private final LoginScreenInjector self = this;

    private final AppComponentImpl component;

    private LoginScreenInjector(AppComponentImpl component, login.LoginScreen screen) {
      this.component = component;
    }

    private login.LoginScreen injectMembers(login.LoginScreen instance) {
      // The shared dependency is fetched and cast first. A provider of the wrong type fails here,
      // before the view model factory is looked up.
      login.LoginScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      // The view model factory comes from the same component as the shared dependency written just
      // before it.
      login.LoginScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(login.LoginScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Same two values and the same order as the login injector, for profile screens.
   */
  private static final class ProfileScreenInjector implements components.ProfileScreenMembersInjector {
    private final ProfileScreenInjector self = this;

    private final AppComponentImpl component;

    private ProfileScreenInjector(AppComponentImpl component, profile.ProfileScreen screen) {
      this.component = component;
    }

    private profile.ProfileScreen injectMembers(profile.ProfileScreen instance) {
      // Cast to shared.SharedDependency; the provider must supply that type for the profile screen
      // to be filled.
      profile.ProfileScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      profile.ProfileScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(profile.ProfileScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * The settings screen gets only the view model factory, with no shared or module dependency.
   */
  private static final class SettingsScreenInjector implements components.SettingsScreenMembersInjector {
    private final SettingsScreenInjector self = this;

    private final AppComponentImpl component;

    private SettingsScreenInjector(AppComponentImpl component, settings.SettingsScreen screen) {
      this.component = component;
    }

    private settings.SettingsScreen injectMembers(settings.SettingsScreen instance) {
      // The provider's value is cast to ViewModelProvider.Factory before it is stored on the
      // settings screen.
      settings.SettingsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(settings.SettingsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * The notifications screen likewise receives only the view model factory.
   */
  private static final class NotificationsScreenInjector implements components.NotificationsScreenMembersInjector {
    private final NotificationsScreenInjector self = this;

    private final AppComponentImpl component;

    private NotificationsScreenInjector(AppComponentImpl component, notifications.NotificationsScreen screen) {
      this.component = component;
    }

    private notifications.NotificationsScreen injectMembers(notifications.NotificationsScreen instance) {
      // The component's provider is read on each inject call, so injecting a second notifications
      // screen performs a second lookup.
      notifications.NotificationsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(notifications.NotificationsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * History screens receive the shared dependency and then the view model factory.
   */
  private static final class HistoryScreenInjector implements components.HistoryScreenMembersInjector {
    private final HistoryScreenInjector self = this;

    private final AppComponentImpl component;

    private HistoryScreenInjector(AppComponentImpl component, history.HistoryScreen screen) {
      this.component = component;
    }

    private history.HistoryScreen injectMembers(history.HistoryScreen instance) {
      // The first of two writes. If it throws, the view model factory on the next step is not
      // injected.
      history.HistoryScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      history.HistoryScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(history.HistoryScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Stock screens use the same pair of values in the same order as history screens.
   */
  private static final class StockScreenInjector implements components.StockScreenMembersInjector {
    private final StockScreenInjector self = this;

    private final AppComponentImpl component;

    private StockScreenInjector(AppComponentImpl component, stock.StockScreen screen) {
      this.component = component;
    }

    private stock.StockScreen injectMembers(stock.StockScreen instance) {
      // The shared dependency comes from the component given to this injector's constructor.
      stock.StockScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      stock.StockScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(stock.StockScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * The only injector here whose sole value is the module-built dependency. A services screen
   * obtained through it has no view model factory injected by this class.
   */
  private static final class ServicesScreenInjector implements components.ServicesScreenMembersInjector {
    private final ServicesScreenInjector self = this;

    private final AppComponentImpl component;

    private ServicesScreenInjector(AppComponentImpl component, services.ServicesScreen screen) {
      this.component = component;
    }

    private services.ServicesScreen injectMembers(services.ServicesScreen instance) {
      // The module dependency is produced by AppModuleFactory.provide from the component's module
      // at injection time, with no provider lookup involved.
      services.ServicesScreen_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      return instance;
    }

    @Override
    public void inject(services.ServicesScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Warranty screens receive only the view model factory.
   */
  private static final class WarrantyScreenInjector implements components.WarrantyScreenMembersInjector {
    private final WarrantyScreenInjector self = this;

    private final AppComponentImpl component;

    private WarrantyScreenInjector(AppComponentImpl component, warranty.WarrantyScreen screen) {
      this.component = component;
    }

    private warranty.WarrantyScreen injectMembers(warranty.WarrantyScreen instance) {
      // The result of the cast is the single value this injector writes.
      warranty.WarrantyScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(warranty.WarrantyScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Bonus screens are filled with the shared dependency first and then the view model factory.
   */
  private static final class BonusScreenInjector implements components.BonusScreenMembersInjector {
    private final BonusScreenInjector self = this;

    private final AppComponentImpl component;

    private BonusScreenInjector(AppComponentImpl component, bonus.BonusScreen screen) {
      this.component = component;
    }

    private bonus.BonusScreen injectMembers(bonus.BonusScreen instance) {
      // Fetched from sharedDependencyProvider on each injection; the screen keeps whatever object
      // the provider returns at that moment.
      bonus.BonusScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      bonus.BonusScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(bonus.BonusScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Promo screens follow the same shared-then-factory order as bonus screens.
   */
  private static final class PromoScreenInjector implements components.PromoScreenMembersInjector {
    private final PromoScreenInjector self = this;

    private final AppComponentImpl component;

    private PromoScreenInjector(AppComponentImpl component, promo.PromoScreen screen) {
      this.component = component;
    }

    private promo.PromoScreen injectMembers(promo.PromoScreen instance) {
      // The cast here fails for a provider of any type other than shared.SharedDependency, leaving
      // both promo fields unset.
      promo.PromoScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      promo.PromoScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(promo.PromoScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Comparison screens get the shared dependency and the view model factory, in that order.
   */
  private static final class ComparisonScreenInjector implements components.ComparisonScreenMembersInjector {
    private final ComparisonScreenInjector self = this;

    private final AppComponentImpl component;

    private ComparisonScreenInjector(AppComponentImpl component, comparison.ComparisonScreen screen) {
      this.component = component;
    }

    private comparison.ComparisonScreen injectMembers(comparison.ComparisonScreen instance) {
      // Written first so that the later view model factory lookup happens only after this one has
      // succeeded.
      comparison.ComparisonScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      comparison.ComparisonScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(comparison.ComparisonScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Filters screens receive only the view model factory.
   */
  private static final class FiltersScreenInjector implements components.FiltersScreenMembersInjector {
    private final FiltersScreenInjector self = this;

    private final AppComponentImpl component;

    private FiltersScreenInjector(AppComponentImpl component, filters.FiltersScreen screen) {
      this.component = component;
    }

    private filters.FiltersScreen injectMembers(filters.FiltersScreen instance) {
      // The value is obtained through the component's provider and cast before it is stored.
      filters.FiltersScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(filters.FiltersScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Reviews screens receive only the view model factory.
   */
  private static final class ReviewsScreenInjector implements components.ReviewsScreenMembersInjector {
    private final ReviewsScreenInjector self = this;

    private final AppComponentImpl component;

    private ReviewsScreenInjector(AppComponentImpl component, reviews.ReviewsScreen screen) {
      this.component = component;
    }

    private reviews.ReviewsScreen injectMembers(reviews.ReviewsScreen instance) {
      // A single write; the returned instance is the same reviews screen that was passed in.
      reviews.ReviewsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(reviews.ReviewsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Accessories screens receive the view model factory and then the module-built dependency, the
   * same order as the cart and client-create injectors.
   */
  private static final class AccessoriesScreenInjector implements components.AccessoriesScreenMembersInjector {
    private final AccessoriesScreenInjector self = this;

    private final AppComponentImpl component;

    private AccessoriesScreenInjector(AppComponentImpl component, accessories.AccessoriesScreen screen) {
      this.component = component;
    }

    private accessories.AccessoriesScreen injectMembers(accessories.AccessoriesScreen instance) {
      // If this lookup or cast fails, the module dependency below is not built for this screen.
      accessories.AccessoriesScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // AppModuleFactory.provide is called with the component's module during this injection
      // rather than being stored on the injector.
      accessories.AccessoriesScreen_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      return instance;
    }

    @Override
    public void inject(accessories.AccessoriesScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Installments screens receive only the view model factory.
   */
  private static final class InstallmentsScreenInjector implements components.InstallmentsScreenMembersInjector {
    private final InstallmentsScreenInjector self = this;

    private final AppComponentImpl component;

    private InstallmentsScreenInjector(AppComponentImpl component, installments.InstallmentsScreen screen) {
      this.component = component;
    }

    private installments.InstallmentsScreen injectMembers(installments.InstallmentsScreen instance) {
      // The factory is read from the component each time inject is called on this injector.
      installments.InstallmentsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(installments.InstallmentsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Checkout screens receive only the view model factory.
   */
  private static final class CheckoutScreenInjector implements components.CheckoutScreenMembersInjector {
    private final CheckoutScreenInjector self = this;

    private final AppComponentImpl component;

    private CheckoutScreenInjector(AppComponentImpl component, checkout.CheckoutScreen screen) {
      this.component = component;
    }

    private checkout.CheckoutScreen injectMembers(checkout.CheckoutScreen instance) {
      // A provider result that is not a ViewModelProvider.Factory makes this cast throw, and the
      // checkout screen is left without the field.
      checkout.CheckoutScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(checkout.CheckoutScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Receipt screens get the view model factory first and then the shared dependency, matching the
   * product injector's order.
   */
  private static final class ReceiptScreenInjector implements components.ReceiptScreenMembersInjector {
    private final ReceiptScreenInjector self = this;

    private final AppComponentImpl component;

    private ReceiptScreenInjector(AppComponentImpl component, receipt.ReceiptScreen screen) {
      this.component = component;
    }

    private receipt.ReceiptScreen injectMembers(receipt.ReceiptScreen instance) {
      // Written first. A failure here means the shared dependency below is never looked up.
      receipt.ReceiptScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // The shared dependency is read from the same component and cast to shared.SharedDependency.
      receipt.ReceiptScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      return instance;
    }

    @Override
    public void inject(receipt.ReceiptScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Store screens receive only the view model factory.
   */
  private static final class StoreScreenInjector implements components.StoreScreenMembersInjector {
    private final StoreScreenInjector self = this;

    private final AppComponentImpl component;

    private StoreScreenInjector(AppComponentImpl component, store.StoreScreen screen) {
      this.component = component;
    }

    private store.StoreScreen injectMembers(store.StoreScreen instance) {
      // The single value written to the store screen.
      store.StoreScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(store.StoreScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Employees screens receive the shared dependency and then the view model factory.
   */
  private static final class EmployeesScreenInjector implements components.EmployeesScreenMembersInjector {
    private final EmployeesScreenInjector self = this;

    private final AppComponentImpl component;

    private EmployeesScreenInjector(AppComponentImpl component, employees.EmployeesScreen screen) {
      this.component = component;
    }

    private employees.EmployeesScreen injectMembers(employees.EmployeesScreen instance) {
      // Lookup and cast happen on this call, so the value reflects the provider at injection time.
      employees.EmployeesScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      employees.EmployeesScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(employees.EmployeesScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Tasks screens receive only the view model factory.
   */
  private static final class TasksScreenInjector implements components.TasksScreenMembersInjector {
    private final TasksScreenInjector self = this;

    private final AppComponentImpl component;

    private TasksScreenInjector(AppComponentImpl component, tasks.TasksScreen screen) {
      this.component = component;
    }

    private tasks.TasksScreen injectMembers(tasks.TasksScreen instance) {
      // The factory is taken from the component this injector was constructed with.
      tasks.TasksScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(tasks.TasksScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Built by OrderScreenSubcomponentFactory near the top of this class. It writes the module-built
   * dependency before the view model factory.
   */
  private static final class OrderScreenInjector implements components.OrderScreenMembersInjector {
    private final OrderScreenInjector self = this;

    private final AppComponentImpl component;

    private OrderScreenInjector(AppComponentImpl component, order.OrderScreen screen) {
      this.component = component;
    }

    private order.OrderScreen injectMembers(order.OrderScreen instance) {
      // The module dependency is built first. If AppModuleFactory.provide throws, the view model
      // factory is not injected into the order screen.
      order.OrderScreen_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      // The second write. The order screen has both values only after this line completes.
      order.OrderScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(order.OrderScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Reports screens receive only the view model factory.
   */
  private static final class ReportsScreenInjector implements components.ReportsScreenMembersInjector {
    private final ReportsScreenInjector self = this;

    private final AppComponentImpl component;

    private ReportsScreenInjector(AppComponentImpl component, reports.ReportsScreen screen) {
      this.component = component;
    }

    private reports.ReportsScreen injectMembers(reports.ReportsScreen instance) {
      // The cast result is stored directly on the reports screen.
      reports.ReportsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(reports.ReportsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Chat screens receive only the view model factory.
   */
  private static final class ChatScreenInjector implements components.ChatScreenMembersInjector {
    private final ChatScreenInjector self = this;

    private final AppComponentImpl component;

    private ChatScreenInjector(AppComponentImpl component, chat.ChatScreen screen) {
      this.component = component;
    }

    private chat.ChatScreen injectMembers(chat.ChatScreen instance) {
      // One lookup per inject call; the provider decides whether repeated calls share an instance.
      chat.ChatScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(chat.ChatScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * News screens receive only the view model factory.
   */
  private static final class NewsScreenInjector implements components.NewsScreenMembersInjector {
    private final NewsScreenInjector self = this;

    private final AppComponentImpl component;

    private NewsScreenInjector(AppComponentImpl component, news.NewsScreen screen) {
      this.component = component;
    }

    private news.NewsScreen injectMembers(news.NewsScreen instance) {
      // Stored on the news screen through its generated member helper.
      news.NewsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(news.NewsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Feedback screens receive only the view model factory.
   */
  private static final class FeedbackScreenInjector implements components.FeedbackScreenMembersInjector {
    private final FeedbackScreenInjector self = this;

    private final AppComponentImpl component;

    private FeedbackScreenInjector(AppComponentImpl component, feedback.FeedbackScreen screen) {
      this.component = component;
    }

    private feedback.FeedbackScreen injectMembers(feedback.FeedbackScreen instance) {
      // The single injected value for feedback screens.
      feedback.FeedbackScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(feedback.FeedbackScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Camera screens receive only the view model factory.
   */
  private static final class CameraScreenInjector implements components.CameraScreenMembersInjector {
    private final CameraScreenInjector self = this;

    private final AppComponentImpl component;

    private CameraScreenInjector(AppComponentImpl component, camera.CameraScreen screen) {
      this.component = component;
    }

    private camera.CameraScreen injectMembers(camera.CameraScreen instance) {
      // The provider value is cast and written in one step.
      camera.CameraScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(camera.CameraScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Documents screens receive only the view model factory.
   */
  private static final class DocumentsScreenInjector implements components.DocumentsScreenMembersInjector {
    private final DocumentsScreenInjector self = this;

    private final AppComponentImpl component;

    private DocumentsScreenInjector(AppComponentImpl component, documents.DocumentsScreen screen) {
      this.component = component;
    }

    private documents.DocumentsScreen injectMembers(documents.DocumentsScreen instance) {
      // The value comes from the component passed to this injector's constructor.
      documents.DocumentsScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(documents.DocumentsScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Contract screens receive only the view model factory.
   */
  private static final class ContractScreenInjector implements components.ContractScreenMembersInjector {
    private final ContractScreenInjector self = this;

    private final AppComponentImpl component;

    private ContractScreenInjector(AppComponentImpl component, contract.ContractScreen screen) {
      this.component = component;
    }

    private contract.ContractScreen injectMembers(contract.ContractScreen instance) {
      // The single write for contract screens.
      contract.ContractScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(contract.ContractScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Built by DeliveryScreenSubcomponentFactory above. It writes the view model factory first and
   * then the shared dependency.
   */
  private static final class DeliveryScreenInjector implements components.DeliveryScreenMembersInjector {
    private final DeliveryScreenInjector self = this;

    private final AppComponentImpl component;

    private DeliveryScreenInjector(AppComponentImpl component, delivery.DeliveryScreen screen) {
      this.component = component;
    }

    private delivery.DeliveryScreen injectMembers(delivery.DeliveryScreen instance) {
      // If this cast fails, the shared dependency on the next step is not injected into the
      // delivery screen.
      delivery.DeliveryScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // The shared dependency is taken from the same component and set second.
      delivery.DeliveryScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      return instance;
    }

    @Override
    public void inject(delivery.DeliveryScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Signature screens use the same factory-then-shared order as delivery and receipt screens.
   */
  private static final class SignatureScreenInjector implements components.SignatureScreenMembersInjector {
    private final SignatureScreenInjector self = this;

    private final AppComponentImpl component;

    private SignatureScreenInjector(AppComponentImpl component, signature.SignatureScreen screen) {
      this.component = component;
    }

    private signature.SignatureScreen injectMembers(signature.SignatureScreen instance) {
      // Written before the shared dependency, so the shared lookup runs only after this one
      // succeeds.
      signature.SignatureScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      // The second field on the signature screen, cast to shared.SharedDependency.
      signature.SignatureScreen_MembersInjector.injectSharedDependency(instance, (shared.SharedDependency) AppComponentImpl.sharedDependencyProvider(component).get());

      return instance;
    }

    @Override
    public void inject(signature.SignatureScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Customer screens receive only the view model factory.
   */
  private static final class CustomerScreenInjector implements components.CustomerScreenMembersInjector {
    private final CustomerScreenInjector self = this;

    private final AppComponentImpl component;

    private CustomerScreenInjector(AppComponentImpl component, customer.CustomerScreen screen) {
      this.component = component;
    }

    private customer.CustomerScreen injectMembers(customer.CustomerScreen instance) {
      // The single value written for customer screens.
      customer.CustomerScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(customer.CustomerScreen instance) {
      injectMembers(instance);
    }
  }

  /**
   * Credit screens get the module-built dependency first and then the view model factory, the same
   * order as OrderScreenInjector.
   */
  private static final class CreditScreenInjector implements components.CreditScreenMembersInjector {
    private final CreditScreenInjector self = this;

    private final AppComponentImpl component;

    private CreditScreenInjector(AppComponentImpl component, credit.CreditScreen screen) {
      this.component = component;
    }

    private credit.CreditScreen injectMembers(credit.CreditScreen instance) {
      // AppModuleFactory.provide runs against the component's module at injection time. If it
      // throws, no view model factory is set.
      credit.CreditScreen_MembersInjector.injectModuleDependency(instance, components.AppModuleFactory.provide(AppComponentImpl.module(component)));

      // The final write. The credit screen holds both dependencies only after this line runs.
      credit.CreditScreen_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());

      return instance;
    }

    @Override
    public void inject(credit.CreditScreen instance) {
      injectMembers(instance);
    }
  }
}
