/*
 * Wires the application's object graph. AppComponentImpl, an AssistantComponent, keeps one
 * Provider field per binding and fills them in initialize from the module objects and the
 * application instance passed in. Subcomponent factory providers are anonymous Provider classes
 * whose get() builds a new factory bound to this component; creating them reads no other field, so
 * they are assigned first. After them, the application instance seeds a chain in which each
 * provider is created from providers already stored: context and preferences feed device identity,
 * server config and the API service, those feed repositories, repositories feed use cases, and use
 * cases plus the checkout interactor and schedulers feed the view-model factories. Each create
 * call receives the field values current at that moment, so the statement order inside initialize
 * is the dependency order.
 */
package app.di;

import android.content.Context;

import address.AddressViewModel;
import address.AddressViewModel_Factory;
import app.screens.AnalyticsTracker;
import basket.BasketViewModel;
import basket.BasketViewModel_Factory;
import bonuses.BonusViewModel;
import bonuses.BonusViewModel_Factory;
import cart.CartViewModel;
import cart.CartViewModel_Factory;
import cashconfirm.CashConfirmViewModel;
import cashconfirm.CashConfirmViewModel_Factory;
import catalog.CatalogViewModel;
import catalog.CatalogViewModel_Factory;
import categories.ChooseCategoryViewModel;
import categories.ChooseCategoryViewModel_Factory;
import checkout.CheckoutInteractor;
import clientchange.ClientChangeViewModel;
import clientchange.ClientChangeViewModel_Factory;
import clients.ClientsUseCase;
import clientsearch.ClientSearchViewModel;
import clientsearch.ClientSearchViewModel_Factory;
import common.CheckoutModule;
import common.CheckoutModule_ProvideCheckoutInteractorFactory;
import common.ClientModule;
import common.ClientModule_ProvideAnalyticsTrackerFactory;
import common.ClientModule_ProvideDeviceIdentityFactory;
import common.ClientModule_ProvideDeviceManagerFactory;
import common.PaymentModule;
import common.PaymentModule_ProvidePaymentManagerFactory;
import common.PaymentModule_ProvideReceiptStorageFactory;
import common.ProductModule;
import common.ProductModule_ProvideMemoryCacheFactory;
import common.ProductModule_ProvidePreferencesStoreFactory;
import comparedetail.CompareDetailViewModel;
import comparedetail.CompareDetailViewModel_Factory;
import competitors.CompetitorsViewModel;
import competitors.CompetitorsViewModel_Factory;
import delivery.DeliveryViewModel;
import delivery.DeliveryViewModel_Factory;
import device.DeviceIdentity;
import device.DeviceManager;
import exchange.ExchangeViewModel;
import exchange.ExchangeViewModel_Factory;
import factory.CachingProvider;
import factory.InstanceProvider;
import files.FileStorage;
import history.SearchHistoryDao;
import inject.Provider;
import app.mainscreen.MainViewModel;
import main.MainViewModel_Factory;
import modules.AccountActivitySubcomponent;
import app.di2.AppModule;
import modules.AppModule_ProvideAppSchedulersFactory;
import modules.AppModule_ProvideContextFactory;
import modules.BonusActivitySubcomponent;
import modules.ChooseCategoryActivitySubcomponent;
import modules.ClientScanActivitySubcomponent;
import modules.CloseShiftActivitySubcomponent;
import app.di2.CloudMessagingServiceSubcomponent;
import modules.CompareDetailActivitySubcomponent;
import app.di2.DatabaseModule;
import modules.DatabaseModule_ProvideDatabaseFactory;
import modules.DatabaseModule_ProvideFileStorageFactory;
import modules.EcommerceWebViewActivitySubcomponent;
import modules.InternetOrderActivitySubcomponent;
import modules.InventoryActivitySubcomponent;
import modules.MainActivitySubcomponent;
import modules.MiniAppActivitySubcomponent;
import app.di2.NetworkModule;
import modules.NetworkModule_ProvideApiServiceFactory;
import modules.NetworkModule_ProvideServerConfigFactory;
import modules.PaidOrderActivitySubcomponent;
import modules.PaidOrderInfoActivitySubcomponent;
import modules.PaidOrderVerificationActivitySubcomponent;
import modules.PaymentLinkActivitySubcomponent;
import modules.ProductAutofillActivitySubcomponent;
import modules.ProductDetailActivitySubcomponent;
import modules.ProductProtectionActivitySubcomponent;
import modules.QueueActivitySubcomponent;
import app.di2.RepositoryModule;
import modules.RepositoryModule_ProvideCategoryRepositoryFactory;
import modules.RepositoryModule_ProvideComparisonRepositoryFactory;
import modules.RepositoryModule_ProvideHistoryRepositoryFactory;
import modules.RepositoryModule_ProvideOrderRepositoryFactory;
import modules.RepositoryModule_ProvideOrdersRepositoryFactory;
import modules.RepositoryModule_ProvideProductsRepositoryFactory;
import modules.RepositoryModule_ProvideReportRepositoryFactory;
import modules.RepositoryModule_ProvideSearchHistoryDaoFactory;
import modules.RepositoryModule_ProvideSearchRepositoryFactory;
import modules.RepositoryModule_ProvideStreetRepositoryFactory;
import modules.RepositoryModule_ProvideTariffRepositoryFactory;
import app.di2.ScannerActivitySubcomponent;
import modules.ScreenSaverActivitySubcomponent;
import modules.SystemReportActivitySubcomponent;
import modules.UpsaleActivitySubcomponent;
import app.di2.ViewModelModule;
import modules.ViewModelModule_ProvideCategoryUseCaseFactory;
import modules.ViewModelModule_ProvideClientsUseCaseFactory;
import modules.ViewModelModule_ProvideComparisonUseCaseFactory;
import modules.ViewModelModule_ProvideOrderUseCaseFactory;
import modules.ViewModelModule_ProvideProductHistoryUseCaseFactory;
import modules.ViewModelModule_ProvideProductsUseCaseFactory;
import modules.ViewModelModule_ProvideReportUseCaseFactory;
import modules.ViewModelModule_ProvideScreenNavigatorFactory;
import modules.ViewModelModule_ProvideSearchUseCaseFactory;
import modules.ViewModelModule_ProvideStreetUseCaseFactory;
import modules.ViewModelModule_ProvideTariffUseCaseFactory;
import modules.WarrantyActivitySubcomponent;
import push.ApiService;
import network.ServerConfig;
import orders.OrdersRepository;
import otp.OtpViewModel;
import otp.OtpViewModel_Factory;
import pairing.PairProviderViewModel;
import pairing.PairProviderViewModel_Factory;
import payment.PaymentManager;
import jaltara.JaltaraSubcomponent;
import prefs.PreferencesStore;
import app.di.preorder.PreorderActivitySubcomponent;
import pricing.PricingViewModel;
import pricing.PricingViewModel_Factory;
import printer.PrinterViewModel;
import printer.PrinterViewModel_Factory;
import productsearch.ProductSearchViewModel;
import productsearch.ProductSearchViewModel_Factory;
import push.PushReceiverSubcomponent;
import push.PushServiceSubcomponent;
import queue.QueueViewModel_Factory;
import receipts.ReceiptStorage;
import app.di.remains.RemainsViewModel;
import remains.RemainsViewModel_Factory;
import report.ReportViewModel;
import report.ReportViewModel_Factory;
import repository.CategoryRepository;
import repository.ComparisonRepository;
import repository.HistoryRepository;
import repository.OrderRepository;
import repository.ProductsRepository;
import repository.SearchRepository;
import repository.StreetRepository;
import repository.TariffRepository;
import returns.ReturnViewModel;
import returns.ReturnViewModel_Factory;
import app.reviews.ReviewsViewModel;
import reviews.ReviewsViewModel_Factory;
import app.di.scanner.ScannerViewModel;
import scanner.ScannerViewModel_Factory;
import search.SearchViewModel;
import search.SearchViewModel_Factory;
import eg.ServicesViewModel;
import services.ServicesViewModel_Factory;
import settings.SettingsViewModel;
import settings.SettingsViewModel_Factory;
import product.detail.view.SharedViewModel;
import shared.SharedViewModel_Factory;
import street.StreetChoiceViewModel;
import street.StreetChoiceViewModel_Factory;
import tariff.TariffViewModel;
import tariff.TariffViewModel_Factory;
import threading.AppSchedulers;
import ua.lanlefen.data.local.Database;
import ua.lanlefen.data.local.MemoryCache;
import ua.lanlefen.digitalassistant.AssistantApplication;
import repository.product.ScreenNavigator;
import seldenix.SeldenixViewModel;
import seldenix.SeldenixViewModel_Factory;
import usecase.CategoryUseCase;
import usecase.ComparisonUseCase;
import usecase.OrderUseCase;
import usecase.ProductHistoryUseCase;
import usecase.ProductsUseCase;
import usecase.SearchUseCase;
import usecase.StreetUseCase;
import usecase.TariffUseCase;

