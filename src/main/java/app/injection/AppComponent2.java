/*
 * Builds and holds the application's dependency graph. A Builder takes the AssistantApplication,
 * creates new module objects and passes them with the application to AppComponentImpl, whose
 * constructor runs three initialization steps in a fixed order. AppComponentImpl keeps one
 * javax.inject Provider per binding: data sources, APIs, use cases, view models and factories for
 * per-screen subcomponents, plus a map from ViewModel classes to their providers. The nested
 * factories reject a null screen and create a subcomponent tied to the same parent component. Each
 * fragment subcomponent's inject method fills the fragment's fields through its members injector,
 * using values pulled from the parent's providers when inject runs, not when the subcomponent is
 * created.
 */
package app.injection;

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
 * Dagger component implementation wiring the application object graph.
 */
public final class AppComponent2 {

  /**
   * Injects an OrdersFragment with one member, the view model factory. It keeps no per-call state
   * besides the parent reference, so each inject call is independent of earlier ones.
   */
  private static final class OrdersFragmentSubcomponentImpl implements app.di.OrdersFragmentSubcomponent {

    private final OrdersFragmentSubcomponentImpl ordersFragmentSubcomponentImpl = this;

    /**
     * Parent graph that every injected value comes from. It is set once in the constructor and
     * never replaced, so all injections by this subcomponent use the same parent.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, so only code inside AppComponent2 can create it.
     */
    private OrdersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, app.orders.OrdersFragment ordersFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns the same instance it was given after setting its field, so the caller gets back the
     * object it passed in with the view model factory in place.
     */
    private app.orders.OrdersFragment injectOrdersFragment(app.orders.OrdersFragment instance) {
      // Asks the parent for its view model factory provider and calls get() on every injection, so
      // each fragment gets whatever that provider yields at that moment. The cast is checked at
      // run time: a provider yielding any type other than ViewModelProvider.Factory fails here
      // with ClassCastException, before the fragment is touched.
      app.orders.OrdersFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Interface entry point for this subcomponent. The injected instance that comes back is
     * dropped, because the fields are already set on the object passed in.
     */
    @Override
    public void inject(app.orders.OrdersFragment ordersFragment) {
      injectOrdersFragment(ordersFragment);
    }
  }

