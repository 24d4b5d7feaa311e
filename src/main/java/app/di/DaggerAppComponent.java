/*
 * Builds and holds the application's Dagger dependency graph and injects fragments from it. A
 * caller gets a builder from builder(), passes in the AssistantApplication, and calls build(),
 * which creates the root component with one new instance of each module. The root component's
 * constructor stores the AppModule and then fills its provider fields in three ordered initialize
 * steps. Per-screen subcomponents and subcomponent factories keep a reference to that root
 * component and read shared providers through its static accessors. A fragment is injected by
 * passing it to a subcomponent's inject method, which sets its view model factory and, on some
 * screens, its analytics tracker and date formatter.
 */
package app.di;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

import ua.lanlefen.data.local.Database;
import ua.lanlefen.data.local.MemoryCache;
import ua.lanlefen.digitalassistant.AssistantApplication;

/**
 * The outer class has no fields and only one static entry point, builder(). Every nested class is
 * private, so outside code reaches the graph only through the AssistantComponent builder and the
 * subcomponent interfaces these classes implement.
 */
public final class DaggerAppComponent {

  /**
   * Returns a new, empty builder on each call and caches nothing, so every caller starts with no
   * application set. Each build() on a separate builder yields an independent component graph with
   * its own module instances.
   */
  public static AssistantComponent.Builder builder() {
    return new AssistantComponentBuilder();
  }

  /**
   * Injects the layout recommendations fragment. It creates nothing of its own and takes the view
   * model factory from the parent component on each injection.
   */
  private static final class LayoutRecommendationsSubcomponentImpl implements injection.LayoutRecommendationsSubcomponent {
    private final LayoutRecommendationsSubcomponentImpl self = this;

    /**
     * Parent component passed in at construction. The injection methods read shared providers from
     * it through the parent's static accessors, so a subcomponent only works after the parent has
     * finished initializing.
     */
    private final AppComponentImpl component;

    /**
     * Only the parent component is stored. The fragment handed to the constructor is not kept in
     * any field of this class.
     */
    private LayoutRecommendationsSubcomponentImpl(AppComponentImpl component,
        app.di.misc.LayoutRecommendationsFragment fragment) {
      this.component = component;
    }

    /**
     * Sets the fragment's view model factory through its members injector and returns the same
     * instance it was given. The returned value is not needed by inject, which discards it.
     */
    private app.di.misc.LayoutRecommendationsFragment injectLayoutRecommendationsFragment(
        app.di.misc.LayoutRecommendationsFragment instance) {
      // get() is called on every injection, so each fragment instance, including one recreated
      // after a configuration change, receives whatever the parent's provider yields at that
      // moment. The result is cast to ViewModelProvider.Factory before it is passed to the members
      // injector.
      layoutrecommendations.LayoutRecommendationsFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(this.component).get());
      return instance;
    }