/**
 * Outer holder for the private nested component implementation; the fields and the wiring live on
 * that nested class.
 */
public final class DaggerAppComponent {

  /**
   * Keeps one Provider per binding in plain, non-final instance fields. A field stays null until
   * initialize assigns it. Any provider handed to a factory before its own assignment line would
   * be passed as null, because Java copies the field's current value into the create call.
   * Subcomponent factories receive this instance as their parent component.
   */
  private static final class AppComponentImpl implements AssistantComponent {
    /**
     * Each get() on this provider returns a new jaltara factory object tied to this component
     * rather than a shared one.
     */
    private Provider<JaltaraSubcomponent.Factory> jaltaraSubcomponentFactoryProvider;

    /**
     * Built from the screen navigator provider alone; unlike most view models here it gets no
     * scheduler provider.
     */
    private Provider<PrinterViewModel> printerViewModelProvider;

    /**
     * Like the other subcomponent providers, this one is assigned in the first block of initialize
     * and calls componentOf on this component.
     */
    private Provider<PushServiceSubcomponent.Factory> pushServiceSubcomponentFactoryProvider;

    /**
     * Exchange view model factory takes only the checkout interactor and the app schedulers.
     */
    private Provider<ExchangeViewModel> exchangeViewModelProvider;

    private Provider<PushReceiverSubcomponent.Factory> pushReceiverSubcomponentFactoryProvider;

    private Provider<ReturnViewModel> returnViewModelProvider;

    /**
     * Root of the graph: it wraps the AssistantApplication object given to initialize, and the
     * context provider is derived from it.
     */
    private Provider<AssistantApplication> applicationProvider;

    private Provider<DeliveryViewModel> deliveryViewModelProvider;

    /**
     * Derived from the application through AppModule. Consumers include the preferences store,
     * device identity, memory cache, database, file storage, product history use case and device
     * manager.
     */
    private Provider<Context> contextProvider;

    private Provider<SeldenixViewModel> seldenixViewModelProvider;

    /**
     * The most widely passed dependency in initialize. Analytics, server config, several
     * repositories, receipt storage, most use cases and the checkout interactor all take it, so it
     * must be assigned before any of them.
     */
    private Provider<PreferencesStore> preferencesStoreProvider;

    private Provider<TariffViewModel> tariffViewModelProvider;

    /**
     * Built from the preferences store; the scanner, search, cart and settings view models receive
     * it.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    /**
     * Created from the context; it feeds both the API service and the device manager, so it must
     * be set before either.
     */
    private Provider<DeviceIdentity> deviceIdentityProvider;

    private Provider<CompareDetailViewModel> compareDetailViewModelProvider;