  /**
   * Injects a DeliveryAddressFragment with two members, the view model factory and the analytics
   * tracker, both taken from the shared parent graph.
   */
  private static final class DeliveryAddressFragmentSubcomponentImpl
      implements app.di.DeliveryAddressFragmentSubcomponent {

    private final DeliveryAddressFragmentSubcomponentImpl deliveryAddressFragmentSubcomponentImpl = this;

    /**
     * Holds the parent. Both members injected below are read from it on every inject call rather
     * than being captured when this object is built.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private constructor; instances are only made from code inside AppComponent2.
     */
    private DeliveryAddressFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        app.address.DeliveryAddressFragment deliveryAddressFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the view model factory first and the analytics tracker second. Both are in place before
     * the method returns, so the fragment can rely on both once inject has finished.
     */
    private app.address.DeliveryAddressFragment injectDeliveryAddressFragment(
        app.address.DeliveryAddressFragment instance) {
      app.address.DeliveryAddressFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // Reads analyticsTrackerProvider straight from the parent's field at injection time. If that
      // field has not been assigned yet, the dereference throws NullPointerException.
      app.address.DeliveryAddressFragment_MembersInjector.injectAnalyticsTracker(instance,
          (app.analytics.AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Delegates to the private injector and ignores its return value, since the same fragment
     * object is the one being filled.
     */
    @Override
    public void inject(app.address.DeliveryAddressFragment deliveryAddressFragment) {
      injectDeliveryAddressFragment(deliveryAddressFragment);
    }
  }

  /**
   * Injects a ClientDetailFragment with a view model factory and an analytics tracker, following
   * the same two-step pattern as the delivery address subcomponent.
   */
  private static final class ClientDetailFragmentSubcomponentImpl implements app.di.ClientDetailFragmentSubcomponent {

    private final ClientDetailFragmentSubcomponentImpl clientDetailFragmentSubcomponentImpl = this;

    /**
     * Parent graph, fixed at construction; every value this subcomponent hands out comes from its
     * providers.
     */
    private final AppComponentImpl appComponentImpl;

    private ClientDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        client.detail.ClientDetailFragment clientDetailFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets both members on the given instance and hands that same instance back.
     */
    private client.detail.ClientDetailFragment injectClientDetailFragment(
        client.detail.ClientDetailFragment instance) {
      // One get() per inject call, so injecting two fragments makes two separate requests to the
      // view model factory provider. Whether they receive the same object depends on how that
      // provider was built, not on this code.
      app.clientdetail.ClientDetailFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // The tracker comes from the parent's field, so every subcomponent that injects a tracker
      // reads the same provider.
      app.clientdetail.ClientDetailFragment_MembersInjector.injectAnalyticsTracker(instance,
          (app.analytics.AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Entry point that performs injection on the given fragment in place.
     */
    @Override
    public void inject(client.detail.ClientDetailFragment clientDetailFragment) {
      injectClientDetailFragment(clientDetailFragment);
    }
  }

  /**
   * Injects a BonusesFragment with a view model factory and an analytics tracker, both taken from
   * the parent graph at call time.
   */
  private static final class BonusesFragmentSubcomponentImpl implements app.di.BonusesFragmentSubcomponent {

    private final BonusesFragmentSubcomponentImpl bonusesFragmentSubcomponentImpl = this;

    /**
     * Parent graph supplying both injected members; it cannot be changed after construction.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private; created only from within AppComponent2.
     */
    private BonusesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        app.bonus.BonusesFragment bonusesFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Fills the two members in a fixed order and returns the same fragment.
     */
    private app.bonus.BonusesFragment injectBonusesFragment(app.bonus.BonusesFragment instance) {
      // The cast fails with ClassCastException if the provider yields anything that is not a
      // ViewModelProvider.Factory, leaving the tracker unset because that step never runs.
      app.bonus.BonusesFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // Reached only after the view model factory has been injected without error.
      app.bonus.BonusesFragment_MembersInjector.injectAnalyticsTracker(instance,
          (app.analytics.AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Performs the injection on the given fragment and discards the returned reference.
     */
    @Override
    public void inject(app.bonus.BonusesFragment bonusesFragment) {
      injectBonusesFragment(bonusesFragment);
    }
  }

  /**
   * Injects an AccessoriesFragment with only a view model factory; no analytics tracker is set
   * here.
   */
  private static final class AccessoriesFragmentSubcomponentImpl implements app.di.AccessoriesFragmentSubcomponent {

    private final AccessoriesFragmentSubcomponentImpl accessoriesFragmentSubcomponentImpl = this;

    /**
     * Parent graph supplying the view model factory on each inject call.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private constructor, reachable only within AppComponent2.
     */
    private AccessoriesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        seldenix.accessories.AccessoriesFragment accessoriesFragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the view model factory on the instance and returns the same instance.
     */
    private seldenix.accessories.AccessoriesFragment injectAccessoriesFragment(seldenix.accessories.AccessoriesFragment instance) {
      app.accessory.AccessoriesFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Entry point; the fragment is modified in place.
     */
    @Override
    public void inject(seldenix.accessories.AccessoriesFragment accessoriesFragment) {
      injectAccessoriesFragment(accessoriesFragment);
    }
  }

  /**
   * Creates RecommendationsFragment subcomponents. It holds only the parent, so every subcomponent
   * it produces draws from that parent's providers.
   */
  private static final class RecommendationsFragmentSubcomponentFactory
      implements app.di.RecommendationsFragmentSubcomponent.Factory {

    /**
     * Passed unchanged into every subcomponent this factory creates.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private; instances come only from code inside AppComponent2.
     */
    private RecommendationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Makes a new subcomponent on each call, so two calls with the same fragment give two distinct
     * subcomponent objects.
     */
    @Override
    public app.di.RecommendationsFragmentSubcomponent create(app.recommendation.RecommendationsFragment fragment) {
      // A null fragment causes NullPointerException here, so no subcomponent is ever built for
      // null.
      Preconditions.checkNotNull(fragment);
      return new RecommendationsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Creates WarrantyFragment subcomponents, each bound to the single parent graph stored below.
   */
  private static final class WarrantyFragmentSubcomponentFactory
      implements app.di.WarrantyFragmentSubcomponent.Factory {

    /**
     * Shared by every subcomponent this factory returns.
     */
    private final AppComponentImpl appComponentImpl;

    private WarrantyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Builds a new subcomponent per call after the null check; nothing is cached between calls.
     */
    @Override
    public app.di.WarrantyFragmentSubcomponent create(app.warranty.WarrantyFragment fragment) {
      // Throws NullPointerException on a null fragment before any subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      return new WarrantyFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Builds SelvoFenFragment subcomponents. All of them share the parent component given here.
   */
  private static final class SelvoFenFragmentSubcomponentFactory
      implements app.di.SelvoFenFragmentSubcomponent.Factory {

    /**
     * Parent graph handed to each created subcomponent.
     */
    private final AppComponentImpl appComponentImpl;

    private SelvoFenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns a new subcomponent on every call; calling it twice for one fragment produces two
     * separate objects.
     */
    @Override
    public app.di.SelvoFenFragmentSubcomponent create(app.selvofen.SelvoFenFragment fragment) {
      // Guards against null: a null fragment throws NullPointerException and create returns
      // nothing.
      Preconditions.checkNotNull(fragment);
      return new SelvoFenFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Creates AddPacketFragment subcomponents tied to the parent graph stored in this factory.
   */
  private static final class AddPacketFragmentSubcomponentFactory
      implements app.di.AddPacketFragmentSubcomponent.Factory {

    /**
     * The only state of this factory; it never changes after construction.
     */
    private final AppComponentImpl appComponentImpl;

    private AddPacketFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Produces a new subcomponent for each fragment, checked for null first.
     */
    @Override
    public app.di.AddPacketFragmentSubcomponent create(app.packet.AddPacketFragment fragment) {
      // Null input fails here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new AddPacketFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  /**
   * Returns a new Builder on each call, so separate builds never share a partly filled builder.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the application, and turns it into a component when build()
   * is called.
   */
  private static final class Builder implements AppComponent.Builder {

    /**
     * Null until application(...) is called; build() refuses to proceed while it is still null.
     */
    private AssistantApplication application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming AssistantApplication if application(...) was never
      // called. For example, builder().build() fails here before any module is created.
      Preconditions.checkBuilderRequirement(application, AssistantApplication.class);
      // Creates a new instance of each of the nine modules on every call. Calling build() twice
      // gives two components with separate module objects but the same application.
      return new AppComponentImpl(new app.di.AppModule(), new app.di.StorageModule(), new app.di.NetworkModule(),
          new app.di.RepositoryModule(), new app.di.UseCaseModule(), new di.ServiceModule(),
          new di.DataModule(), new app.service.ApiModule(), new di.InteractorModule(), application);
    }

    /**
     * Must be called before build(). It returns this so calls can be chained, as in
     * builder().application(app).build().
     */
    @Override
    public Builder application(AssistantApplication application) {
      // Null is rejected at once with NullPointerException, so the check in build() only covers
      // the case where this method was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Root graph. Its Provider fields fall into three groups by type: providers of subcomponent
   * factories for activities, fragments, dialogs and services; providers of view models; and
   * providers of data sources, APIs, use cases and other services. Fragment subcomponents reach
   * into these fields directly.
   */
  private static final class AppComponentImpl implements AppComponent {

    /**
     * The Provider fields have no initializers and are not final, so each starts as null and holds
     * whatever is later assigned to it. Code that reads one, such as the fragment subcomponents
     * reading analyticsTrackerProvider, gets null if it reads before that assignment.
     */
    private Provider<app.di.LayoutActivitySubcomponent.Factory> layoutActivityInjector;

    private Provider<app.di.CommentFragmentSubcomponent.Factory> commentFragmentInjector;

    private Provider<app.dialog.ConfirmDialogSubcomponent.Factory> confirmDialogInjector;

    private Provider<app.compare.holders.CompareViewModel> compareViewModelProvider;

    private Provider<app.usecase.StockUseCase> stockUseCaseProvider;

    private Provider<app.printer.PrinterManager> printerManagerProvider;

    private Provider<app.di.InstallationServiceDetailActivitySubcomponent.Factory>
        installationServiceDetailActivityInjector;

    private Provider<app.di.CreditHistoryFragmentSubcomponent.Factory> creditHistoryFragmentInjector;

    private Provider<app.dialog.InfoDialogSubcomponent.Factory> infoDialogInjector;

    private Provider<comparison.ui.ComparisonViewModel> comparisonViewModelProvider;

    private Provider<invoice.print.PrintInvoiceViewModel> printInvoiceViewModelProvider;

    private Provider<app.scanner.BarcodeScanner> barcodeScannerProvider;

    private Provider<app.di.VeldarelActivitySubcomponent.Factory> veldarelActivityInjector;

    /**
     * Its type is the interface that SelvoFenFragmentSubcomponentFactory implements, so a factory
     * it yields creates SelvoFen subcomponents on request.
     */
    private Provider<app.di.SelvoFenFragmentSubcomponent.Factory> selvoFenFragmentInjector;

    private Provider<AssistantApplication> application;

    private Provider<app.comparelist.CompareListViewModel> compareListViewModelProvider;

    private Provider<ui.installation.InstallationViewModel> installationViewModelProvider;

    private Provider<app.location.LocationProvider> locationProviderProvider;

    private Provider<app.di.NewTalriNorActivitySubcomponent.Factory> newTalriNorActivityInjector;

    private Provider<app.di.CreditDocumentsFragmentSubcomponent.Factory> creditDocumentsFragmentInjector;

    private Provider<Context> contextProvider;

    private Provider<app.ui.filters.CacheViewModel> cacheViewModelProvider;

    private Provider<app.payment.PaymentViewModel> paymentViewModelProvider;

    private Provider<app.di.CustomerOrdersActivitySubcomponent.Factory> customerOrdersActivityInjector;

    private Provider<app.di.SearchFragmentSubcomponent.Factory> searchFragmentInjector;

    private Provider<app.network.NetworkClient> networkClientProvider;

    private Provider<app.competitor.CompetitorsViewModel> competitorsViewModelProvider;

    private Provider<ug.PartsPaymentViewModel> partsPaymentViewModelProvider;

    private Provider<app.di.DeliveryActivitySubcomponent.Factory> deliveryActivityInjector;

    private Provider<app.di.ExchangeFragmentSubcomponent.Factory> exchangeFragmentInjector;

    /**
     * Read directly by the DeliveryAddress, ClientDetail and Bonuses fragment subcomponents, each
     * calling get() once per inject call.
     */
    private Provider<app.analytics.AnalyticsTracker> analyticsTrackerProvider;

    private Provider<clientchange.ClientChangeViewModel> clientChangeViewModelProvider;

    private Provider<app.veldarel.VeldarelViewModel> veldarelViewModelProvider;

    private Provider<app.di.CreditAbovePermissibleActivitySubcomponent.Factory>
        creditAbovePermissibleActivityInjector;

    private Provider<app.di.CategoriesFragmentSubcomponent.Factory> categoriesFragmentInjector;

    private Provider<app.core.LocalStorage> localStorageProvider;

    private Provider<app.injection.cashconfirm.CashConfirmViewModel> cashConfirmViewModelProvider;

    private Provider<verification2.VerificationViewModel> verificationViewModelProvider;

    private Provider<app.di.InvoiceActivitySubcomponent.Factory> invoiceActivityInjector;

    private Provider<app.di.EmployeeFragmentSubcomponent.Factory> employeeFragmentInjector;

    private Provider<app.auth.MessagingAuthManager> messagingAuthManagerProvider;

    private Provider<app.qrpayment.QrPaymentViewModel> qrPaymentViewModelProvider;

    private Provider<app.jaltara.JaltaraViewModel> jaltaraViewModelProvider;

    private Provider<app.di.CheckPdfActivitySubcomponent.Factory> checkPdfActivityInjector;

    private Provider<app.di.RatingFragmentSubcomponent.Factory> ratingFragmentInjector;

    private Provider<app.auth.AuthClient> authClientProvider;

    private Provider<app.pricecheck.PriceCheckViewModel> priceCheckViewModelProvider;

    private Provider<profile.SettingsViewModel> settingsViewModelProvider;

    private Provider<app.di.InstallationActivitySubcomponent.Factory> installationActivityInjector;

    private Provider<app.di.BasketFragmentSubcomponent.Factory> basketFragmentInjector;

    private Provider<MemoryCache> memoryCache;

    private Provider<app.bonusconfirm.BonusConfirmViewModel> bonusConfirmViewModelProvider;

    private Provider<search.filter.ui.SearchFiltersViewModel> searchFiltersViewModelProvider;

    private Provider<app.di.NotificationsActivitySubcomponent.Factory> notificationsActivityInjector;

    private Provider<app.di.CheckListFragmentSubcomponent.Factory> checkListFragmentInjector;

    private Provider<app.data.AuthApi> authApiProvider;

    private Provider<app.data.AreaApi> areaApiProvider;

    private Provider<app.splash.SplashViewModel> splashViewModelProvider;

    private Provider<app.di.SearchFiltersActivitySubcomponent.Factory> searchFiltersActivityInjector;

    private Provider<app.di.FeedbackFragmentSubcomponent.Factory> feedbackFragmentInjector;

    private Provider<Database> databaseProvider;

    private Provider<app.usecase.AreaUseCase> areaUseCaseProvider;

    private Provider<app.printing.PersonalDataViewModel> personalDataViewModelProvider;

    private Provider<app.di.SettingsActivitySubcomponent.Factory> settingsActivityInjector;

    private Provider<app.di.CatalogFragmentSubcomponent.Factory> catalogFragmentInjector;

    private Provider<app.data.SearchQueryRepository> searchQueryRepositoryProvider;

    private Provider<app.creditpersonal.CreditPersonalDataViewModel> creditPersonalDataViewModelProvider;

    private Provider<app.usecase.PriceTagUseCase> priceTagUseCaseProvider;

    private Provider<app.di.PersonalDataAgreementActivitySubcomponent.Factory>
        personalDataAgreementActivityInjector;

    private Provider<app.di.DashboardFragmentSubcomponent.Factory> dashboardFragmentInjector;

    private Provider<app.usecase.SearchUseCase> searchUseCaseProvider;

    private Provider<app.terminal.TerminalViewModel> terminalViewModelProvider;

    private Provider<app.injection.dialog.PriceTagPrintViewModel> priceTagPrintViewModelProvider;

    private Provider<app.di.SuccessfulPriceTagPrintActivitySubcomponent.Factory>
        successfulPriceTagPrintActivityInjector;

    private Provider<app.di.ContactsFragmentSubcomponent.Factory> contactsFragmentInjector;

    private Provider<app.core.ApiProvider> apiProviderProvider;

    private Provider<client.detail.ClientDetailViewModel> clientDetailViewModelProvider;

    private Provider<app.servicedetail.ServiceDetailViewModel> serviceDetailViewModelProvider;

    private Provider<app.di.JaltaraActivitySubcomponent.Factory> jaltaraActivityInjector;

    /**
     * Typed to the factory interface that WarrantyFragmentSubcomponentFactory implements.
     */
    private Provider<app.di.WarrantyFragmentSubcomponent.Factory> warrantyFragmentInjector;

    private Provider<app.orderdata.OrderRepository> orderRepositoryProvider;

    private Provider<app.credit.CreditViewModel> creditViewModelProvider;

    private Provider<app.success.SuccessViewModel> successViewModelProvider;

    private Provider<app.di.FiltersActivitySubcomponent.Factory> filtersActivityInjector;

    private Provider<app.di.CreditTermsFragmentSubcomponent.Factory> creditTermsFragmentInjector;

    private Provider<app.catalog.CatalogRepository> catalogRepositoryProvider;

    private Provider<app.clientlist.ClientListViewModel> clientListViewModelProvider;

    private Provider<app.pricetag.PriceTagViewModel> priceTagViewModelProvider;

    private Provider<app.di.ComparisonActivitySubcomponent.Factory> comparisonActivityInjector;

    private Provider<app.di.DeliveryTypeFragmentSubcomponent.Factory> deliveryTypeFragmentInjector;

    private Provider<app.basketdomain.BasketInteractor> basketInteractorProvider;

    private Provider<app.clientcreate.ClientCreateViewModel> clientCreateViewModelProvider;

    private Provider<app.products.ProductsViewModel> productsViewModelProvider;

    private Provider<app.di.DocumentsActivitySubcomponent.Factory> documentsActivityInjector;

    private Provider<app.di.DiscountFragmentSubcomponent.Factory> discountFragmentInjector;

    private Provider<app.usecase.AuthUseCase> authUseCaseProvider;

    private Provider<shares.SharesViewModel> sharesViewModelProvider;

    private Provider<app.scanresult.ScanResultViewModel> scanResultViewModelProvider;

    private Provider<app.di.ReturnFragmentSubcomponent.Factory> returnFragmentInjector;

    private Provider<app.di.DocumentScanFragmentSubcomponent.Factory> documentScanFragmentInjector;

    private Provider<app.paging.Schedulers> schedulersProvider;

    private Provider<app.orderlist.OrderListViewModel> orderListViewModelProvider;

    private Provider<app.data.JaltaraRepository> jaltaraRepositoryProvider;

    private Provider<app.di.SalesFragmentSubcomponent.Factory> salesFragmentInjector;

    private Provider<app.di.OfferFragmentSubcomponent.Factory> offerFragmentInjector;

    private Provider<app.domain.client.ClientRepositoryImpl> clientRepositoryImplProvider;

    private Provider<sysanix.SysaNixViewModel> sysaNixViewModelProvider;

    private Provider<app.usecase.UploadFileUseCase> uploadFileUseCaseProvider;

    private Provider<app.di.PromoFragmentSubcomponent.Factory> promoFragmentInjector;

    private Provider<app.di.ChatFragmentSubcomponent.Factory> chatFragmentInjector;

    private Provider<app.cartdata.CartRepository> cartRepositoryProvider;

    private Provider<app.checkout.CheckoutViewModel> checkoutViewModelProvider;

    private Provider<app.productinfo.ProductInfoViewModel> productInfoViewModelProvider;

    /**
     * Typed to the factory interface implemented by AddPacketFragmentSubcomponentFactory, whose
     * create rejects a null fragment.
     */
    private Provider<app.di.AddPacketFragmentSubcomponent.Factory> addPacketFragmentInjector;

    private Provider<app.di.SummaryFragmentSubcomponent.Factory> summaryFragmentInjector;

    private Provider<app.data.CompareRepository> compareRepositoryProvider;

    private Provider<app.creditform.CreditFormViewModel> creditFormViewModelProvider;

    private Provider<markdown.MarkdownViewModel> markdownViewModelProvider;

    private Provider<app.di.TasksFragmentSubcomponent.Factory> tasksFragmentInjector;

    private Provider<app.di.PaymentMethodFragmentSubcomponent.Factory> paymentMethodFragmentInjector;

    private Provider<app.product.ProductApi> productApiProvider;

    private Provider<app.orderdetail.OrderDetailViewModel> orderDetailViewModelProvider;

    private Provider<app.upload.UploadViewModel> uploadViewModelProvider;

    /**
     * Factory type for the subcomponent interface that AccessoriesFragmentSubcomponentImpl
     * implements.
     */
    private Provider<app.di.AccessoriesFragmentSubcomponent.Factory> accessoriesFragmentInjector;

    private Provider<app.di.ReceiptFragmentSubcomponent.Factory> receiptFragmentInjector;

    private Provider<app.usecase.ComparisonUseCase> comparisonUseCaseProvider;

    private Provider<app.creditoffer.CreditOfferDetailViewModel> creditOfferDetailViewModelProvider;

    private Provider<app.deliverytime.DeliveryTimeViewModel> deliveryTimeViewModelProvider;

    private Provider<app.di.CertificatesFragmentSubcomponent.Factory> certificatesFragmentInjector;

    private Provider<app.di.PriceTagFragmentSubcomponent.Factory> priceTagFragmentInjector;

    private Provider<app.data.NotificationRepository> notificationRepositoryProvider;

    private Provider<app.talrinor.TalriNorViewModel> talriNorViewModelProvider;

    private Provider<app.ui.list.CategoryTaskViewModel> categoryTaskViewModelProvider;

    private Provider<app.di.FilterFragmentSubcomponent.Factory> filterFragmentInjector;

    private Provider<app.di.ProductCardFragmentSubcomponent.Factory> productCardFragmentInjector;

    private Provider<app.usecase.ProfileUseCase> profileUseCaseProvider;

    private Provider<app.selvofen.SelvoFenViewModel> selvoFenViewModelProvider;

    private Provider<app.injection.form.InventoryDetailViewModel> inventoryDetailViewModelProvider;

    private Provider<app.di.ReservationFragmentSubcomponent.Factory> reservationFragmentInjector;

    private Provider<app.di.PriceCheckFragmentSubcomponent.Factory> priceCheckFragmentInjector;

    private Provider<app.data.InventoryRepository> inventoryRepositoryProvider;

    private Provider<app.fendabex.BenefitCalculatorViewModel> benefitCalculatorViewModelProvider;

    private Provider<app.stores.StoresViewModel> storesViewModelProvider;

    private Provider<app.di.MainActivitySubcomponent.Factory> mainActivityInjector;

    private Provider<app.di.ScheduleFragmentSubcomponent.Factory> scheduleFragmentInjector;

    private Provider<app.di.ProfileFragmentSubcomponent.Factory> profileFragmentInjector;

    private Provider<app.usecase.InventoryUseCase> inventoryUseCaseProvider;

    private Provider<app.productdetail.ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<app.orders.OrdersViewModel> ordersViewModelProvider;

    private Provider<app.di.SplashActivitySubcomponent.Factory> splashActivityInjector;

    private Provider<app.di.StoreFragmentSubcomponent.Factory> storeFragmentInjector;

    private Provider<app.di.ProductListFragmentSubcomponent.Factory> productListFragmentInjector;

    private Provider<app.feedback.FeedbackViewModel> feedbackViewModelProvider;

    private Provider<app.notifications.NotificationViewModel> notificationViewModelProvider;

    private Provider<layout.LayoutViewModel> layoutViewModelProvider;

    private Provider<app.di.ScannerActivitySubcomponent.Factory> scannerActivityInjector;

    private Provider<app.di.PaymentFragmentSubcomponent.Factory> paymentFragmentInjector;

    private Provider<app.di.ReviewsFragmentSubcomponent.Factory> reviewsFragmentInjector;

    private Provider<app.stock.StockApi> stockApiProvider;

    private Provider<app.recipient.RecipientViewModel> recipientViewModelProvider;

    private Provider<app.reservation.ReservationViewModel> reservationViewModelProvider;

    private Provider<app.di.CompetitorsActivitySubcomponent.Factory> competitorsActivityInjector;

    private Provider<app.di.ReportFragmentSubcomponent.Factory> reportFragmentInjector;

    private Provider<app.di.PickupFragmentSubcomponent.Factory> pickupFragmentInjector;

    private Provider<app.history.HistoryViewModel> historyViewModelProvider;

    private Provider<app.injection.lorlavel.LorlaVelViewModel> lorlaVelViewModelProvider;

    private Provider<app.promo.PromoViewModel> promoViewModelProvider;

    private Provider<app.di.RemainsActivitySubcomponent.Factory> remainsActivityInjector;

    private Provider<app.di.CameraFragmentSubcomponent.Factory> cameraFragmentInjector;

    private Provider<app.di.GiftFragmentSubcomponent.Factory> giftFragmentInjector;

    private Provider<app.search.SearchViewModel> searchViewModelProvider;

    private Provider<app.creditcalc.CreditCalculatorViewModel> creditCalculatorViewModelProvider;

    private Provider<app.receipt.ReceiptViewModel> receiptViewModelProvider;

    private Provider<app.di.BasketListActivitySubcomponent.Factory> basketListActivityInjector;

    private Provider<app.di.BannersFragmentSubcomponent.Factory> bannersFragmentInjector;

    private Provider<app.di.InventoryFragmentSubcomponent.Factory> inventoryFragmentInjector;

    private Provider<app.servicelist.ServicesViewModel> servicesViewModelProvider;

    private Provider<app.remains.RemainsViewModel> remainsViewModelProvider;

    private Provider<app.recommendation.RecommendationsViewModel> recommendationsViewModelProvider;

    private Provider<app.di.ServiceDetailActivitySubcomponent.Factory> serviceDetailActivityInjector;

    /**
     * Factory type for the subcomponent interface that BonusesFragmentSubcomponentImpl implements.
     */
    private Provider<app.di.BonusesFragmentSubcomponent.Factory> bonusesFragmentInjector;

    private Provider<app.di.HistoryFragmentSubcomponent.Factory> historyFragmentInjector;

    private Provider<app.productcard.ProductCardViewModel> productCardViewModelProvider;

    private Provider<app.installationform.InstallationFormViewModel> installationFormViewModelProvider;

    private Provider<app.receiptlist.ReceiptListViewModel> receiptListViewModelProvider;

    private Provider<app.di.TaskActivitySubcomponent.Factory> taskActivityInjector;

    private Provider<app.di.SignatureFragmentSubcomponent.Factory> signatureFragmentInjector;

    private Provider<app.di.HomeFragmentSubcomponent.Factory> homeFragmentInjector;

    private Provider<app.data.MotivationRepository> motivationRepositoryProvider;

    private Provider<app.order.OrderViewModel> orderViewModelProvider;

    private Provider<app.pricehistory.PriceHistoryViewModel> priceHistoryViewModelProvider;

    private Provider<app.di.CheckoutActivitySubcomponent.Factory> checkoutActivityInjector;

    private Provider<app.di.CreditCalculatorFragmentSubcomponent.Factory> creditCalculatorFragmentInjector;

    /**
     * Factory type for the subcomponent interface that OrdersFragmentSubcomponentImpl implements.
     */
    private Provider<app.di.OrdersFragmentSubcomponent.Factory> ordersFragmentInjector;

    private Provider<app.usecase.MotivationUseCase> motivationUseCaseProvider;

    private Provider<talrinor.NewTalriNorViewModel> newTalriNorViewModelProvider;

    private Provider<app.installment.InstallmentViewModel> installmentViewModelProvider;

    private Provider<app.di.CashConfirmActivitySubcomponent.Factory> cashConfirmActivityInjector;

    private Provider<app.di.CouponFragmentSubcomponent.Factory> couponFragmentInjector;

    private Provider<app.di.CompareFragmentSubcomponent.Factory> compareFragmentInjector;

    private Provider<app.productsearch.ProductSearchViewModel> productSearchViewModelProvider;

    private Provider<app.basketedit.BasketEditViewModel> basketEditViewModelProvider;

    private Provider<app.selection.SelectionViewModel> selectionViewModelProvider;

    private Provider<app.di.QrPaymentActivitySubcomponent.Factory> qrPaymentActivityInjector;

    private Provider<app.di.PhotoFragmentSubcomponent.Factory> photoFragmentInjector;

    private Provider<app.di.NewsFragmentSubcomponent.Factory> newsFragmentInjector;

    private Provider<app.competitordetail.CompetitorDetailViewModel> competitorDetailViewModelProvider;

    private Provider<app.deliverycost.DeliveryCostViewModel> deliveryCostViewModelProvider;

    private Provider<mitedor.MiteDorViewModel> miteDorViewModelProvider;

    private Provider<app.di.TerminalActivitySubcomponent.Factory> terminalActivityInjector;

    private Provider<app.di.CartFragmentSubcomponent.Factory> cartFragmentInjector;

    private Provider<app.di.MotivationFragmentSubcomponent.Factory> motivationFragmentInjector;

    private Provider<di.dialog.ProfileViewModel> profileViewModelProvider;

    private Provider<app.shift.ShiftViewModel> shiftViewModelProvider;

    private Provider<insurance.confirm.InsuranceConfirmViewModel> insuranceConfirmViewModelProvider;

    private Provider<app.di.PartsPaymentActivitySubcomponent.Factory> partsPaymentActivityInjector;

    private Provider<app.di.FavoritesFragmentSubcomponent.Factory> favoritesFragmentInjector;

    private Provider<app.di.InvoiceFragmentSubcomponent.Factory> invoiceFragmentInjector;

    private Provider<app.pricetagview.PriceTagPreviewViewModel> priceTagPreviewViewModelProvider;

    private Provider<basket.credit.CreditProductsViewModel> creditProductsViewModelProvider;

    private Provider<insurance.InsuranceViewModel> insuranceViewModelProvider;

    private Provider<app.di.BonusCardActivitySubcomponent.Factory> bonusCardActivityInjector;

    private Provider<app.di.BasketServicesFragmentSubcomponent.Factory> basketServicesFragmentInjector;

    /**
     * Typed to the factory interface that RecommendationsFragmentSubcomponentFactory implements.
     */
    private Provider<app.di.RecommendationsFragmentSubcomponent.Factory> recommendationsFragmentInjector;

    private Provider<app.cartservices.CartServicesViewModel> cartServicesViewModelProvider;

    private Provider<app.talrinor.ClientSearchViewModel> clientSearchViewModelProvider;

    private Provider<app.insurancetype.InsuranceTypeViewModel> insuranceTypeViewModelProvider;

    private Provider<app.di.LocationChoiceActivitySubcomponent.Factory> locationChoiceActivityInjector;

    private Provider<app.di.ClientBonusesFragmentSubcomponent.Factory> clientBonusesFragmentInjector;

    private Provider<app.di.MarkdownFragmentSubcomponent.Factory> markdownFragmentInjector;

    private Provider<ui.basketpacket.AddPacketViewModel> addPacketViewModelProvider;

    private Provider<app.warranty.WarrantyViewModel> warrantyViewModelProvider;

    private Provider<app.orders.RaldaRiaRepository> raldaRiaRepositoryProvider;

    private Provider<app.di.ClientCreateActivitySubcomponent.Factory> clientCreateActivityInjector;

    /**
     * Factory type for the subcomponent interface that ClientDetailFragmentSubcomponentImpl
     * implements.
     */
    private Provider<app.di.ClientDetailFragmentSubcomponent.Factory> clientDetailFragmentInjector;

    private Provider<app.di.LoyaltyFragmentSubcomponent.Factory> loyaltyFragmentInjector;

    private Provider<app.sales.SalesViewModel> salesViewModelProvider;

    private Provider<app.injection.screen.CashBoxViewModel> cashBoxViewModelProvider;

    private Provider<verification.PaidOrderVerificationViewModel> paidOrderVerificationViewModelProvider;

    private Provider<app.di.ClientSearchActivitySubcomponent.Factory> clientSearchActivityInjector;

    private Provider<app.di.SupportFragmentSubcomponent.Factory> supportFragmentInjector;

    private Provider<app.di.RefundFragmentSubcomponent.Factory> refundFragmentInjector;

    private Provider<app.data.SharesRepository> sharesRepositoryProvider;

    private Provider<app.delivery.DeliveryViewModel> deliveryViewModelProvider;

    private Provider<app.ralbevia.RalbeviaClientViewModel> ralbeviaClientViewModelProvider;

    private Provider<app.di.PreorderActivitySubcomponent.Factory> preorderActivityInjector;

    private Provider<app.di.ClientHistoryFragmentSubcomponent.Factory> clientHistoryFragmentInjector;

    private Provider<app.di.KpiFragmentSubcomponent.Factory> kpiFragmentInjector;

    private Provider<app.usecase.SharesUseCase> sharesUseCaseProvider;

    private Provider<app.exchange.ExchangeViewModel> exchangeViewModelProvider;

    private Provider<app.threedsecure.ThreeDSecureViewModel> threeDSecureViewModelProvider;

    private Provider<app.di.RenriRoActivitySubcomponent.Factory> renriRoActivityInjector;

    private Provider<app.di.ClientOrdersFragmentSubcomponent.Factory> clientOrdersFragmentInjector;

    private Provider<app.di.UpsellFragmentSubcomponent.Factory> upsellFragmentInjector;

    private Provider<app.basket.BasketViewModel> basketViewModelProvider;

    private Provider<app.installationservice.InstallationServiceViewModel> installationServiceViewModelProvider;

    private Provider<preorder.PreorderRepository> preorderRepositoryProvider;

    private Provider<app.di.CreditOfferDetailActivitySubcomponent.Factory> creditOfferDetailActivityInjector;

    /**
     * Factory type for the subcomponent interface that DeliveryAddressFragmentSubcomponentImpl
     * implements.
     */
    private Provider<app.di.DeliveryAddressFragmentSubcomponent.Factory> deliveryAddressFragmentInjector;

    private Provider<app.service.MessagingServiceSubcomponent.Factory> messagingServiceInjector;

    private Provider<app.packing.PackingViewModel> packingViewModelProvider;

    private Provider<app.lanvarel.LanvaRelViewModel> lanvaRelViewModelProvider;

    private Provider<app.monocheck.RalbeviaCheckViewModel> ralbeviaCheckViewModelProvider;

    private Provider<app.di.InsuranceActivitySubcomponent.Factory> insuranceActivityInjector;

    private Provider<app.di.ShiftFragmentSubcomponent.Factory> shiftFragmentInjector;

    private Provider<app.service.SyncServiceSubcomponent.Factory> syncServiceInjector;

    private Provider<app.cart.CartViewModel> cartViewModelProvider;

    private Provider<app.basketlist.BasketListViewModel> basketListViewModelProvider;

    private Provider<app.bankclient.ValmeVoViewModel> valmeVoViewModelProvider;

    private Provider<app.di.InsuranceConfirmActivitySubcomponent.Factory> insuranceConfirmActivityInjector;

    private Provider<app.di.DeliveryDateFragmentSubcomponent.Factory> deliveryDateFragmentInjector;

    private Provider<app.service.PrintServiceSubcomponent.Factory> printServiceInjector;

    private Provider<app.taskdetail.TaskDetailViewModel> taskDetailViewModelProvider;

    private Provider<app.bankapi.BankApi> bankApiProvider;

    private Provider<ralbevia.RalbeviaClientDetailViewModel> ralbeviaClientDetailViewModelProvider;

    private Provider<app.di.SuccessfulDocumentActivitySubcomponent.Factory> successfulDocumentActivityInjector;

    private Provider<app.di.SerialNumberFragmentSubcomponent.Factory> serialNumberFragmentInjector;

    private Provider<app.scandialog.ScanDialogSubcomponent.Factory> scanDialogInjector;

    private Provider<app.bonus.BonusesViewModel> bonusesViewModelProvider;

    private Provider<app.valmevo.BankLinkViewModel> bankLinkViewModelProvider;

    private Provider<ralbevia.dialog.RalbeviaClientConfirmationViewModel>
        ralbeviaClientConfirmationViewModelProvider;

    private Provider<app.di.RecipientActivitySubcomponent.Factory> recipientActivityInjector;

    private Provider<app.di.StockFragmentSubcomponent.Factory> stockFragmentInjector;

    private Provider<app.bottomsheet.BottomSheetSubcomponent.Factory> bottomSheetInjector;

    private Provider<app.shared.SharedViewModel> sharedViewModelProvider;

    private Provider<app.data.ProfileRepository> profileRepositoryProvider;

    /**
     * Keyed by ViewModel subclass, with each value a Provider<ViewModel>. A lookup by class gives
     * a provider whose get() returns that model typed as the base ViewModel. Under the Map
     * contract, a class with no entry looks up as null.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

    private final AppComponentImpl componentReference = this;

    /**
     * The only module kept as a field after construction; the other eight are passed to the
     * initialize steps and not stored.
     */
    private final app.di.AppModule appModule;

    /**
     * Private, so components come only from Builder.build(). It receives every module plus the
     * application and forwards them unchanged to the three initialize steps.
     */
    private AppComponentImpl(app.di.AppModule appModule, app.di.StorageModule storageModule,
        app.di.NetworkModule networkModule, app.di.RepositoryModule repositoryModule,
        app.di.UseCaseModule useCaseModule, di.ServiceModule serviceModule,
        di.DataModule dataModule, app.service.ApiModule apiModule,
        di.InteractorModule interactorModule, AssistantApplication application) {
      // Assigned before the initialize calls, so this field is already set while they run.
      this.appModule = appModule;
      // The three initialize steps get identical arguments and run in this order during
      // construction, so build() returns the component only after all three have finished.
      initialize(appModule, storageModule, networkModule, repositoryModule, useCaseModule, serviceModule, dataModule,
          apiModule, interactorModule, application);
      initialize2(appModule, storageModule, networkModule, repositoryModule, useCaseModule, serviceModule, dataModule,
          apiModule, interactorModule, application);
      initialize3(appModule, storageModule, networkModule, repositoryModule, useCaseModule, serviceModule, dataModule,
          apiModule, interactorModule, application);
    }
  }
}