    /**
     * Public entry point for the fragment. It delegates to the private helper, which mutates the
     * passed fragment in place, so the caller's own reference is the injected object.
     */
    @Override
    public void inject(app.di.misc.LayoutRecommendationsFragment instance) {
      injectLayoutRecommendationsFragment(instance);
    }
  }

  /**
   * Injects the screen fragment with three dependencies, more than any other subcomponent shown
   * here: a view model factory, a date formatter and an analytics tracker. Each is fetched fresh
   * from the parent on every injection.
   */
  private static final class ScreenSubcomponentImpl implements injection.ScreenSubcomponent {
    private final ScreenSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private ScreenSubcomponentImpl(AppComponentImpl component, screen.ScreenFragment fragment) {
      this.component = component;
    }

    /**
     * Sets the three members in a fixed sequence: factory, formatter, tracker. Each comes from a
     * separate source on the parent component, so changing one of them leaves the other two
     * unaffected.
     */
    private screen.ScreenFragment injectScreenFragment(screen.ScreenFragment instance) {
      screen.ScreenFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(this.component).get());
      // The formatter does not come from a stored provider field. It is obtained by passing the
      // parent's AppModule, read through getAppModule, to the module's formatter factory method.
      // That module method therefore runs again on each injection of this fragment.
      screen.ScreenFragment_MembersInjector.injectDateFormatter(instance,
          injection.AppModule_ProvideDateFormatterFactory.provideDateFormatter(AppComponentImpl.getAppModule(this.component)));
      // Reads the parent's analytics tracker provider through getAnalyticsTrackerProvider and
      // calls get() on it. The orders subcomponent uses the same provider field, so both screens
      // draw their tracker from one shared source.
      screen.ScreenFragment_MembersInjector.injectAnalyticsTracker(instance,
          (app.screens.AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
      return instance;
    }

    @Override
    public void inject(screen.ScreenFragment instance) {
      injectScreenFragment(instance);
    }
  }

  /**
   * Injects the orders fragment with a view model factory and an analytics tracker, both read from
   * the parent component on each call. Unlike the screen fragment, it receives no date formatter.
   */
  private static final class OrdersSubcomponentImpl implements injection.OrdersSubcomponent {
    private final OrdersSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private OrdersSubcomponentImpl(AppComponentImpl component, orders.OrdersFragment fragment) {
      this.component = component;
    }

    /**
     * Injects the factory first and the tracker second, then returns the same instance. Each value
     * comes from a parent provider through get(), so nothing is cached inside this subcomponent
     * between injections.
     */
    private orders.OrdersFragment injectOrdersFragment(orders.OrdersFragment instance) {
      orders.OrdersFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(this.component).get());
      orders.OrdersFragment_MembersInjector.injectAnalyticsTracker(instance,
          (app.screens.AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
      return instance;
    }

    @Override
    public void inject(orders.OrdersFragment instance) {
      injectOrdersFragment(instance);
    }
  }

  /**
   * Injects the stock fragment with a view model factory only. It is the smallest of the injecting
   * subcomponents shown and relies entirely on the parent component.
   */
  private static final class StockSubcomponentImpl implements injection.StockSubcomponent {
    private final StockSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private StockSubcomponentImpl(AppComponentImpl component, stock.StockFragment fragment) {
      this.component = component;
    }

    /**
     * Passes the parent's view model factory into the stock fragment's members injector and
     * returns the instance unchanged otherwise.
     */
    private stock.StockFragment injectStockFragment(stock.StockFragment instance) {
      stock.StockFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(this.component).get());
      return instance;
    }

    @Override
    public void inject(stock.StockFragment instance) {
      injectStockFragment(instance);
    }
  }

  /**
   * Creates history subcomponents bound to one parent component. Each create call builds a new
   * subcomponent object that shares the same parent, so all of them see the same parent providers.
   */
  private static final class HistorySubcomponentFactory implements injection.HistorySubcomponent.Factory {
    private final AppComponentImpl component;

    private HistorySubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public injection.HistorySubcomponent create(layouthistory.HistoryFragment fragment) {
      // Rejects a null fragment with a NullPointerException before any subcomponent is built. A
      // caller therefore can never obtain a subcomponent for a null fragment.
      Preconditions.checkNotNull(fragment);
      // A new subcomponent is returned on every call, so two calls with the same fragment give two
      // separate objects over one shared parent.
      return new HistorySubcomponentImpl(this.component, fragment);
    }
  }

  /**
   * Same pattern as the history factory: a null-checked fragment and a new subcomponent per call,
   * tied to the stored parent component.
   */
  private static final class BalanceSubcomponentFactory implements injection.BalanceSubcomponent.Factory {
    private final AppComponentImpl component;

    private BalanceSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public injection.BalanceSubcomponent create(balance.BalanceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BalanceSubcomponentImpl(this.component, fragment);
    }
  }

  /**
   * Null-checks the shop fragment and returns a fresh shop subcomponent over the stored parent on
   * each call.
   */
  private static final class ShopSubcomponentFactory implements injection.ShopSubcomponent.Factory {
    private final AppComponentImpl component;

    private ShopSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public injection.ShopSubcomponent create(shop.ShopFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShopSubcomponentImpl(this.component, fragment);
    }
  }

  /**
   * Takes a client list fragment, rejects null with a NullPointerException, and returns a new
   * feedback subcomponent linked to the stored parent.
   */
  private static final class FeedbackSubcomponentFactory implements injection.FeedbackSubcomponent.Factory {
    private final AppComponentImpl component;

    private FeedbackSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public injection.FeedbackSubcomponent create(client.list.ClientListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackSubcomponentImpl(this.component, fragment);
    }
  }

  /**
   * Null-checks the warranty fragment and builds a new warranty subcomponent over the shared
   * parent on every create call.
   */
  private static final class WarrantySubcomponentFactory implements injection.WarrantySubcomponent.Factory {
    private final AppComponentImpl component;

    private WarrantySubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public injection.WarrantySubcomponent create(warranty.WarrantyFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WarrantySubcomponentImpl(this.component, fragment);
    }
  }

  /**
   * Collects the single required input, the AssistantApplication, and produces the root component.
   * A caller must call application before build, or build fails.
   */
  private static final class AssistantComponentBuilder implements AssistantComponent.Builder {
    /**
     * Stays null until application is called. build reads it to decide whether construction may
     * proceed.
     */
    private AssistantApplication application;

    @Override
    public AssistantComponent build() {
      // If application was never set, this throws an IllegalStateException naming
      // AssistantApplication before any module is created, so a half-built component is never
      // returned.
      Preconditions.checkBuilderRequirement(application, AssistantApplication.class);
      // Creates a new instance of each of the nine modules with its no-argument constructor and
      // passes them, in the constructor's parameter order, with the application last. Calling
      // build twice on one builder gives two separate components, each with its own AppModule, so
      // nothing held in one module is shared with the other.
      return new AppComponentImpl(new app.di2.AppModule(), new app.di2.DatabaseModule(), new app.di2.NetworkModule(), new app.di2.RepositoryModule(), new app.di2.ViewModelModule(), new bindings.ContextModule(), new bindings.DomainModule(), new bindings.ApiModule(), new bindings.HttpModule(), application);
    }

    /**
     * Declared to return the concrete builder type so that calls can be chained, as in
     * builder().application(app).build().
     */
    @Override
    public AssistantComponentBuilder application(AssistantApplication application) {
      // A null argument throws a NullPointerException and leaves the stored value as it was. A
      // second non-null call overwrites the first, so the last application passed in is the one
      // used by build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Root component that owns every shared provider. The provider fields are filled once during
   * construction, and the subcomponents above read them through static accessors, passing their
   * stored reference to this object.
   */
  private static final class AppComponentImpl implements AssistantComponent {
    /**
     * The provider fields are not final and have no initializers, so each starts as null and is
     * assigned inside the initialize steps. Code that reads one before construction has finished
     * would see null, which is why the subcomponents receive this object only after build returns.
     */
    private Provider<injection.LoginSubcomponent.Factory> loginSubcomponentFactoryProvider;

    private Provider<injection.SplashSubcomponent.Factory> splashSubcomponentFactoryProvider;

    private Provider<camera.CameraActivitySubcomponent.Factory> cameraActivitySubcomponentFactoryProvider;

    private Provider<entity.EntityDataSource> entityDataSourceProvider;

    private Provider<sync.SyncPresenter> syncPresenterProvider;

    private Provider<wallet.WalletSource> walletSourceProvider;

    private Provider<injection.CatalogSubcomponent.Factory> catalogSubcomponentFactoryProvider;

    private Provider<injection.ShopSubcomponent.Factory> shopSubcomponentFactoryProvider;

    private Provider<push.PushServiceSubcomponent.Factory> pushServiceSubcomponentFactoryProvider;

    private Provider<cache.CacheSource> cacheSourceProvider;

    private Provider<credit.CreditStore> creditStoreProvider;

    /**
     * Maps each ViewModel subclass to a provider of that view model, keyed by Class, so a lookup
     * by class gets a provider for exactly one view model type.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMapProvider;

    private Provider<injection.CategoriesSubcomponent.Factory> categoriesSubcomponentFactoryProvider;

    private Provider<injection.ProductCardSubcomponent.Factory> productCardSubcomponentFactoryProvider;

    private Provider<push.PushReceiverSubcomponent.Factory> pushReceiverSubcomponentFactoryProvider;

    private Provider<basket.BasketViewModel> basketViewModelProvider;

    private Provider<loyalty.LoyaltyViewModel> loyaltyViewModelProvider;

    private Provider<session.SessionManager> sessionManagerProvider;

    private Provider<injection.CartSubcomponent.Factory> cartSubcomponentFactoryProvider;

    private Provider<injection.ScreenSubcomponent.Factory> screenSubcomponentFactoryProvider;

    private Provider<AssistantApplication> applicationProvider;

    private Provider<orders.OrdersViewModel> ordersViewModelProvider;

    private Provider<discounts.DiscountsViewModel> discountsViewModelProvider;

    private Provider<storage.LocalStore> localStoreProvider;

    private Provider<injection.CheckoutSubcomponent.Factory> checkoutSubcomponentFactoryProvider;

    private Provider<injection.PriceTagSubcomponent.Factory> priceTagSubcomponentFactoryProvider;

    private Provider<Context> contextProvider;

    private Provider<seldenix.SeldenixViewModel> seldenixViewModelProvider;

    private Provider<coupons.CouponsViewModel> couponsViewModelProvider;

    private Provider<receipts.ReceiptStore> receiptStoreProvider;

    private Provider<injection.BonusesSubcomponent.Factory> bonusesSubcomponentFactoryProvider;

    private Provider<injection.SettingsSubcomponent.Factory> settingsSubcomponentFactoryProvider;

    private Provider<preferences.PreferencesStore> preferencesStoreProvider;

    private Provider<exchange.ExchangeViewModel> exchangeViewModelProvider;

    private Provider<login.LoginViewModel> loginViewModelProvider;

    private Provider<injection.CashbackSubcomponent.Factory> cashbackSubcomponentFactoryProvider;

    private Provider<injection.NotificationsSubcomponent.Factory> notificationsSubcomponentFactoryProvider;

    /**
     * Read by getAnalyticsTrackerProvider. The screen and orders subcomponents each call get() on
     * it during injection.
     */
    private Provider<app.screens.AnalyticsTracker> analyticsTrackerProvider;

    private Provider<employees.EmployeesViewModel> employeesViewModelProvider;

    private Provider<authorization.verification.CallVerificationViewModel> callVerificationViewModelProvider;

    private Provider<injection.ClientCardSubcomponent.Factory> clientCardSubcomponentFactoryProvider;

    private Provider<injection.InventorySubcomponent.Factory> inventorySubcomponentFactoryProvider;

    private Provider<net.quavotia.HttpClient> httpClientProvider;

    private Provider<accessories.AccessoriesViewModel> accessoriesViewModelProvider;

    private Provider<cashback.CashbackViewModel> cashbackViewModelProvider;

    private Provider<injection.CouponsSubcomponent.Factory> couponsSubcomponentFactoryProvider;

    private Provider<injection.InventoryCategoriesSubcomponent.Factory> inventoryCategoriesSubcomponentFactoryProvider;

    private Provider<push.FirebaseTopicManager> firebaseTopicManagerProvider;

    private Provider<settings.SettingsViewModel> settingsViewModelProvider;

    private Provider<cardpayment.CardPaymentViewModel> cardPaymentViewModelProvider;

    private Provider<injection.AccessoriesSubcomponent.Factory> accessoriesSubcomponentFactoryProvider;

    private Provider<injection.SignatureSubcomponent.Factory> signatureSubcomponentFactoryProvider;

    private Provider<push.ApiService> apiServiceProvider;

    private Provider<comparison.ComparisonViewModel> comparisonViewModelProvider;

    private Provider<ua.lanlefen.notifications.NotificationsViewModel> notificationsViewModelProvider;

    private Provider<injection.ClientChangeSubcomponent.Factory> clientChangeSubcomponentFactoryProvider;

    private Provider<injection.EquipSubcomponent.Factory> equipSubcomponentFactoryProvider;

    private Provider<MemoryCache> memoryCacheProvider;

    private Provider<clientchange.ClientChangeViewModel> clientChangeViewModelProvider;

    private Provider<gifts.GiftsViewModel> giftsViewModelProvider;

    private Provider<injection.ClientCreateSubcomponent.Factory> clientCreateSubcomponentFactoryProvider;

    private Provider<injection.InstallmentSubcomponent.Factory> installmentSubcomponentFactoryProvider;

    private Provider<repository.AuthRepository> authRepositoryProvider;

    private Provider<cashconfirm.CashConfirmViewModel> cashConfirmViewModelProvider;

    private Provider<filters.FiltersViewModel> filtersViewModelProvider;

    private Provider<injection.ComparisonSubcomponent.Factory> comparisonSubcomponentFactoryProvider;

    private Provider<injection.FiltersSubcomponent.Factory> filtersSubcomponentFactoryProvider;

    private Provider<Database> databaseProvider;

    private Provider<app.di.qrpayment.QrPaymentViewModel> qrPaymentViewModelProvider;

    private Provider<app.signature.SignatureViewModel> signatureViewModelProvider;

    private Provider<injection.ConfirmationSubcomponent.Factory> confirmationSubcomponentFactoryProvider;

    private Provider<injection.InstallationServicesSubcomponent.Factory> installationServicesSubcomponentFactoryProvider;

    private Provider<repository.UserRepository> userRepositoryProvider;

    private Provider<orderstatus.OrderStatusViewModel> orderStatusViewModelProvider;

    private Provider<otp.OtpViewModel> otpViewModelProvider;

    private Provider<injection.CashConfirmSubcomponent.Factory> cashConfirmSubcomponentFactoryProvider;

    private Provider<injection.JaltaraSubcomponent.Factory> jaltaraSubcomponentFactoryProvider;

    private Provider<app.repository3.SettingsRepositoryImpl> settingsRepositoryImplProvider;

    private Provider<welveza.WelveZaViewModel> welveZaViewModelProvider;

    private Provider<app.repository3.PriceTagRepository> priceTagRepositoryProvider;

    private Provider<injection.CreditOfferSubcomponent.Factory> creditOfferSubcomponentFactoryProvider;

    private Provider<injection.WelveZaSubcomponent.Factory> welveZaSubcomponentFactoryProvider;

    private Provider<network.AuthInterceptor> authInterceptorProvider;

    private Provider<app.basket5.BonusesViewModel> bonusesViewModelProvider;

    private Provider<app.pricetag.PriceTagPrintViewModel> priceTagPrintViewModelProvider;

    private Provider<injection.CallVerificationSubcomponent.Factory> callVerificationSubcomponentFactoryProvider;

    private Provider<injection.BalanceSubcomponent.Factory> balanceSubcomponentFactoryProvider;

    private Provider<data.repository.client.ClientRepositoryImpl> clientRepositoryImplProvider;

    private Provider<repository.AddressRepository> addressRepositoryProvider;

    private Provider<installment.InstallmentViewModel> installmentViewModelProvider;

    private Provider<injection.AddressesSubcomponent.Factory> addressesSubcomponentFactoryProvider;

    private Provider<injection.JaltaraCategoriesSubcomponent.Factory> jaltaraCategoriesSubcomponentFactoryProvider;

    private Provider<tokens.TokenStore> tokenStoreProvider;

    private Provider<data.DataSource> dataSourceProvider;

    private Provider<categories.CategoriesViewModel> categoriesViewModelProvider;

    private Provider<injection.AddressSearchSubcomponent.Factory> addressSearchSubcomponentFactoryProvider;

    private Provider<injection.PriceTagPrintSubcomponent.Factory> priceTagPrintSubcomponentFactoryProvider;

    private Provider<app.basket2.BasketUseCaseImpl> basketUseCaseImplProvider;

    private Provider<streetchoice.StreetChoiceViewModel> streetChoiceViewModelProvider;

    private Provider<pricetag.PriceTagViewModel> priceTagViewModelProvider;

    private Provider<injection.CardPaymentSubcomponent.Factory> cardPaymentSubcomponentFactoryProvider;

    private Provider<injection.PriceTagEditSubcomponent.Factory> priceTagEditSubcomponentFactoryProvider;

    private Provider<app.repository3.AuthService> authServiceProvider;

    private Provider<tasks.TasksViewModel> tasksViewModelProvider;

    private Provider<pricetagedit.PriceTagViewModel> priceTagEditViewModelProvider;

    private Provider<injection.ServicesCatalogSubcomponent.Factory> servicesCatalogSubcomponentFactoryProvider;

    private Provider<injection.PrintersSubcomponent.Factory> printersSubcomponentFactoryProvider;

    private Provider<schedulers.SchedulerProvider> schedulerProvider;

    private Provider<client.ClientViewModel> clientViewModelProvider;

    private Provider<pickup.PickupViewModel> pickupViewModelProvider;

    private Provider<injection.ServicesSubcomponent.Factory> servicesSubcomponentFactoryProvider;

    private Provider<injection.QrPaymentSubcomponent.Factory> qrPaymentSubcomponentFactoryProvider;

    private Provider<promotions.PromotionsUseCase> promotionsUseCaseProvider;

    private Provider<clientcreate.ClientCreateViewModel> clientCreateViewModelProvider;

    private Provider<repository.JaltaraDataSource> jaltaraDataSourceProvider;

    private Provider<injection.ServiceSearchSubcomponent.Factory> serviceSearchSubcomponentFactoryProvider;

    private Provider<injection.InsuranceSubcomponent.Factory> insuranceSubcomponentFactoryProvider;

    private Provider<stocktaking.StocktakingViewModel> stocktakingViewModelProvider;

    private Provider<clientlist.ClientListViewModel> clientListViewModelProvider;

    private Provider<app.repository3.JaltaraRepository> jaltaraRepositoryProvider;

    private Provider<injection.WarrantySubcomponent.Factory> warrantySubcomponentFactoryProvider;

    private Provider<injection.StreetChoiceSubcomponent.Factory> streetChoiceSubcomponentFactoryProvider;

    private Provider<repository.CatalogRepository> catalogRepositoryProvider;

    private Provider<client.list.PieceClientViewModel> pieceClientViewModelProvider;

    private Provider<app.jaltara.JaltaraCategoriesViewModel> jaltaraCategoriesViewModelProvider;

    private Provider<injection.SeldenixSubcomponent.Factory> seldenixSubcomponentFactoryProvider;

    private Provider<injection.RemainsSubcomponent.Factory> remainsSubcomponentFactoryProvider;

    private Provider<products.ProductRepository> productRepositoryProvider;

    private Provider<logistics.LogisticsViewModel> logisticsViewModelProvider;

    private Provider<jaltara.JaltaraViewModel> jaltaraViewModelProvider;

    private Provider<injection.StockSubcomponent.Factory> stockSubcomponentFactoryProvider;

    private Provider<injection.StocktakingSubcomponent.Factory> stocktakingSubcomponentFactoryProvider;

    private Provider<app.repository3.CheckoutRepository> checkoutRepositoryProvider;

    private Provider<favorites.FavoritesViewModel> favoritesViewModelProvider;

    private Provider<identity.IdentityViewModel> identityViewModelProvider;

    private Provider<injection.InternetOrdersSubcomponent.Factory> internetOrdersSubcomponentFactoryProvider;

    private Provider<injection.ReturnsSubcomponent.Factory> returnsSubcomponentFactoryProvider;

    private Provider<repository.ProfileRepository> profileRepositoryProvider;

    private Provider<shop.ShopViewModel> shopViewModelProvider;

    private Provider<app.inventory.InventoryCategoriesViewModel> inventoryCategoriesViewModelProvider;

    private Provider<injection.LayoutSubcomponent.Factory> layoutSubcomponentFactoryProvider;

    private Provider<injection.ReviewsSubcomponent.Factory> reviewsSubcomponentFactoryProvider;

    private Provider<data.FiscalRepository> fiscalRepositoryProvider;

    private Provider<cart.BasketViewModel> cartBasketViewModelProvider;

    private Provider<cashdesk.CashDeskViewModel> cashDeskViewModelProvider;

    private Provider<injection.ClientListSubcomponent.Factory> clientListSubcomponentFactoryProvider;

    private Provider<injection.ScannerSubcomponent.Factory> scannerSubcomponentFactoryProvider;

    private Provider<injection.RepairsSubcomponent.Factory> repairsSubcomponentFactoryProvider;

    private Provider<repository.InventoryDataSource> inventoryDataSourceProvider;

    private Provider<renriro.RenriRoSource> renriRoSourceProvider;

    private Provider<banners.BannersViewModel> bannersViewModelProvider;

    private Provider<injection.CreditPaymentSettingsSubcomponent.Factory> creditPaymentSettingsSubcomponentFactoryProvider;

    private Provider<injection.SearchSubcomponent.Factory> searchSubcomponentFactoryProvider;

    private Provider<injection.RecipientSubcomponent.Factory> recipientSubcomponentFactoryProvider;

    private Provider<data.OrdersRepository> ordersRepositoryProvider;

    private Provider<app.basket.equip.EquipViewModel> equipViewModelProvider;

    private Provider<app.ralmeren.InventoryViewModel> inventoryViewModelProvider;

    private Provider<injection.SydevexSubcomponent.Factory> sydevexSubcomponentFactoryProvider;

    private Provider<injection.TasksSubcomponent.Factory> tasksSubcomponentFactoryProvider;

    private Provider<injection.ReceiptsSubcomponent.Factory> receiptsSubcomponentFactoryProvider;

    private Provider<app.mainscreen.MainViewModel> mainViewModelProvider;

    private Provider<app.creditdetail.CreditOfferViewModel> creditOfferViewModelProvider;

    private Provider<layoutselect.LayoutSelectViewModel> layoutSelectViewModelProvider;

    private Provider<injection.BankClientSubcomponent.Factory> bankClientSubcomponentFactoryProvider;

    private Provider<injection.PickupSubcomponent.Factory> pickupSubcomponentFactoryProvider;

    private Provider<injection.SearchFiltersSubcomponent.Factory> searchFiltersSubcomponentFactoryProvider;

    private Provider<goods.ProductRepository> goodsProductRepositoryProvider;

    private Provider<app.confirmation.ConfirmationViewModel> confirmationViewModelProvider;

    private Provider<layoutcatalog.CatalogSource> catalogSourceProvider;

    private Provider<injection.ClientSearchSubcomponent.Factory> clientSearchSubcomponentFactoryProvider;

    private Provider<injection.SalesReportSubcomponent.Factory> salesReportSubcomponentFactoryProvider;

    private Provider<injection.PreorderListSubcomponent.Factory> preorderListSubcomponentFactoryProvider;

    private Provider<documents.DocumentsStorage> documentsStorageProvider;

    private Provider<screen.ScreenSource> screenSourceProvider;

    private Provider<app.di.order.LayoutViewModel> layoutViewModelProvider;

    /**
     * Typed as a subcomponent Builder, unlike most of the subcomponent fields, which hold a
     * Factory. A caller therefore configures a builder and then builds, rather than calling a
     * single create method.
     */
    private Provider<injection.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

    private Provider<injection.InstallmentTermsSubcomponent.Factory> installmentTermsSubcomponentFactoryProvider;

    private Provider<injection.LoyaltySubcomponent.Factory> loyaltySubcomponentFactoryProvider;

    private Provider<location.LocationSource> locationSourceProvider;

    private Provider<layoutdetails.LayoutDetailsViewModel> layoutDetailsViewModelProvider;

    private Provider<layoutitems.LayoutItemsViewModel> layoutItemsViewModelProvider;

    private Provider<injection.CompetitorsSubcomponent.Factory> competitorsSubcomponentFactoryProvider;

    private Provider<injection.EmployeesSubcomponent.Factory> employeesSubcomponentFactoryProvider;

    private Provider<injection.LogisticsSubcomponent.Factory> logisticsSubcomponentFactoryProvider;

    private Provider<repository.PrintingRepository> printingRepositoryProvider;

    private Provider<printers.PrintersViewModel> printersViewModelProvider;

    private Provider<layoutphoto.LayoutPhotoViewModel> layoutPhotoViewModelProvider;

    private Provider<injection.NewTalriNorSubcomponent.Factory> newTalriNorSubcomponentFactoryProvider;

    private Provider<injection.OrdersSubcomponent.Factory> ordersSubcomponentFactoryProvider;

    private Provider<injection.LayoutDetailsSubcomponent.Factory> layoutDetailsSubcomponentFactoryProvider;

    private Provider<app.repository3.PrinterRepository> printerRepositoryProvider;

    private Provider<reports.ReportsUseCase> reportsUseCaseProvider;

    private Provider<app.di.misc.LayoutRecommendationsViewModel> layoutRecommendationsViewModelProvider;

    private Provider<injection.BannersSubcomponent.Factory> bannersSubcomponentFactoryProvider;

    private Provider<injection.SmsVerificationSubcomponent.Factory> smsVerificationSubcomponentFactoryProvider;

    private Provider<injection.LayoutItemsSubcomponent.Factory> layoutItemsSubcomponentFactoryProvider;

    private Provider<app.di.scanner.ScannerViewModel> scannerViewModelProvider;

    private Provider<recipient.RecipientSource> recipientSourceProvider;

    private Provider<layouthistory.HistoryViewModel> historyViewModelProvider;

    private Provider<injection.CashDeskSubcomponent.Factory> cashDeskSubcomponentFactoryProvider;

    private Provider<injection.OrderStatusSubcomponent.Factory> orderStatusSubcomponentFactoryProvider;

    private Provider<injection.LayoutSelectSubcomponent.Factory> layoutSelectSubcomponentFactoryProvider;

    private Provider<search.SearchViewModel> searchViewModelProvider;

    private Provider<addresses.AddressesViewModel> addressesViewModelProvider;

    private Provider<repairs.RepairsViewModel> repairsViewModelProvider;

    private Provider<injection.DeliverySubcomponent.Factory> deliverySubcomponentFactoryProvider;

    private Provider<injection.OtpSubcomponent.Factory> otpSubcomponentFactoryProvider;

    private Provider<injection.ExchangeSubcomponent.Factory> exchangeSubcomponentFactoryProvider;

    private Provider<servicesearch.SearchViewModel> serviceSearchViewModelProvider;

    private Provider<wiring.WiringSource> wiringSourceProvider;

    private Provider<app.inspection.InspectionViewModel> inspectionViewModelProvider;

    private Provider<injection.DeliveryAddressSubcomponent.Factory> deliveryAddressSubcomponentFactoryProvider;

    private Provider<injection.ProductInfoSubcomponent.Factory> productInfoSubcomponentFactoryProvider;

    private Provider<injection.LayoutReportSubcomponent.Factory> layoutReportSubcomponentFactoryProvider;

    private Provider<productcard.ProductCardViewModel> productCardViewModelProvider;

    private Provider<deliveryaddress.DeliveryAddressViewModel> deliveryAddressViewModelProvider;

    private Provider<layoutreport.LayoutReportViewModel> layoutReportViewModelProvider;

    private Provider<injection.DeliveryFirstStepSubcomponent.Factory> deliveryFirstStepSubcomponentFactoryProvider;

    private Provider<injection.IdentitySubcomponent.Factory> identitySubcomponentFactoryProvider;

    private Provider<injection.LayoutPhotoSubcomponent.Factory> layoutPhotoSubcomponentFactoryProvider;

    private Provider<repository.SalesRepository> salesRepositoryProvider;

    private Provider<installation.service.detail.InstallationServicesViewModel> installationServicesViewModelProvider;

    private Provider<verification.VerificationViewModel> verificationViewModelProvider;

    private Provider<injection.DeliverySlotsSubcomponent.Factory> deliverySlotsSubcomponentFactoryProvider;

    private Provider<injection.FavoritesSubcomponent.Factory> favoritesSubcomponentFactoryProvider;

    private Provider<injection.LayoutCatalogSubcomponent.Factory> layoutCatalogSubcomponentFactoryProvider;

    private Provider<app.repository3.CartRepository> cartRepositoryProvider;

    private Provider<returns.ReturnsViewModel> returnsViewModelProvider;

    private Provider<giftcards.GiftCardsViewModel> giftCardsViewModelProvider;

    private Provider<injection.DeliveryTimeSubcomponent.Factory> deliveryTimeSubcomponentFactoryProvider;

    private Provider<injection.GiftsSubcomponent.Factory> giftsSubcomponentFactoryProvider;

    private Provider<injection.LayoutRecommendationsSubcomponent.Factory> layoutRecommendationsSubcomponentFactoryProvider;

    private Provider<productinfo.ProductInfoViewModel> productInfoViewModelProvider;

    private Provider<newcredit.client.NewTalriNorViewModel> newTalriNorViewModelProvider;

    private Provider<deliveryslots.DeliverySlotsViewModel> deliverySlotsViewModelProvider;

    private Provider<injection.ClientDetailsSubcomponent.Factory> clientDetailsSubcomponentFactoryProvider;

    private Provider<injection.GiftCardsSubcomponent.Factory> giftCardsSubcomponentFactoryProvider;

    private Provider<injection.LayoutHistorySubcomponent.Factory> layoutHistorySubcomponentFactoryProvider;

    private Provider<competitors.CompetitorsSource> competitorsSourceProvider;

    private Provider<addresssearch.SearchViewModel> addressSearchViewModelProvider;

    private Provider<deliverytime.DeliveryTimeViewModel> deliveryTimeViewModelProvider;

    private Provider<injection.InspectionSubcomponent.Factory> inspectionSubcomponentFactoryProvider;

    private Provider<injection.GiftCardBalanceSubcomponent.Factory> giftCardBalanceSubcomponentFactoryProvider;

    private Provider<injection.HistorySubcomponent.Factory> historySubcomponentFactoryProvider;

    private Provider<app.di.remains.RemainsViewModel> remainsViewModelProvider;

    private Provider<clientsearch.viewmodel.ClientSearchViewModel> clientSearchViewModelProvider;

    private Provider<raldaria.RaldaRiaUseCase> raldaRiaUseCaseProvider;

    private Provider<injection.WiringSubcomponent.Factory> wiringSubcomponentFactoryProvider;

    private Provider<injection.WalletSubcomponent.Factory> walletSubcomponentFactoryProvider;

    private Provider<injection.SaleDetailsSubcomponent.Factory> saleDetailsSubcomponentFactoryProvider;

    private Provider<app.reviews.ReviewsViewModel> reviewsViewModelProvider;

    private Provider<sydevex.SydevexSource> sydevexSourceProvider;

    private Provider<raldaria.InternetSource> internetSourceProvider;

    private Provider<injection.CreditSubcomponent.Factory> creditSubcomponentFactoryProvider;

    private Provider<injection.FeedbackSubcomponent.Factory> feedbackSubcomponentFactoryProvider;

    private Provider<injection.PhotoViewerSubcomponent.Factory> photoViewerSubcomponentFactoryProvider;

    private Provider<eg.ServicesViewModel> servicesViewModelProvider;

    private Provider<app.creditpayment.CreditPaymentSettingsViewModel> creditPaymentSettingsViewModelProvider;

    private Provider<paidorders.PaidOrderSource> paidOrderSourceProvider;

    private Provider<injection.CashRegisterSubcomponent.Factory> cashRegisterSubcomponentFactoryProvider;

    private Provider<injection.DiscountsSubcomponent.Factory> discountsSubcomponentFactoryProvider;

    private Provider<injection.PaidOrderSubcomponent.Factory> paidOrderSubcomponentFactoryProvider;

    private Provider<warranty.WarrantyViewModel> warrantyViewModelProvider;

    private Provider<clientlookup.ClientSearchSource> clientSearchSourceProvider;

    private Provider<app.di.paidorder.PaidOrderViewModel> paidOrderViewModelProvider;

    private Provider<injection.CashOutSubcomponent.Factory> cashOutSubcomponentFactoryProvider;

    private Provider<injection.PieceClientSubcomponent.Factory> pieceClientSubcomponentFactoryProvider;

    private Provider<bindings.SyncServiceSubcomponent.Factory> syncServiceSubcomponentFactoryProvider;

    private Provider<insurance.InsuranceViewModel> insuranceViewModelProvider;

    private Provider<balance.BalanceViewModel> balanceViewModelProvider;

    private Provider<preorder.PreorderRepository> preorderRepositoryProvider;

    private Provider<injection.ClientBonusesSubcomponent.Factory> clientBonusesSubcomponentFactoryProvider;

    private Provider<injection.SalesSubcomponent.Factory> salesSubcomponentFactoryProvider;

    private Provider<bindings.MessagingServiceSubcomponent.Factory> messagingServiceSubcomponentFactoryProvider;

    private Provider<repository.ShareRepository> shareRepositoryProvider;

    private Provider<clientcard.ClientCardViewModel> clientCardViewModelProvider;

    private Provider<app.preorder.PreorderViewModel> preorderViewModelProvider;

    private Provider<injection.ClientOrdersSubcomponent.Factory> clientOrdersSubcomponentFactoryProvider;

    private Provider<injection.PriceCheckSubcomponent.Factory> priceCheckSubcomponentFactoryProvider;

    private Provider<bindings.BootReceiverSubcomponent.Factory> bootReceiverSubcomponentFactoryProvider;

    private Provider<data.ProductRepository> dataProductRepositoryProvider;

    private Provider<delivery.DeliveryViewModel> deliveryViewModelProvider;

    private Provider<cynevex.CyneVexViewModel> cyneVexViewModelProvider;

    private Provider<injection.CreditDocumentsSubcomponent.Factory> creditDocumentsSubcomponentFactoryProvider;

    private Provider<injection.ShopSelectSubcomponent.Factory> shopSelectSubcomponentFactoryProvider;

    /**
     * Also holds a Builder rather than a Factory, so the preorder activity subcomponent is
     * obtained through the builder pattern, as with the main activity field.
     */
    private Provider<app.di.preorder.PreorderActivitySubcomponent.Builder> preorderActivitySubcomponentBuilderProvider;

    private Provider<basketedit.BasketViewModel> basketEditBasketViewModelProvider;

    private Provider<app.delivery.firststep.DeliveryFirstStepViewModel> deliveryFirstStepViewModelProvider;

    private Provider<app.mapper.RalbeviaClientViewModel> ralbeviaClientViewModelProvider;

    private final AppComponentImpl self = this;

    /**
     * Holds the AppModule despite its name. It is final and set first in the constructor, and
     * getAppModule returns it.
     */
    private final app.di2.AppModule application;

    /**
     * Static accessor used by the screen subcomponent to pass the AppModule into the date
     * formatter factory method. It returns the same module object on every call for a given
     * component.
     */
    private static app.di2.AppModule getAppModule(AppComponentImpl component) {
      return component.application;
    }

    /**
     * Returns the provider object itself, not a tracker, so each caller decides when to call
     * get(). The screen and orders subcomponents call it once per injection.
     */
    private static Provider<app.screens.AnalyticsTracker> getAnalyticsTrackerProvider(AppComponentImpl component) {
      return component.analyticsTrackerProvider;
    }

    /**
     * Receives ten arguments in the order build passes them. applicationParam is the AppModule and
     * applicationParam2 is the AssistantApplication, so the two must not be swapped when the
     * signature is changed. Only the AppModule is kept in a field, and the other modules are used
     * only by the initialize steps.
     */
    private AppComponentImpl(app.di2.AppModule applicationParam, app.di2.DatabaseModule databaseModuleParam,
        app.di2.NetworkModule networkModuleParam, app.di2.RepositoryModule repositoryModuleParam,
        app.di2.ViewModelModule viewModelModuleParam, bindings.ContextModule contextModuleParam,
        bindings.DomainModule domainModuleParam, bindings.ApiModule apiModuleParam, bindings.HttpModule httpModuleParam,
        AssistantApplication applicationParam2) {

      // Stored before any initialize step runs, so getAppModule returns the module to any code
      // reached during or after those steps.
      this.application = applicationParam;
      // Provider wiring is split across three initialize methods.
      initialize(applicationParam, databaseModuleParam, networkModuleParam, repositoryModuleParam, viewModelModuleParam, contextModuleParam, domainModuleParam, apiModuleParam, httpModuleParam, applicationParam2);
      // Runs after the first step has returned, on the same thread, with the same ten arguments.
      // The component escapes the constructor only after all three steps finish.
      initialize2(applicationParam, databaseModuleParam, networkModuleParam, repositoryModuleParam, viewModelModuleParam, contextModuleParam, domainModuleParam, apiModuleParam, httpModuleParam, applicationParam2);
      // The last step. When it returns, construction is complete and build hands the finished
      // component to its caller.
      initialize3(applicationParam, databaseModuleParam, networkModuleParam, repositoryModuleParam, viewModelModuleParam, contextModuleParam, domainModuleParam, apiModuleParam, httpModuleParam, applicationParam2);
    }
  }
}