    /**
     * Created from the preferences store; read by the API service and the products use case.
     */
    private Provider<ServerConfig> serverConfigProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Needs both device identity and server config. The products, category, order, search, tariff,
     * report and street repositories are built on it.
     */
    private Provider<ApiService> apiServiceProvider;

    private Provider<ClientSearchViewModel> clientSearchViewModelProvider;

    /**
     * Created from the context. The products, orders and street repositories use it, and so do the
     * payment manager and receipt storage.
     */
    private Provider<MemoryCache> memoryCacheProvider;

    private Provider<ClientChangeViewModel> clientChangeViewModelProvider;

    /**
     * Assigned without a CachingProvider wrapper, unlike the use cases that consume it.
     */
    private Provider<ProductsRepository> productsRepositoryProvider;

    private Provider<CashConfirmViewModel> cashConfirmViewModelProvider;

    /**
     * Created from the context. Every repository that stores data locally is built on it (history,
     * orders, comparison, category, search history), and so is receipt storage.
     */
    private Provider<Database> databaseProvider;

    private Provider<PairProviderViewModel> pairProviderViewModelProvider;

    /**
     * Built from the database alone and read only by the product history use case.
     */
    private Provider<HistoryRepository> historyRepositoryProvider;

    private Provider<ChooseCategoryViewModel> chooseCategoryViewModelProvider;

    /**
     * A shared hub: the checkout interactor, clients, screen navigator and report use cases take
     * it, and so do many view models. These consumers often receive it through a raw (Provider)
     * cast.
     */
    private Provider<ProductHistoryUseCase> productHistoryUseCaseProvider;

    private Provider<OtpViewModel> otpViewModelProvider;

    /**
     * Combines device identity and context; the orders repository, payment manager and receipt
     * storage need it.
     */
    private Provider<DeviceManager> deviceManagerProvider;

    private Provider<BonusViewModel> bonusViewModelProvider;

    /**
     * Takes the database, memory cache, device manager and preferences store. The payment manager
     * and the clients use case receive it through a raw cast.
     */
    private Provider<OrdersRepository> ordersRepositoryProvider;

    private Provider<StreetRepository> streetRepositoryProvider;

    /**
     * Not wrapped in CachingProvider. The checkout interactor and the report use case both hold
     * this same provider object.
     */
    private Provider<PaymentManager> paymentManagerProvider;

    private Provider<StreetUseCase> streetUseCaseProvider;

    /**
     * Central shared service. Most view models wired in initialize take this provider, usually
     * through a raw (Provider) cast, so it must be assigned before the first view model.
     */
    private Provider<CheckoutInteractor> checkoutInteractorProvider;

    private Provider<StreetChoiceViewModel> streetChoiceViewModelProvider;

    private Provider<ProductsUseCase> productsUseCaseProvider;

    private Provider<AddressViewModel> addressViewModelProvider;

    /**
     * Created straight from AppModule with no other provider as input and no CachingProvider
     * wrapper. Nearly every view model and the clients use case receive it.
     */
    private Provider<AppSchedulers> appSchedulersProvider;

    private Provider<ClientsUseCase> clientsUseCaseProvider;

    private Provider<BasketViewModel> basketViewModelProvider;

    private Provider<ComparisonRepository> comparisonRepositoryProvider;

    /**
     * Declared with the UpsaleActivitySubcomponent.Factory type; initialize fills it with a
     * provider that returns a SeldenixActivitySubcomponentFactory.
     */
    private Provider<UpsaleActivitySubcomponent.Factory> seldenixActivitySubcomponentFactoryProvider;

    private Provider<ReceiptStorage> receiptStorageProvider;

    /**
     * Subcomponent factory provider for the compare detail activity; it is built lazily on each
     * get().
     */
    private Provider<CompareDetailActivitySubcomponent.Factory> compareDetailActivitySubcomponentFactoryProvider;

    private Provider<ComparisonUseCase> comparisonUseCaseProvider;

    private Provider<ProductDetailActivitySubcomponent.Factory> productDetailActivitySubcomponentFactoryProvider;

    private Provider<CategoryRepository> categoryRepositoryProvider;

    private Provider<ChooseCategoryActivitySubcomponent.Factory> chooseCategoryActivitySubcomponentFactoryProvider;

    private Provider<CategoryUseCase> categoryUseCaseProvider;

    private Provider<ClientScanActivitySubcomponent.Factory> clientScanActivitySubcomponentFactoryProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<MiniAppActivitySubcomponent.Factory> miniAppActivitySubcomponentFactoryProvider;

    private Provider<OrderUseCase> orderUseCaseProvider;

    /**
     * Declared as InternetOrderActivitySubcomponent.Factory; initialize fills it with a provider
     * returning RaldaRiaActivitySubcomponentFactory.
     */
    private Provider<InternetOrderActivitySubcomponent.Factory> raldaRiaActivitySubcomponentFactoryProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PaidOrderVerificationActivitySubcomponent.Factory> paidOrderVerificationActivitySubcomponentFactoryProvider;

    /**
     * Built from receipt storage, preferences, product history use case and schedulers. Many view
     * models take it as their first argument, so it comes before them in initialize.
     */
    private Provider<ScreenNavigator> screenNavigatorProvider;

    private Provider<PaidOrderActivitySubcomponent.Factory> paidOrderActivitySubcomponentFactoryProvider;

    /**
     * Comes from DatabaseModule using only the context. It is not wrapped and is read by the
     * search repository.
     */
    private Provider<FileStorage> fileStorageProvider;

    private Provider<SystemReportActivitySubcomponent.Factory> systemReportActivitySubcomponentFactoryProvider;

    /**
     * Derived from the database and passed to the search repository through a raw cast.
     */
    private Provider<SearchHistoryDao> searchHistoryDaoProvider;

    private Provider<CloseShiftActivitySubcomponent.Factory> closeShiftActivitySubcomponentFactoryProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<ProductAutofillActivitySubcomponent.Factory> productAutofillActivitySubcomponentFactoryProvider;

    private Provider<SearchUseCase> searchUseCaseProvider;

    private Provider<EcommerceWebViewActivitySubcomponent.Factory> ecommerceWebViewActivitySubcomponentFactoryProvider;

    private Provider<ScannerViewModel> scannerViewModelProvider;

    private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ScannerActivitySubcomponent.Factory> scannerActivitySubcomponentFactoryProvider;

    private Provider<ProductSearchViewModel> productSearchViewModelProvider;

    private Provider<ScreenSaverActivitySubcomponent.Factory> screenSaverActivitySubcomponentFactoryProvider;

    /**
     * SharedViewModel here is imported from the product.detail.view package, while its factory
     * comes from the shared package.
     */
    private Provider<SharedViewModel> sharedViewModelProvider;

    private Provider<QueueActivitySubcomponent.Factory> queueActivitySubcomponentFactoryProvider;

    private Provider<TariffRepository> tariffRepositoryProvider;

    private Provider<BonusActivitySubcomponent.Factory> bonusActivitySubcomponentFactoryProvider;

    private Provider<InventoryActivitySubcomponent.Factory> inventoryActivitySubcomponentFactoryProvider;

    private Provider<TariffUseCase> tariffUseCaseProvider;

    private Provider<AccountActivitySubcomponent.Factory> accountActivitySubcomponentFactoryProvider;

    private Provider<PricingViewModel> pricingViewModelProvider;

    private Provider<PaymentLinkActivitySubcomponent.Factory> paymentLinkActivitySubcomponentFactoryProvider;

    private Provider<CompetitorsViewModel> competitorsViewModelProvider;

    private Provider<PaidOrderInfoActivitySubcomponent.Factory> paidOrderInfoActivitySubcomponentFactoryProvider;

    private Provider<RemainsViewModel> remainsViewModelProvider;

    /**
     * Declared as ProductProtectionActivitySubcomponent.Factory; initialize fills it with a
     * provider returning CyneVexActivitySubcomponentFactory.
     */
    private Provider<ProductProtectionActivitySubcomponent.Factory> cyneVexActivitySubcomponentFactoryProvider;

    private Provider<ReviewsViewModel> reviewsViewModelProvider;

    private Provider<WarrantyActivitySubcomponent.Factory> warrantyActivitySubcomponentFactoryProvider;

    private Provider<ServicesViewModel> servicesViewModelProvider;

    /**
     * Subcomponent factory for the cloud messaging service. Like the push service and push
     * receiver providers, it is created with no other dependency.
     */
    private Provider<CloudMessagingServiceSubcomponent.Factory> cloudMessagingServiceSubcomponentFactoryProvider;

    private Provider<CatalogViewModel> catalogViewModelProvider;

    /**
     * The profile, settings and address subcomponent factories are named by their full common
     * package path. They are set up the same way as the activity ones.
     */
    private Provider<common.ProfileSubcomponent.Factory> profileSubcomponentFactoryProvider;

    private Provider<common.SettingsSubcomponent.Factory> settingsSubcomponentFactoryProvider;

    private Provider<common.AddressSubcomponent.Factory> addressSubcomponentFactoryProvider;

    private Provider<PreorderActivitySubcomponent.Factory> preorderActivitySubcomponentFactoryProvider;

    /**
     * Raw Provider with no type argument, so get() returns Object and any caller must cast. It
     * holds the queue view model factory, which is built from the category use case and the
     * schedulers.
     */
    private Provider queueViewModelProvider;

    /**
     * Raw Provider for the report repository. Only the report use case below takes it as input.
     */
    private Provider reportRepositoryProvider;

    /**
     * Raw Provider for the report use case. It is wrapped in CachingProvider and passed to the
     * cart view model factory.
     */
    private Provider reportUseCaseProvider;

    /**
     * The cart view model takes seven inputs: checkout interactor, report use case, tariff use
     * case, product history use case, screen navigator, schedulers and analytics. All of these
     * must already be assigned when it is created.
     */
    private Provider<CartViewModel> cartViewModelProvider;

    /**
     * Identity helper that returns its argument unchanged. Every subcomponent factory provider in
     * initialize routes AppComponentImpl.this through it before handing it to the factory
     * constructor.
     */
    private static AppComponentImpl componentOf(AppComponentImpl component) {
      return component;
    }

    // Sets up the subcomponent factories first, then the shared and view-model providers.
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final DatabaseModule databaseModuleParam,
        final NetworkModule networkModuleParam,
        final RepositoryModule repositoryModuleParam,
        final ViewModelModule viewModelModuleParam,
        final CheckoutModule checkoutModuleParam,
        final ClientModule clientModuleParam,
        final ProductModule productModuleParam,
        final PaymentModule paymentModuleParam,
        final AssistantApplication applicationParam) {

      // Creating these anonymous providers touches no other field; the factory object is built
      // only when get() is called. Each call captures AppComponentImpl.this and returns a distinct
      // factory, so two calls give two objects that share the same parent component.
      this.seldenixActivitySubcomponentFactoryProvider = new Provider<UpsaleActivitySubcomponent.Factory>() {
        @Override
        public UpsaleActivitySubcomponent.Factory get() {
          // The declared return type is UpsaleActivitySubcomponent.Factory, so
          // SeldenixActivitySubcomponentFactory must implement that interface for this line to
          // compile.
          return new SeldenixActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      // Same lazy pattern as above: nothing is created for the compare detail activity until get()
      // runs.
      this.compareDetailActivitySubcomponentFactoryProvider = new Provider<CompareDetailActivitySubcomponent.Factory>() {
        @Override
        public CompareDetailActivitySubcomponent.Factory get() {
          return new CompareDetailActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.productDetailActivitySubcomponentFactoryProvider = new Provider<ProductDetailActivitySubcomponent.Factory>() {
        @Override
        public ProductDetailActivitySubcomponent.Factory get() {
          return new ProductDetailActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.chooseCategoryActivitySubcomponentFactoryProvider = new Provider<ChooseCategoryActivitySubcomponent.Factory>() {
        @Override
        public ChooseCategoryActivitySubcomponent.Factory get() {
          return new ChooseCategoryActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.clientScanActivitySubcomponentFactoryProvider = new Provider<ClientScanActivitySubcomponent.Factory>() {
        @Override
        public ClientScanActivitySubcomponent.Factory get() {
          return new ClientScanActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.miniAppActivitySubcomponentFactoryProvider = new Provider<MiniAppActivitySubcomponent.Factory>() {
        @Override
        public MiniAppActivitySubcomponent.Factory get() {
          return new MiniAppActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.raldaRiaActivitySubcomponentFactoryProvider = new Provider<InternetOrderActivitySubcomponent.Factory>() {
        @Override
        public InternetOrderActivitySubcomponent.Factory get() {
          // RaldaRiaActivitySubcomponentFactory is returned where
          // InternetOrderActivitySubcomponent.Factory is declared, so it must implement that
          // interface.
          return new RaldaRiaActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.paidOrderVerificationActivitySubcomponentFactoryProvider = new Provider<PaidOrderVerificationActivitySubcomponent.Factory>() {
        @Override
        public PaidOrderVerificationActivitySubcomponent.Factory get() {
          return new PaidOrderVerificationActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.paidOrderActivitySubcomponentFactoryProvider = new Provider<PaidOrderActivitySubcomponent.Factory>() {
        @Override
        public PaidOrderActivitySubcomponent.Factory get() {
          return new PaidOrderActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.systemReportActivitySubcomponentFactoryProvider = new Provider<SystemReportActivitySubcomponent.Factory>() {
        @Override
        public SystemReportActivitySubcomponent.Factory get() {
          return new SystemReportActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.closeShiftActivitySubcomponentFactoryProvider = new Provider<CloseShiftActivitySubcomponent.Factory>() {
        @Override
        public CloseShiftActivitySubcomponent.Factory get() {
          return new CloseShiftActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.productAutofillActivitySubcomponentFactoryProvider = new Provider<ProductAutofillActivitySubcomponent.Factory>() {
        @Override
        public ProductAutofillActivitySubcomponent.Factory get() {
          return new ProductAutofillActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.ecommerceWebViewActivitySubcomponentFactoryProvider = new Provider<EcommerceWebViewActivitySubcomponent.Factory>() {
        @Override
        public EcommerceWebViewActivitySubcomponent.Factory get() {
          return new EcommerceWebViewActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      // The main activity's factory provider follows the same lazy pattern. Any field it might
      // read through the component is available only once the rest of initialize has assigned it.
      this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.scannerActivitySubcomponentFactoryProvider = new Provider<ScannerActivitySubcomponent.Factory>() {
        @Override
        public ScannerActivitySubcomponent.Factory get() {
          return new ScannerActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.screenSaverActivitySubcomponentFactoryProvider = new Provider<ScreenSaverActivitySubcomponent.Factory>() {
        @Override
        public ScreenSaverActivitySubcomponent.Factory get() {
          return new ScreenSaverActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.queueActivitySubcomponentFactoryProvider = new Provider<QueueActivitySubcomponent.Factory>() {
        @Override
        public QueueActivitySubcomponent.Factory get() {
          return new QueueActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.inventoryActivitySubcomponentFactoryProvider = new Provider<InventoryActivitySubcomponent.Factory>() {
        @Override
        public InventoryActivitySubcomponent.Factory get() {
          return new InventoryActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.accountActivitySubcomponentFactoryProvider = new Provider<AccountActivitySubcomponent.Factory>() {
        @Override
        public AccountActivitySubcomponent.Factory get() {
          return new AccountActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.paymentLinkActivitySubcomponentFactoryProvider = new Provider<PaymentLinkActivitySubcomponent.Factory>() {
        @Override
        public PaymentLinkActivitySubcomponent.Factory get() {
          return new PaymentLinkActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.paidOrderInfoActivitySubcomponentFactoryProvider = new Provider<PaidOrderInfoActivitySubcomponent.Factory>() {
        @Override
        public PaidOrderInfoActivitySubcomponent.Factory get() {
          return new PaidOrderInfoActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.cyneVexActivitySubcomponentFactoryProvider = new Provider<ProductProtectionActivitySubcomponent.Factory>() {
        @Override
        public ProductProtectionActivitySubcomponent.Factory get() {
          // CyneVexActivitySubcomponentFactory is returned under the
          // ProductProtectionActivitySubcomponent.Factory type and must implement it.
          return new CyneVexActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.warrantyActivitySubcomponentFactoryProvider = new Provider<WarrantyActivitySubcomponent.Factory>() {
        @Override
        public WarrantyActivitySubcomponent.Factory get() {
          return new WarrantyActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.cloudMessagingServiceSubcomponentFactoryProvider = new Provider<CloudMessagingServiceSubcomponent.Factory>() {
        @Override
        public CloudMessagingServiceSubcomponent.Factory get() {
          return new CloudMessagingServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      // The profile, settings and address subcomponents use the same anonymous-provider pattern;
      // only their factory types come from the common package.
      this.profileSubcomponentFactoryProvider = new Provider<common.ProfileSubcomponent.Factory>() {
        @Override
        public common.ProfileSubcomponent.Factory get() {
          return new ProfileSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.settingsSubcomponentFactoryProvider = new Provider<common.SettingsSubcomponent.Factory>() {
        @Override
        public common.SettingsSubcomponent.Factory get() {
          return new SettingsSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.addressSubcomponentFactoryProvider = new Provider<common.AddressSubcomponent.Factory>() {
        @Override
        public common.AddressSubcomponent.Factory get() {
          return new AddressSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.preorderActivitySubcomponentFactoryProvider = new Provider<PreorderActivitySubcomponent.Factory>() {
        @Override
        public PreorderActivitySubcomponent.Factory get() {
          return new PreorderActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      // Both the jaltara provider and the two push providers after it construct a new factory on
      // each get(), just as the activity providers above do.
      this.jaltaraSubcomponentFactoryProvider = new Provider<JaltaraSubcomponent.Factory>() {
        @Override
        public JaltaraSubcomponent.Factory get() {
          return new JaltaraSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.pushServiceSubcomponentFactoryProvider = new Provider<PushServiceSubcomponent.Factory>() {
        @Override
        public PushServiceSubcomponent.Factory get() {
          return new PushServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      this.pushReceiverSubcomponentFactoryProvider = new Provider<PushReceiverSubcomponent.Factory>() {
        @Override
        public PushReceiverSubcomponent.Factory get() {
          return new PushReceiverSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this));
        }
      };
      // Wraps the application object given to initialize so that factories that take providers can
      // consume it. This must be the first non-subcomponent assignment, because the context
      // depends on it.
      this.applicationProvider = InstanceProvider.of(applicationParam);
      // Passes the application provider, not the application itself, to AppModule's context
      // factory. Every context consumer below therefore depends on this line running first.
      this.contextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
      // The preferences store is created from the context and wrapped in CachingProvider. The
      // analytics and server config providers on the next lines need it to be set already.
      this.preferencesStoreProvider = CachingProvider.of(ProductModule_ProvidePreferencesStoreFactory.create(productModuleParam, contextProvider));
      // Analytics depends only on preferences, so it can follow right after.
      this.analyticsTrackerProvider = CachingProvider.of(ClientModule_ProvideAnalyticsTrackerFactory.create(clientModuleParam, preferencesStoreProvider));
      // Device identity needs only the context. It is placed before the API service, which takes
      // it.
      this.deviceIdentityProvider = CachingProvider.of(ClientModule_ProvideDeviceIdentityFactory.create(clientModuleParam, contextProvider));
      // Server config reads the preferences store and must also exist before the API service is
      // created.
      this.serverConfigProvider = CachingProvider.of(NetworkModule_ProvideServerConfigFactory.create(networkModuleParam, preferencesStoreProvider));
      // The API service combines device identity and server config, for example apiService ←
      // (deviceIdentity ← context ← application) + (serverConfig ← preferences ← context).
      // Swapping this line above either input would hand a null provider to the factory.
      this.apiServiceProvider = CachingProvider.of(NetworkModule_ProvideApiServiceFactory.create(networkModuleParam, deviceIdentityProvider, serverConfigProvider));
      // The memory cache is created from the context and wrapped. The products, orders and street
      // repositories, the payment manager and receipt storage all use it.
      this.memoryCacheProvider = CachingProvider.of(ProductModule_ProvideMemoryCacheFactory.create(productModuleParam, contextProvider));
      // The products repository combines remote data (API service), the memory cache and
      // preferences. It is left unwrapped.
      this.productsRepositoryProvider = RepositoryModule_ProvideProductsRepositoryFactory.create(repositoryModuleParam, apiServiceProvider, memoryCacheProvider, preferencesStoreProvider);
      // The database is created from the context and wrapped. The history, orders, comparison,
      // category and search history bindings and receipt storage come after it.
      this.databaseProvider = CachingProvider.of(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam, contextProvider));
      // The history repository needs only the database.
      this.historyRepositoryProvider = RepositoryModule_ProvideHistoryRepositoryFactory.create(repositoryModuleParam, databaseProvider);
      // The product history use case takes the context, the history repository and preferences.
      // This is why the history repository must be assigned on the line before.
      this.productHistoryUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideProductHistoryUseCaseFactory.create(viewModelModuleParam, contextProvider, historyRepositoryProvider, preferencesStoreProvider));
      // The device manager uses device identity and context. It must precede the orders
      // repository, payment manager and receipt storage.
      this.deviceManagerProvider = CachingProvider.of(ClientModule_ProvideDeviceManagerFactory.create(clientModuleParam, deviceIdentityProvider, contextProvider));
      // The orders repository draws on four providers (database, memory cache, device manager,
      // preferences), all assigned above.
      this.ordersRepositoryProvider = RepositoryModule_ProvideOrdersRepositoryFactory.create(repositoryModuleParam, databaseProvider, memoryCacheProvider, deviceManagerProvider, preferencesStoreProvider);
      // The raw (Provider) cast drops the OrdersRepository type argument, so the compiler does not
      // check it against the factory's parameter. A type mismatch would only show up at run time
      // as a ClassCastException when the value is used. The unchecked warning this raises is
      // covered by the method's @SuppressWarnings.
      this.paymentManagerProvider = PaymentModule_ProvidePaymentManagerFactory.create(paymentModuleParam, memoryCacheProvider, deviceManagerProvider, (Provider) ordersRepositoryProvider);
      this.checkoutInteractorProvider = CachingProvider.of(CheckoutModule_ProvideCheckoutInteractorFactory.create(checkoutModuleParam, (Provider) productHistoryUseCaseProvider, paymentManagerProvider, preferencesStoreProvider));
      // The products use case sits on top of the products repository, the checkout interactor and
      // server config, so all three must be set earlier.
      this.productsUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideProductsUseCaseFactory.create(viewModelModuleParam, productsRepositoryProvider, checkoutInteractorProvider, serverConfigProvider, preferencesStoreProvider));
      // The schedulers come directly from AppModule with no input providers. This is the earliest
      // point that needs them, because the clients use case on the next line takes them.
      this.appSchedulersProvider = AppModule_ProvideAppSchedulersFactory.create(appModuleParam);
      // The clients use case combines product history, the orders repository (both through raw
      // casts), the schedulers and preferences.
      this.clientsUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideClientsUseCaseFactory.create(viewModelModuleParam, (Provider) productHistoryUseCaseProvider, (Provider) ordersRepositoryProvider, appSchedulersProvider, preferencesStoreProvider));
      // The first view model wired. The basket takes the checkout interactor, clients and products
      // use cases, preferences and schedulers, all assigned above.
      this.basketViewModelProvider = BasketViewModel_Factory.create((Provider) checkoutInteractorProvider, clientsUseCaseProvider, productsUseCaseProvider, preferencesStoreProvider, appSchedulersProvider);
      // The comparison repository needs only the database.
      this.comparisonRepositoryProvider = RepositoryModule_ProvideComparisonRepositoryFactory.create(repositoryModuleParam, databaseProvider);
      // Receipt storage uses the memory cache, database, device manager and preferences. The
      // comparison use case, screen navigator and search repository come after it.
      this.receiptStorageProvider = PaymentModule_ProvideReceiptStorageFactory.create(paymentModuleParam, memoryCacheProvider, databaseProvider, deviceManagerProvider, preferencesStoreProvider);
      // The comparison use case joins the comparison repository with receipt storage and
      // preferences.
      this.comparisonUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideComparisonUseCaseFactory.create(viewModelModuleParam, comparisonRepositoryProvider, receiptStorageProvider, preferencesStoreProvider));
      // The category repository reads both the API service and the database.
      this.categoryRepositoryProvider = RepositoryModule_ProvideCategoryRepositoryFactory.create(repositoryModuleParam, apiServiceProvider, databaseProvider);
      // The category use case is built from the category repository and preferences. The main and
      // queue view models use it.
      this.categoryUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideCategoryUseCaseFactory.create(viewModelModuleParam, categoryRepositoryProvider, preferencesStoreProvider));
      // The order repository depends only on the API service, unlike the database-backed orders
      // repository above.
      this.orderRepositoryProvider = RepositoryModule_ProvideOrderRepositoryFactory.create(repositoryModuleParam, apiServiceProvider);
      // The order use case wraps the order repository and preferences.
      this.orderUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideOrderUseCaseFactory.create(viewModelModuleParam, orderRepositoryProvider, preferencesStoreProvider));
      // The main view model needs the checkout interactor and the comparison, category, order and
      // products use cases plus the schedulers. It is placed after all five use cases.
      this.mainViewModelProvider = MainViewModel_Factory.create((Provider) checkoutInteractorProvider, comparisonUseCaseProvider, categoryUseCaseProvider, orderUseCaseProvider, productsUseCaseProvider, appSchedulersProvider);
      // The screen navigator draws on receipt storage, preferences, product history and
      // schedulers. Every view model that takes a navigator must come after this line.
      this.screenNavigatorProvider = CachingProvider.of(ViewModelModule_ProvideScreenNavigatorFactory.create(viewModelModuleParam, receiptStorageProvider, preferencesStoreProvider, (Provider) productHistoryUseCaseProvider, appSchedulersProvider));
      // File storage is created from the context alone. It is needed only by the search repository
      // two lines below.
      this.fileStorageProvider = DatabaseModule_ProvideFileStorageFactory.create(databaseModuleParam, contextProvider);
      // The search history DAO is obtained from the database.
      this.searchHistoryDaoProvider = RepositoryModule_ProvideSearchHistoryDaoFactory.create(repositoryModuleParam, databaseProvider);
      // The search repository mixes the API service, file storage, the search history DAO (raw
      // cast) and receipt storage.
      this.searchRepositoryProvider = RepositoryModule_ProvideSearchRepositoryFactory.create(repositoryModuleParam, apiServiceProvider, fileStorageProvider, (Provider) searchHistoryDaoProvider, receiptStorageProvider);
      // The search use case combines the checkout interactor, the search repository and
      // preferences. The scanner view model takes it next.
      this.searchUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideSearchUseCaseFactory.create(viewModelModuleParam, (Provider) checkoutInteractorProvider, searchRepositoryProvider, preferencesStoreProvider));
      // The scanner view model takes six providers, including analytics, so that provider had to
      // be assigned near the top.
      this.scannerViewModelProvider = ScannerViewModel_Factory.create(screenNavigatorProvider, (Provider) checkoutInteractorProvider, (Provider) clientsUseCaseProvider, searchUseCaseProvider, appSchedulersProvider, analyticsTrackerProvider);
      // The search view model needs only the navigator, product history, schedulers and analytics.
      this.searchViewModelProvider = SearchViewModel_Factory.create(screenNavigatorProvider, (Provider) productHistoryUseCaseProvider, appSchedulersProvider, analyticsTrackerProvider);
      // The product search view model adds the checkout interactor and the comparison use case to
      // the navigator and product history.
      this.productSearchViewModelProvider = ProductSearchViewModel_Factory.create(screenNavigatorProvider, (Provider) productHistoryUseCaseProvider, (Provider) checkoutInteractorProvider, comparisonUseCaseProvider, appSchedulersProvider);
      // The shared view model uses the same inputs as product search, in a different argument
      // order: the navigator, the checkout interactor, then product history.
      this.sharedViewModelProvider = SharedViewModel_Factory.create(screenNavigatorProvider, (Provider) checkoutInteractorProvider, (Provider) productHistoryUseCaseProvider, comparisonUseCaseProvider, appSchedulersProvider);
      // The tariff repository is built on the API service alone.
      this.tariffRepositoryProvider = RepositoryModule_ProvideTariffRepositoryFactory.create(repositoryModuleParam, apiServiceProvider);
      // The tariff use case pairs the tariff repository with the checkout interactor and
      // preferences. The pricing and cart view models need it.
      this.tariffUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideTariffUseCaseFactory.create(viewModelModuleParam, tariffRepositoryProvider, (Provider) checkoutInteractorProvider, preferencesStoreProvider));
      this.pricingViewModelProvider = PricingViewModel_Factory.create(screenNavigatorProvider, tariffUseCaseProvider, appSchedulersProvider);
      // The competitors view model takes the navigator, the checkout interactor and the
      // schedulers.
      this.competitorsViewModelProvider = CompetitorsViewModel_Factory.create(screenNavigatorProvider, (Provider) checkoutInteractorProvider, appSchedulersProvider);
      // Remains needs only the navigator and the schedulers.
      this.remainsViewModelProvider = RemainsViewModel_Factory.create(screenNavigatorProvider, appSchedulersProvider);
      // Reviews depends on the screen navigator alone.
      this.reviewsViewModelProvider = ReviewsViewModel_Factory.create(screenNavigatorProvider);
      // Services takes the same three inputs as competitors.
      this.servicesViewModelProvider = ServicesViewModel_Factory.create(screenNavigatorProvider, (Provider) checkoutInteractorProvider, appSchedulersProvider);
      // The catalog view model takes the checkout interactor first, then schedulers and product
      // history; it receives no navigator.
      this.catalogViewModelProvider = CatalogViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider, (Provider) productHistoryUseCaseProvider);
      // Assigned into a raw field, so the queue view model's type is not tracked by this provider.
      // It uses the category use case and the schedulers.
      this.queueViewModelProvider = QueueViewModel_Factory.create(categoryUseCaseProvider, appSchedulersProvider);
      // The report repository is built on the API service and stored in a raw field.
      this.reportRepositoryProvider = RepositoryModule_ProvideReportRepositoryFactory.create(repositoryModuleParam, apiServiceProvider);
      this.reportUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideReportUseCaseFactory.create(viewModelModuleParam, (Provider) checkoutInteractorProvider, (Provider) productHistoryUseCaseProvider, reportRepositoryProvider, paymentManagerProvider, preferencesStoreProvider));
      // The cart view model is placed after the report and tariff use cases, since it takes both
      // along with the navigator, analytics and schedulers.
      this.cartViewModelProvider = CartViewModel_Factory.create((Provider) checkoutInteractorProvider, reportUseCaseProvider, tariffUseCaseProvider, (Provider) productHistoryUseCaseProvider, screenNavigatorProvider, appSchedulersProvider, analyticsTrackerProvider);
      // The printer view model takes only the screen navigator.
      this.printerViewModelProvider = PrinterViewModel_Factory.create(screenNavigatorProvider);
      // The exchange, return and delivery view models each take just the checkout interactor and
      // the schedulers.
      this.exchangeViewModelProvider = ExchangeViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      this.returnViewModelProvider = ReturnViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      this.deliveryViewModelProvider = DeliveryViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      // The seldenix view model follows the navigator, checkout interactor and schedulers pattern.
      this.seldenixViewModelProvider = SeldenixViewModel_Factory.create(screenNavigatorProvider, (Provider) checkoutInteractorProvider, appSchedulersProvider);
      // The tariff view model is built from the product history use case alone, not from the
      // tariff use case.
      this.tariffViewModelProvider = TariffViewModel_Factory.create((Provider) productHistoryUseCaseProvider);
      // The report view model reads the comparison use case and schedulers, not the report use
      // case wired above.
      this.reportViewModelProvider = ReportViewModel_Factory.create(comparisonUseCaseProvider, appSchedulersProvider);
      // Compare detail uses the same two inputs as the report view model.
      this.compareDetailViewModelProvider = CompareDetailViewModel_Factory.create(comparisonUseCaseProvider, appSchedulersProvider);
      // The settings view model takes seven providers, including preferences and analytics
      // directly. The clients use case and the checkout interactor go in through raw casts.
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(preferencesStoreProvider, analyticsTrackerProvider, (Provider) productHistoryUseCaseProvider, comparisonUseCaseProvider, (Provider) clientsUseCaseProvider, (Provider) checkoutInteractorProvider, appSchedulersProvider);
      // Client search and client change both depend only on the clients use case and the
      // schedulers.
      this.clientSearchViewModelProvider = ClientSearchViewModel_Factory.create((Provider) clientsUseCaseProvider, appSchedulersProvider);
      this.clientChangeViewModelProvider = ClientChangeViewModel_Factory.create((Provider) clientsUseCaseProvider, appSchedulersProvider);
      // Cash confirm, pair provider and choose category each take only the checkout interactor and
      // the schedulers.
      this.cashConfirmViewModelProvider = CashConfirmViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      this.pairProviderViewModelProvider = PairProviderViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      this.chooseCategoryViewModelProvider = ChooseCategoryViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      // OTP takes only the checkout interactor and has no scheduler provider.
      this.otpViewModelProvider = OtpViewModel_Factory.create((Provider) checkoutInteractorProvider);
      // Bonus takes the checkout interactor and the schedulers.
      this.bonusViewModelProvider = BonusViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
      // The street repository mixes the memory cache, the API service and preferences. It is wired
      // late because only the street use case below needs it.
      this.streetRepositoryProvider = RepositoryModule_ProvideStreetRepositoryFactory.create(repositoryModuleParam, memoryCacheProvider, apiServiceProvider, preferencesStoreProvider);
      // The street use case wraps the street repository alone and is wrapped in CachingProvider.
      this.streetUseCaseProvider = CachingProvider.of(ViewModelModule_ProvideStreetUseCaseFactory.create(viewModelModuleParam, streetRepositoryProvider));
      this.streetChoiceViewModelProvider = StreetChoiceViewModel_Factory.create(streetUseCaseProvider, appSchedulersProvider);
      // The final assignment: the address view model takes the checkout interactor and the
      // schedulers, both set long before.
      this.addressViewModelProvider = AddressViewModel_Factory.create((Provider) checkoutInteractorProvider, appSchedulersProvider);
    }
  }
}
