/*
 * Wires the app's dependency graph with Dagger. AppComponentImpl keeps one Provider field per
 * binding. initialize2 fills a batch of those fields by handing the current values of other fields
 * to generated factories. It wraps shared bindings in DoubleCheck so each is built once, and
 * gathers the view model providers into a class-keyed map that backs the ViewModelFactory
 * provider. Each create call copies field values at the moment it runs, so a field must be
 * assigned before any step that reads it, and that fixes the order of the statements.
 * injectApplication then pushes the logger, session manager, basket repository, app config and an
 * Android injector into the AssistantApplication object.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.about.AboutViewModel;
import app.about.AboutViewModel_Factory;
import app.accessories.AccessoriesViewModel;
import app.accessories.AccessoriesViewModel_Factory;
import app.api.ApiSettings;
import app.application.AssistantApplication_MembersInjector;
import app.availability.AvailabilityViewModel;
import app.availability.AvailabilityViewModel_Factory;
import app.banners.BannersViewModel;
import app.banners.BannersViewModel_Factory;
import app.barcode.BarcodeViewModel;
import app.barcode.BarcodeViewModel_Factory;
import app.basket.BasketViewModel;
import app.basketedit.BasketEditViewModel;
import app.basketedit.BasketEditViewModel_Factory;
import app.baskethistory.BasketHistoryViewModel;
import app.baskethistory.BasketHistoryViewModel_Factory;
import app.basketlist.BasketListViewModel;
import app.basketlist.BasketListViewModel_Factory;
import app.basketrestore.BasketRestoreViewModel;
import app.basketrestore.BasketRestoreViewModel_Factory;
import app.basketshare.BasketShareViewModel;
import app.basketshare.BasketShareViewModel_Factory;
import app.basketsummary.BasketSummaryViewModel;
import app.basketsummary.BasketSummaryViewModel_Factory;
import app.basket5.BonusesViewModel;
import authorization.verification.CallVerificationViewModel;
import app.cardpayment.CardPaymentViewModel;
import app.cardpayment.CardPaymentViewModel_Factory;
import app.cashregister.CashRegisterViewModel;
import app.catalog.CatalogViewModel;
import app.categories.CategoriesViewModel;
import app.categories.CategoriesViewModel_Factory;
import app.checkout.CheckoutViewModel;
import app.checkout.CheckoutViewModel_Factory;
import app.checks.ChecksViewModel;
import client.ClientViewModel;
import app.client.ClientViewModel_Factory;
import clientchange.ClientChangeViewModel;
import app.clientorders.ClientOrdersViewModel;
import app.clientorders.ClientOrdersViewModel_Factory;
import clientsearch.viewmodel.ClientSearchViewModel;
import app.comparison.ComparisonViewModel;
import app.comparison.ComparisonViewModel_Factory;
import app.connectivity.ConnectivityMonitor;
import app.coupon.CouponViewModel;
import app.coupon.CouponViewModel_Factory;
import app.creditdetail.CreditDetailViewModel;
import app.renriro.RenriRoViewModel;
import app.creditpayment.CreditPaymentViewModel;
import app.creditsettings.CreditPaymentsSettingsViewModel;
import app.creditstore.CreditStoreViewModel;
import app.data.CacheModule;
import app.data.DataSourceModule;
import app.data.DataSourceModule_ProvideTaskApiFactory;
import app.data.DataSourceModule_ProvideTaskRepositoryFactory;
import app.data.PrefsModule;
import app.data.SessionModule;
import app.delivery.DeliveryViewModel;
import app.delivery.edit.DeliveryEditViewModel;
import app.delivery.firststep.DeliveryFirstStepViewModel;
import app.deliveryform.DeliveryFormViewModel;
import app.demarket.DemarketViewModel;
import app.demarket.DemarketViewModel_Factory;
import app.demarketorder.DemarketOrderViewModel;
import app.demarketorder.DemarketOrderViewModel_Factory;
import app.device.DeviceInfo;
import app.discount.DiscountViewModel;
import app.discount.DiscountViewModel_Factory;
import app.exchange.ExchangeViewModel;
import app.exchange.ExchangeViewModel_Factory;
import app.fatapi.FatApi;
import app.featuretoggle.FeatureToggleViewModel;
import app.featuretoggle.FeatureToggleViewModel_Factory;
import filters.FiltersViewModel;
import giftcards.GiftCardsViewModel;
import app.help.HelpViewModel;
import app.help.HelpViewModel_Factory;
import app.history.BasketHistoryRepository;
import app.image.ImageLoader;
import app.imageviewer.ImageViewerViewModel;
import app.imageviewer.ImageViewerViewModel_Factory;
import app.inspection.InspectionViewModel;
import installation.service.detail.InstallationServicesViewModel;
import app.raldaria.RaldaRiaViewModel;
import app.lorlavel.LorlaVelViewModel;
import app.json.JsonConverter;
import layoutselect.LayoutSelectViewModel;
import app.log.LogViewModel;
import app.logging.EventLogger;
import login.LoginViewModel;
import app.mainscreen.MainViewModel;
import app.mapper.BasketHistoryMapper;
import app.di2.AppModule;
import app.module.AppModule_ProvideAppConfigFactory;
import app.module.AppModule_ProvideConnectivityMonitorFactory;
import app.module.AppModule_ProvideDeviceInfoFactory;
import app.module.AppModule_ProvideResourceManagerFactory;
import app.di2.DatabaseModule;
import app.di2.NetworkModule;
import app.di2.RepositoryModule;
import app.module.RepositoryModule_ProvideBasketHistoryRepositoryFactory;
import app.di2.ViewModelModule;
import app.module.ViewModelModule_ProvideClientRepositoryFactory;
import app.module.ViewModelModule_ProvidePickupOrderMapperFactory;
import app.news.NewsViewModel;
import app.news.NewsViewModel_Factory;
import ua.lanlefen.notifications.NotificationsViewModel;
import app.order.OrderService;
import app.ordercreate.OrderCreateViewModel;
import app.ordercreate.OrderCreateViewModel_Factory;
import app.orderdetail.OrderDetailViewModel;
import app.orderlist.OrderListViewModel;
import app.otp.OtpViewModel;
import app.outersale.OuterSaleViewModel;
import app.di.paidorder.PaidOrderViewModel;
import app.paidorder.PaidOrderViewModel_Factory;
import app.paymenthistory.PaymentHistoryViewModel;
import app.paymenthistory.PaymentHistoryViewModel_Factory;
import app.paymentmethod.PaymentMethodViewModel;
import app.paymentmethod.PaymentMethodViewModel_Factory;
import app.paymentstatus.PaymentStatusViewModel;
import app.paymentstatus.PaymentStatusViewModel_Factory;
import app.photo.PhotoViewModel;
import app.photo.PhotoViewModel_Factory;
import app.pickupconfirm.PickupConfirmViewModel;
import app.pickupconfirm.PickupConfirmViewModel_Factory;
import app.pickupdetails.PickupDetailsViewModel;
import app.pickupdetails.PickupDetailsViewModel_Factory;
import app.pickupissue.PickupIssueViewModel;
import app.pickupissue.PickupIssueViewModel_Factory;
import app.pickuplist.PickupListViewModel;
import app.pickuplist.PickupListViewModel_Factory;
import app.pickuporder.PickupOrderViewModel;
import app.pickuporder.PickupOrderViewModel_Factory;
import app.pickuppoint.PickupPointViewModel;
import app.pickuppoint.PickupPointViewModel_Factory;
import app.pickupscan.PickupScanViewModel;
import app.pickupscan.PickupScanViewModel_Factory;
import app.pickupsearch.PickupSearchViewModel;
import app.pickupsearch.PickupSearchViewModel_Factory;
import app.preferences.UserPreferences;
import app.preorder.PreorderViewModel;
import app.preorder.PreorderViewModel_Factory;
import app.veldarel.VeldarelViewModel;
import app.veldarel.VeldarelViewModel_Factory;
import app.pricecheck.PriceCheckViewModel;
import app.pricecheck.PriceCheckViewModel_Factory;
import app.productcard.ProductCardViewModel;
import app.productcard.ProductCardViewModel_Factory;
import app.productdetails.ProductDetailsViewModel;
import app.productdetails.ProductDetailsViewModel_Factory;
import app.productgallery.ProductGalleryViewModel;
import app.productgallery.ProductGalleryViewModel_Factory;
import app.cynevex.CyneVexViewModel;
import app.cynevex.CyneVexViewModel_Factory;
import app.productreviews.ProductReviewsViewModel;
import app.productreviews.ProductReviewsViewModel_Factory;
import app.productsearch.ProductSearchViewModel;
import app.productsearch.ProductSearchViewModel_Factory;
import app.productspecs.ProductSpecsViewModel;
import app.productspecs.ProductSpecsViewModel_Factory;
import app.profile.ProfileViewModel;
import app.profile.ProfileViewModel_Factory;
import app.promotions.PromotionsViewModel;
import app.promotions.PromotionsViewModel_Factory;
import app.di.qrpayment.QrPaymentViewModel;
import app.qrpayment.QrPaymentViewModel_Factory;
import app.regionselect.RegionSelectViewModel;
import app.regionselect.RegionSelectViewModel_Factory;
import app.remoteconfig.RemoteConfigRepository;
import app.repository.BasketAreaMapper;
import app.repository.BasketDao;
import app.basket2.BasketRepository;
import data.repository.client.ClientRepository;
import app.repository.DemarketRepository;
import app.repository.FilterRepository;
import app.repository.PaymentRepository;
import app.repository.PickupOrderMapper;
import app.reservation.ReservationViewModel;
import app.reservation.ReservationViewModel_Factory;
import app.resources.ResourceManager;
import app.returns.ReturnViewModel;
import app.returns.ReturnViewModel_Factory;
import app.review.ReviewViewModel;
import app.review.ReviewViewModel_Factory;
import app.sale.SaleViewModel;
import app.sale.SaleViewModel_Factory;
import app.savedbaskets.SavedBasketsViewModel;
import app.savedbaskets.SavedBasketsViewModel_Factory;
import app.di.scanner.ScannerViewModel;
import app.scanner.ScannerViewModel_Factory;
import app.scheduler.AppSchedulers;
import app.scoring.ScoringViewModel;
import app.scoring.ScoringViewModel_Factory;
import eg.ServicesViewModel;
import app.services.ServicesViewModel_Factory;
import app.session.SessionStore;
import settings.SettingsViewModel;
import app.settings.SettingsViewModel_Factory;
import app.shiftbalance.ShiftBalanceViewModel;
import app.shiftbalance.ShiftBalanceViewModel_Factory;
import app.shiftopen.ShiftOpenViewModel;
import app.shiftopen.ShiftOpenViewModel_Factory;
import app.splash.SplashViewModel;
import app.splash.SplashViewModel_Factory;
import app.stock.StockViewModel;
import app.stock.StockViewModel_Factory;
import app.taskdetails.TaskDetailsViewModel;
import app.taskdetails.TaskDetailsViewModel_Factory;
import app.taskhistory.TaskHistoryViewModel;
import app.taskhistory.TaskHistoryViewModel_Factory;
import app.taskreport.TaskReportViewModel;
import app.taskreport.TaskReportViewModel_Factory;
import app.tasks.TasksViewModel;
import app.tasks.TasksViewModel_Factory;
import app.terminal.TerminalViewModel;
import app.terminal.TerminalViewModel_Factory;
import app.update.UpdateViewModel;
import app.update.UpdateViewModel_Factory;
import seldenix.SeldenixViewModel;
import app.seldenix.SeldenixViewModel_Factory;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactory_Factory;
import app.wallet.WalletViewModel;
import app.wallet.WalletViewModel_Factory;
import app.wallettopup.WalletTopUpViewModel;
import app.wallettopup.WalletTopUpViewModel_Factory;
import app.warranty.WarrantyViewModel;
import app.warranty.WarrantyViewModel_Factory;
import app.webview.WebViewViewModel;
import app.webview.WebViewViewModel_Factory;
import app.zipcalculator.ZipCalculatorViewModel;
import app.zipcalculator.ZipCalculatorViewModel_Factory;
import ua.lanlefen.data.local.Database;
import ua.lanlefen.digitalassistant.AssistantApplication;

/**
 * Keeps the component implementation as a private static nested class, so code outside this file
 * works with the graph through the AppComponent interface rather than the concrete type.
 */
public final class DaggerAppComponent {

    /**
     * Each Provider field is one node of the graph. Initialization assigns the fields and the
     * injection methods read them. Providers wrapped in DoubleCheck return a single cached
     * instance for the life of this component. The plain factory providers returned by the
     * generated _Factory.create methods build a new object on every get().
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<FiltersViewModel> filtersViewModelProvider;
        /**
         * Assigned in initialize2 from an unscoped generated factory, so each get() constructs a
         * fresh ProductDetailsViewModel. The scoped resource manager it depends on is still shared
         * across those view models.
         */
        private Provider<ProductDetailsViewModel> productDetailsViewModelProvider;
        private Provider<ImageViewerViewModel> imageViewerViewModelProvider;
        private Provider<GiftCardsViewModel> giftCardsViewModelProvider;
        private Provider<AccessoriesViewModel> accessoriesViewModelProvider;
        /**
         * Holds a provider of the class-to-provider map built in initialize2. The map stores
         * providers, not view models, so looking up an entry builds nothing until that entry's
         * get() is called.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
        private Provider<InspectionViewModel> inspectionViewModelProvider;
        private Provider<ServicesViewModel> servicesViewModelProvider;
        /**
         * Scoped with DoubleCheck in initialize2, so every get() returns the same
         * ViewModelFactory. It must be assigned after viewModelMapProvider, because create copies
         * that field's value at the moment of the call.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<InstallationServicesViewModel> installationServicesViewModelProvider;
        private Provider<BasketListViewModel> basketListViewModelProvider;
        /**
         * Assigned as a scoped binding at the end of initialize2, from AppModule and
         * contextProvider. No earlier step in that method reads it, so its position at the end
         * does not starve any other factory.
         */
        private Provider<ConnectivityMonitor> connectivityMonitorProvider;
        /**
         * Read by the connectivity monitor binding in initialize2. It must already hold a provider
         * when that method runs, because the factory keeps whatever value the field has at that
         * moment.
         */
        private Provider<Context> contextProvider;
        private Provider<RaldaRiaViewModel> raldaRiaViewModelProvider;
        private Provider<ReservationViewModel> reservationViewModelProvider;
        /**
         * Scoped from AppModule alone, so the first get() creates the DeviceInfo and every later
         * get() returns that same object.
         */
        private Provider<DeviceInfo> deviceInfoProvider;
        /**
         * Shared input of the client repository binding and of both task data-source bindings. All
         * three capture it inside initialize2, so it must be set before that method is called.
         */
        private Provider<UserPreferences> userPreferencesProvider;
        private Provider<LorlaVelViewModel> lorlaVelViewModelProvider;
        private Provider<CheckoutViewModel> checkoutViewModelProvider;
        /**
         * Passed to many view model factories and also read directly by injectApplication. That
         * method calls get() on it, so the application receives whatever instance this provider
         * yields at injection time.
         */
        private Provider<EventLogger> eventLoggerProvider;
        private Provider<LayoutSelectViewModel> layoutSelectViewModelProvider;
        private Provider<BasketSummaryViewModel> basketSummaryViewModelProvider;
        private Provider<LogViewModel> logViewModelProvider;
        private Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<DiscountViewModel> discountViewModelProvider;
        /**
         * Read twice in initialize2: by the BasketHistoryViewModel factory and by the basket
         * history repository binding. Both must see it already assigned.
         */
        private Provider<BasketHistoryMapper> basketHistoryMapperProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<DemarketViewModel> demarketViewModelProvider;
        private Provider<CashRegisterViewModel> cashRegisterViewModelProvider;
        private Provider<OrderCreateViewModel> orderCreateViewModelProvider;
        private Provider<CatalogViewModel> catalogViewModelProvider;
        private Provider<SaleViewModel> saleViewModelProvider;
        /**
         * In initialize2 only the scoped task repository binding reads this provider, together
         * with the session store and user preferences.
         */
        private Provider<Database> databaseProvider;
        private Provider<ClientSearchViewModel> clientSearchViewModelProvider;
        private Provider<ReturnViewModel> returnViewModelProvider;
        private Provider<NotificationsViewModel> notificationsViewModelProvider;
        private Provider<SavedBasketsViewModel> savedBasketsViewModelProvider;
        /**
         * Handed through a raw Provider cast to the pickup point, QR payment, checkout, payment
         * method, order create, sale and demarket order factories. The cast skips the compile-time
         * generic check, so the element type is only checked when a receiving factory uses the
         * value.
         */
        private Provider<BasketAreaMapper> basketAreaMapperProvider;
        private Provider<OrderListViewModel> orderListViewModelProvider;
        /**
         * Scoped in initialize2 over orderServiceProvider. Every pickup view model built from it
         * therefore shares one mapper instance for as long as this component lives.
         */
        private Provider<PickupOrderMapper> pickupOrderMapperProvider;
        /**
         * Captured by both task data-source bindings in initialize2. A later reassignment would
         * not reach those factories, so it must be set beforehand.
         */
        private Provider<SessionStore> sessionStoreProvider;
        private Provider<OrderDetailViewModel> orderDetailViewModelProvider;
        private Provider<PickupOrderViewModel> pickupOrderViewModelProvider;
        /**
         * Given through a raw cast to the photo and image viewer factories. It is the only loader
         * input of those two view models.
         */
        private Provider<ImageLoader> imageLoaderProvider;
        private Provider<PickupListViewModel> pickupListViewModelProvider;
        private Provider<BasketShareViewModel> basketShareViewModelProvider;
        /**
         * Passed to many factories in initialize2, each time through a raw Provider cast. A
         * factory that receives it in the wrong argument position would still compile, so the
         * order must follow each generated create signature.
         */
        private Provider<ApiSettings> apiSettingsProvider;
        private Provider<OtpViewModel> otpViewModelProvider;
        private Provider<PickupSearchViewModel> pickupSearchViewModelProvider;
        /**
         * Read by the checkout, basket summary, payment method, discount and order create
         * factories. injectApplication also reads it by calling get() directly, so the application
         * and those view models draw from the same binding.
         */
        private Provider<BasketRepository> basketRepositoryProvider;
        private Provider<OuterSaleViewModel> outerSaleViewModelProvider;
        private Provider<PickupIssueViewModel> pickupIssueViewModelProvider;
        /**
         * Passed without a cast to nearly every view model factory in initialize2. It must
         * therefore hold its provider before that method starts.
         */
        private Provider<AppSchedulers> appSchedulersProvider;
        private Provider<PaidOrderViewModel> paidOrderViewModelProvider;
        private Provider<BasketRestoreViewModel> basketRestoreViewModelProvider;
        /**
         * Every use in initialize2 goes through a raw Provider cast. Order create, warranty,
         * exchange, returns, tasks and the pickup point and preorder screens all receive it.
         */
        private Provider<FatApi> fatApiProvider;
        private Provider<PickupPointViewModel> pickupPointViewModelProvider;
        /**
         * Left unscoped in initialize2, so each get() runs the RepositoryModule method again. The
         * scoped client repository is built once from it, and the ClientRepository instance it
         * creates keeps that result.
         */
        private Provider<BasketHistoryRepository> basketHistoryRepositoryProvider;
        private Provider<BasketViewModel> basketViewModelProvider;
        private Provider<PreorderViewModel> preorderViewModelProvider;
        /**
         * Scoped, so ClientViewModel and ClientOrdersViewModel share one ClientRepository even
         * though each get() on their providers creates a fresh view model.
         */
        private Provider<ClientRepository> clientRepositoryProvider;
        private Provider<VeldarelViewModel> veldarelViewModelProvider;
        private Provider<ClientViewModel> clientViewModelProvider;
        private Provider<CyneVexViewModel> cyneVexViewModelProvider;
        private Provider<FeatureToggleViewModel> featureToggleViewModelProvider;
        /**
         * Within initialize2 only the order create factory reads this provider, so order creation
         * is the one view model here tied to filter data.
         */
        private Provider<FilterRepository> filterRepositoryProvider;
        private Provider<ProductSearchViewModel> productSearchViewModelProvider;
        private Provider<ClientOrdersViewModel> clientOrdersViewModelProvider;
        private Provider<ZipCalculatorViewModel> zipCalculatorViewModelProvider;
        private Provider<CardPaymentViewModel> cardPaymentViewModelProvider;
        /**
         * Shared by the demarket, demarket order and order create factories. All three capture it
         * during initialize2.
         */
        private Provider<DemarketRepository> demarketRepositoryProvider;
        private Provider<QrPaymentViewModel> qrPaymentViewModelProvider;
        private Provider<TerminalViewModel> terminalViewModelProvider;
        private Provider<RegionSelectViewModel> regionSelectViewModelProvider;
        private Provider<PaymentHistoryViewModel> paymentHistoryViewModelProvider;
        /**
         * Feeds the card payment, terminal, payment history, payment status and order create
         * factories. Each of them keeps the provider value present when initialize2 runs.
         */
        private Provider<PaymentRepository> paymentRepositoryProvider;
        private Provider<ReviewViewModel> reviewViewModelProvider;
        private Provider<PaymentStatusViewModel> paymentStatusViewModelProvider;
        private Provider<BonusesViewModel> bonusesViewModelProvider;
        private Provider<ScannerViewModel> scannerViewModelProvider;
        private Provider<PromotionsViewModel> promotionsViewModelProvider;
        /**
         * Read by product search, shift open, wallet top-up, sale, pickup issue and confirm,
         * feature toggle, promotions, banners, news, help and update factories.
         */
        private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
        private Provider<ScoringViewModel> scoringViewModelProvider;
        private Provider<BannersViewModel> bannersViewModelProvider;
        /**
         * Second input of the basket history repository binding, next to
         * basketHistoryMapperProvider. Both must be set before that binding is created.
         */
        private Provider<JsonConverter> jsonConverterProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<PickupConfirmViewModel> pickupConfirmViewModelProvider;
        /**
         * Cast to a raw Provider and passed, with the ViewModelModule, to the pickup order mapper
         * binding. It is that mapper's only provider input.
         */
        private Provider<OrderService> orderServiceProvider;
        private Provider<ShiftBalanceViewModel> shiftBalanceViewModelProvider;
        private Provider<PickupDetailsViewModel> pickupDetailsViewModelProvider;
        private Provider<ShiftOpenViewModel> shiftOpenViewModelProvider;
        private Provider<BasketEditViewModel> basketEditViewModelProvider;
        /**
         * Shared by the basket list, saved baskets, share, restore and edit view model factories.
         * Each factory captures the field's value when initialize2 runs.
         */
        private Provider<BasketDao> basketDaoProvider;
        /**
         * Assigned partway through initialize2 as a scoped binding. Factories created after that
         * step receive the DoubleCheck provider, so all their view models get one ResourceManager.
         */
        private Provider<ResourceManager> resourceManagerProvider;
        private Provider<PickupScanViewModel> pickupScanViewModelProvider;
        private Provider<CallVerificationViewModel> callVerificationViewModelProvider;
        private Provider<StockViewModel> stockViewModelProvider;

        /**
         * Fills a batch of provider fields in dependency order. Each step passes the current
         * values of other fields to a generated create method, which stores them and builds
         * nothing yet. Shared bindings are wrapped in DoubleCheck, while view model providers stay
         * unscoped. Only appModuleParam, repositoryModuleParam, viewModelModuleParam and
         * dataSourceModuleParam are read here, feeding the module-backed bindings.
         */
        private void initialize2(final AppModule appModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam, final ViewModelModule viewModelModuleParam, final DataSourceModule dataSourceModuleParam, final CacheModule cacheModuleParam, final PrefsModule prefsModuleParam, final SessionModule sessionModuleParam, final AssistantApplication applicationParam) {
            // No view model is constructed on this line; create only stores the three providers.
            // fatApiProvider, apiSettingsProvider and appSchedulersProvider must already hold
            // their providers here, since a later assignment to those fields would not reach this
            // factory.
            this.paidOrderViewModelProvider = PaidOrderViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.pickupPointViewModelProvider = PickupPointViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.basketAreaMapperProvider, this.appSchedulersProvider);
            this.preorderViewModelProvider = PreorderViewModel_Factory.create((Provider) this.fatApiProvider, this.appSchedulersProvider);
            this.veldarelViewModelProvider = VeldarelViewModel_Factory.create((Provider) this.fatApiProvider, this.appSchedulersProvider);
            // Reads productRepositoryProvider, which this method never assigns. It has to be set
            // before initialize2 is called, like the other inputs read here.
            this.cyneVexViewModelProvider = CyneVexViewModel_Factory.create(this.productRepositoryProvider, this.appSchedulersProvider);
            this.productSearchViewModelProvider = ProductSearchViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider);
            this.zipCalculatorViewModelProvider = ZipCalculatorViewModel_Factory.create((Provider) this.fatApiProvider);
            this.qrPaymentViewModelProvider = QrPaymentViewModel_Factory.create((Provider) this.apiSettingsProvider, (Provider) this.fatApiProvider, (Provider) this.basketAreaMapperProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            // The event logger comes first in this create call. Argument order follows each
            // generated signature, and the raw cast on apiSettingsProvider means a swapped pair
            // would not be caught by the compiler.
            this.regionSelectViewModelProvider = RegionSelectViewModel_Factory.create(this.eventLoggerProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.reviewViewModelProvider = ReviewViewModel_Factory.create(this.appSchedulersProvider, (Provider) this.apiSettingsProvider);
            this.scannerViewModelProvider = ScannerViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.scoringViewModelProvider = ScoringViewModel_Factory.create(this.appSchedulersProvider);
            this.settingsViewModelProvider = SettingsViewModel_Factory.create(this.appSchedulersProvider, this.productRepositoryProvider, (Provider) this.apiSettingsProvider);
            this.shiftBalanceViewModelProvider = ShiftBalanceViewModel_Factory.create((Provider) this.apiSettingsProvider, this.productRepositoryProvider, this.appSchedulersProvider);
            this.shiftOpenViewModelProvider = ShiftOpenViewModel_Factory.create(this.remoteConfigRepositoryProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            // Scoped: the first get() calls AppModule's resource manager method and DoubleCheck
            // returns that instance afterwards. For example, the stock, about and profile view
            // models all receive the same ResourceManager. This line must precede every factory
            // that reads resourceManagerProvider, because create copies the field's value at call
            // time.
            this.resourceManagerProvider = DoubleCheck.provider(AppModule_ProvideResourceManagerFactory.create(appModuleParam));
            this.stockViewModelProvider = StockViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.resourceManagerProvider);
            this.seldenixViewModelProvider = SeldenixViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.productCardViewModelProvider = ProductCardViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.priceCheckViewModelProvider = PriceCheckViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.aboutViewModelProvider = AboutViewModel_Factory.create(this.appSchedulersProvider, this.resourceManagerProvider);
            // BasketHistoryViewModel is the only view model here that takes
            // basketHistoryMapperProvider directly. The mapper also reaches clients indirectly
            // through the basket history repository binding further down.
            this.basketHistoryViewModelProvider = BasketHistoryViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider, this.basketHistoryMapperProvider);
            this.profileViewModelProvider = ProfileViewModel_Factory.create(this.appSchedulersProvider, (Provider) this.fatApiProvider, this.resourceManagerProvider, this.eventLoggerProvider);
            this.walletTopUpViewModelProvider = WalletTopUpViewModel_Factory.create(this.appSchedulersProvider, this.remoteConfigRepositoryProvider, (Provider) this.apiSettingsProvider, this.eventLoggerProvider);
            this.walletViewModelProvider = WalletViewModel_Factory.create(this.appSchedulersProvider, (Provider) this.apiSettingsProvider);
            this.webViewViewModelProvider = WebViewViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.couponViewModelProvider = CouponViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.warrantyViewModelProvider = WarrantyViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.exchangeViewModelProvider = ExchangeViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            // AvailabilityViewModel depends only on the settings provider, so building one touches
            // neither the scheduler nor the logger bindings.
            this.availabilityViewModelProvider = AvailabilityViewModel_Factory.create((Provider) this.apiSettingsProvider);
            this.splashViewModelProvider = SplashViewModel_Factory.create(this.appSchedulersProvider);
            this.comparisonViewModelProvider = ComparisonViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.productDetailsViewModelProvider = ProductDetailsViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider, this.resourceManagerProvider);
            this.accessoriesViewModelProvider = AccessoriesViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.servicesViewModelProvider = ServicesViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.basketListViewModelProvider = BasketListViewModel_Factory.create(this.basketDaoProvider, this.eventLoggerProvider, this.appSchedulersProvider);
            this.reservationViewModelProvider = ReservationViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            // Checkout takes five providers in the order the generated create expects. Because
            // basketAreaMapperProvider is passed raw, a mistaken position for it would compile and
            // only fail when a view model is built.
            this.checkoutViewModelProvider = CheckoutViewModel_Factory.create(this.basketRepositoryProvider, (Provider) this.basketAreaMapperProvider, this.eventLoggerProvider, this.appSchedulersProvider, this.resourceManagerProvider);
            this.basketSummaryViewModelProvider = BasketSummaryViewModel_Factory.create(this.basketRepositoryProvider, this.eventLoggerProvider, this.appSchedulersProvider);
            this.paymentMethodViewModelProvider = PaymentMethodViewModel_Factory.create(this.basketRepositoryProvider, (Provider) this.basketAreaMapperProvider, this.eventLoggerProvider, this.appSchedulersProvider);
            this.discountViewModelProvider = DiscountViewModel_Factory.create(this.basketRepositoryProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.demarketViewModelProvider = DemarketViewModel_Factory.create(this.demarketRepositoryProvider, this.appSchedulersProvider);
            // Order creation gathers eight providers spanning basket, area mapping, API, settings,
            // filter, payment and demarket data. Each new OrderCreateViewModel gets whatever those
            // providers return when it is built.
            this.orderCreateViewModelProvider = OrderCreateViewModel_Factory.create(this.basketRepositoryProvider, (Provider) this.basketAreaMapperProvider, (Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.filterRepositoryProvider, this.paymentRepositoryProvider, this.demarketRepositoryProvider, this.appSchedulersProvider);
            this.saleViewModelProvider = SaleViewModel_Factory.create(this.remoteConfigRepositoryProvider, (Provider) this.basketAreaMapperProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.returnViewModelProvider = ReturnViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            // Saved baskets, basket list, share, restore and edit all read basketDaoProvider.
            // Whether they share one DAO object depends on how that provider itself was built.
            this.savedBasketsViewModelProvider = SavedBasketsViewModel_Factory.create(this.basketDaoProvider, this.appSchedulersProvider);
            // Scoped so the mapper is built once from orderServiceProvider. It must be assigned
            // before the seven pickup view model factories that read it, and all of them come
            // after this line.
            this.pickupOrderMapperProvider = DoubleCheck.provider(ViewModelModule_ProvidePickupOrderMapperFactory.create(viewModelModuleParam, (Provider) this.orderServiceProvider));
            this.pickupOrderViewModelProvider = PickupOrderViewModel_Factory.create(this.appSchedulersProvider, this.pickupOrderMapperProvider, this.eventLoggerProvider);
            this.pickupListViewModelProvider = PickupListViewModel_Factory.create(this.appSchedulersProvider, this.pickupOrderMapperProvider);
            this.basketShareViewModelProvider = BasketShareViewModel_Factory.create(this.basketDaoProvider, this.appSchedulersProvider);
            this.pickupSearchViewModelProvider = PickupSearchViewModel_Factory.create(this.pickupOrderMapperProvider, this.appSchedulersProvider);
            this.pickupIssueViewModelProvider = PickupIssueViewModel_Factory.create(this.pickupOrderMapperProvider, this.remoteConfigRepositoryProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.basketRestoreViewModelProvider = BasketRestoreViewModel_Factory.create(this.basketDaoProvider, this.appSchedulersProvider);
            // Left unscoped: each get() runs the RepositoryModule method again with the mapper and
            // JSON converter. Consumers that call it separately therefore receive separate
            // repositories.
            this.basketHistoryRepositoryProvider = RepositoryModule_ProvideBasketHistoryRepositoryFactory.create(repositoryModuleParam, this.basketHistoryMapperProvider, this.jsonConverterProvider);
            // Wrapped in DoubleCheck so one ClientRepository serves every client view model. The
            // repository line above must come first, because create captures
            // basketHistoryRepositoryProvider's current value.
            this.clientRepositoryProvider = DoubleCheck.provider(ViewModelModule_ProvideClientRepositoryFactory.create(viewModelModuleParam, this.basketHistoryRepositoryProvider, this.userPreferencesProvider));
            // For example, two get() calls return two ClientViewModel objects holding the same
            // ClientRepository, because only the repository provider is scoped.
            this.clientViewModelProvider = ClientViewModel_Factory.create(this.clientRepositoryProvider, this.appSchedulersProvider);
            this.featureToggleViewModelProvider = FeatureToggleViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider);
            this.clientOrdersViewModelProvider = ClientOrdersViewModel_Factory.create(this.clientRepositoryProvider, this.appSchedulersProvider);
            this.cardPaymentViewModelProvider = CardPaymentViewModel_Factory.create(this.paymentRepositoryProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.terminalViewModelProvider = TerminalViewModel_Factory.create(this.appSchedulersProvider, this.paymentRepositoryProvider, this.eventLoggerProvider);
            this.paymentHistoryViewModelProvider = PaymentHistoryViewModel_Factory.create(this.paymentRepositoryProvider, this.appSchedulersProvider);
            this.paymentStatusViewModelProvider = PaymentStatusViewModel_Factory.create(this.paymentRepositoryProvider, this.appSchedulersProvider);
            // Promotions, banners and news all read the remote config repository with the
            // schedulers. Promotions and banners also take the event logger, while news does not.
            this.promotionsViewModelProvider = PromotionsViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.bannersViewModelProvider = BannersViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            // Pickup confirm combines remote config with the scoped pickup mapper, so it shares
            // the mapper instance used by the pickup order, list, search, issue, details and scan
            // screens.
            this.pickupConfirmViewModelProvider = PickupConfirmViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.pickupOrderMapperProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.pickupDetailsViewModelProvider = PickupDetailsViewModel_Factory.create(this.pickupOrderMapperProvider, this.appSchedulersProvider, this.eventLoggerProvider);
            this.basketEditViewModelProvider = BasketEditViewModel_Factory.create(this.basketDaoProvider, this.appSchedulersProvider);
            this.pickupScanViewModelProvider = PickupScanViewModel_Factory.create(this.pickupOrderMapperProvider, this.appSchedulersProvider);
            this.newsViewModelProvider = NewsViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider);
            this.demarketOrderViewModelProvider = DemarketOrderViewModel_Factory.create(this.demarketRepositoryProvider, (Provider) this.basketAreaMapperProvider, this.eventLoggerProvider, this.appSchedulersProvider);
            this.productGalleryViewModelProvider = ProductGalleryViewModel_Factory.create((Provider) this.apiSettingsProvider, this.resourceManagerProvider, this.appSchedulersProvider);
            this.helpViewModelProvider = HelpViewModel_Factory.create(this.remoteConfigRepositoryProvider, this.appSchedulersProvider);
            this.productReviewsViewModelProvider = ProductReviewsViewModel_Factory.create((Provider) this.fatApiProvider, (Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.productSpecsViewModelProvider = ProductSpecsViewModel_Factory.create((Provider) this.apiSettingsProvider, this.appSchedulersProvider);
            this.barcodeViewModelProvider = BarcodeViewModel_Factory.create((Provider) this.apiSettingsProvider);
            this.categoriesViewModelProvider = CategoriesViewModel_Factory.create((Provider) this.apiSettingsProvider);
            // Scoped task repository built from the session store, user preferences and database.
            // The tasks, history and details factories right after it read this field, so it must
            // be assigned first.
            this.taskRepositoryProvider = DoubleCheck.provider(DataSourceModule_ProvideTaskRepositoryFactory.create(dataSourceModuleParam, this.sessionStoreProvider, this.userPreferencesProvider, this.databaseProvider));
            this.tasksViewModelProvider = TasksViewModel_Factory.create((Provider) this.apiSettingsProvider, this.taskRepositoryProvider, (Provider) this.fatApiProvider, this.eventLoggerProvider);
            // TaskHistoryViewModel depends on the scoped task repository alone. Every history view
            // model therefore works on the same repository the tasks list uses.
            this.taskHistoryViewModelProvider = TaskHistoryViewModel_Factory.create(this.taskRepositoryProvider);
            this.taskDetailsViewModelProvider = TaskDetailsViewModel_Factory.create(this.taskRepositoryProvider, (Provider) this.apiSettingsProvider);
            // A separate scoped binding from the same module, fed by the session store and
            // preferences but not the database. In this method only the task report factory reads
            // it.
            this.taskApiProvider = DoubleCheck.provider(DataSourceModule_ProvideTaskApiFactory.create(dataSourceModuleParam, this.sessionStoreProvider, this.userPreferencesProvider));
            this.taskReportViewModelProvider = TaskReportViewModel_Factory.create(this.taskApiProvider, this.resourceManagerProvider);
            // UpdateViewModel needs only the remote config repository, so it can be created once
            // that provider is in place.
            this.updateViewModelProvider = UpdateViewModel_Factory.create(this.remoteConfigRepositoryProvider);
            this.photoViewModelProvider = PhotoViewModel_Factory.create((Provider) this.imageLoaderProvider, (Provider) this.apiSettingsProvider, this.resourceManagerProvider);
            // Last view model provider assigned before the map. Any field registered in the map
            // below must already hold its provider, because each put stores the value the field
            // has at that moment.
            this.imageViewerViewModelProvider = ImageViewerViewModel_Factory.create((Provider) this.imageLoaderProvider);
            // The raw builder lets every typed view model provider be registered under the ViewModel key.
            this.viewModelMapProvider = ((MapProviderFactory.Builder) MapProviderFactory.builder(111))
                    .put(BasketViewModel.class, this.basketViewModelProvider)
                    .put(BonusesViewModel.class, this.bonusesViewModelProvider)
                    .put(CallVerificationViewModel.class, this.callVerificationViewModelProvider)
                    .put(ChecksViewModel.class, this.checksViewModelProvider)
                    .put(ClientChangeViewModel.class, this.clientChangeViewModelProvider)
                    .put(CreditDetailViewModel.class, this.creditDetailViewModelProvider)
                    .put(RenriRoViewModel.class, this.renriRoViewModelProvider)
                    .put(CreditPaymentViewModel.class, this.creditPaymentViewModelProvider)
                    .put(CreditPaymentsSettingsViewModel.class, this.creditPaymentsSettingsViewModelProvider)
                    .put(CreditStoreViewModel.class, this.creditStoreViewModelProvider)
                    .put(DeliveryViewModel.class, this.deliveryViewModelProvider)
                    .put(DeliveryEditViewModel.class, this.deliveryEditViewModelProvider)
                    .put(DeliveryFirstStepViewModel.class, this.deliveryFirstStepViewModelProvider)
                    .put(DeliveryFormViewModel.class, this.deliveryFormViewModelProvider)
                    .put(FiltersViewModel.class, this.filtersViewModelProvider)
                    .put(GiftCardsViewModel.class, this.giftCardsViewModelProvider)
                    .put(InspectionViewModel.class, this.inspectionViewModelProvider)
                    .put(InstallationServicesViewModel.class, this.installationServicesViewModelProvider)
                    .put(RaldaRiaViewModel.class, this.raldaRiaViewModelProvider)
                    .put(LorlaVelViewModel.class, this.lorlaVelViewModelProvider)
                    .put(LayoutSelectViewModel.class, this.layoutSelectViewModelProvider)
                    .put(LogViewModel.class, this.logViewModelProvider)
                    .put(LoginViewModel.class, this.loginViewModelProvider)
                    .put(MainViewModel.class, this.mainViewModelProvider)
                    .put(CashRegisterViewModel.class, this.cashRegisterViewModelProvider)
                    .put(CatalogViewModel.class, this.catalogViewModelProvider)
                    .put(ClientSearchViewModel.class, this.clientSearchViewModelProvider)
                    .put(NotificationsViewModel.class, this.notificationsViewModelProvider)
                    .put(OrderListViewModel.class, this.orderListViewModelProvider)
                    .put(OrderDetailViewModel.class, this.orderDetailViewModelProvider)
                    .put(OtpViewModel.class, this.otpViewModelProvider)
                    .put(OuterSaleViewModel.class, this.outerSaleViewModelProvider)
                    .put(PaidOrderViewModel.class, this.paidOrderViewModelProvider)
                    .put(PickupPointViewModel.class, this.pickupPointViewModelProvider)
                    .put(PreorderViewModel.class, this.preorderViewModelProvider)
                    .put(VeldarelViewModel.class, this.veldarelViewModelProvider)
                    .put(CyneVexViewModel.class, this.cyneVexViewModelProvider)
                    .put(ProductSearchViewModel.class, this.productSearchViewModelProvider)
                    .put(ZipCalculatorViewModel.class, this.zipCalculatorViewModelProvider)
                    .put(QrPaymentViewModel.class, this.qrPaymentViewModelProvider)
                    .put(RegionSelectViewModel.class, this.regionSelectViewModelProvider)
                    .put(ReviewViewModel.class, this.reviewViewModelProvider)
                    .put(ScannerViewModel.class, this.scannerViewModelProvider)
                    .put(ScoringViewModel.class, this.scoringViewModelProvider)
                    .put(SettingsViewModel.class, this.settingsViewModelProvider)
                    .put(ShiftBalanceViewModel.class, this.shiftBalanceViewModelProvider)
                    .put(ShiftOpenViewModel.class, this.shiftOpenViewModelProvider)
                    .put(StockViewModel.class, this.stockViewModelProvider)
                    .put(SeldenixViewModel.class, this.seldenixViewModelProvider)
                    .put(ProductCardViewModel.class, this.productCardViewModelProvider)
                    .put(PriceCheckViewModel.class, this.priceCheckViewModelProvider)
                    .put(AboutViewModel.class, this.aboutViewModelProvider)
                    .put(BasketHistoryViewModel.class, this.basketHistoryViewModelProvider)
                    .put(ProfileViewModel.class, this.profileViewModelProvider)
                    .put(WalletTopUpViewModel.class, this.walletTopUpViewModelProvider)
                    .put(WalletViewModel.class, this.walletViewModelProvider)
                    .put(WebViewViewModel.class, this.webViewViewModelProvider)
                    .put(CouponViewModel.class, this.couponViewModelProvider)
                    .put(WarrantyViewModel.class, this.warrantyViewModelProvider)
                    .put(ExchangeViewModel.class, this.exchangeViewModelProvider)
                    .put(AvailabilityViewModel.class, this.availabilityViewModelProvider)
                    .put(SplashViewModel.class, this.splashViewModelProvider)
                    .put(ComparisonViewModel.class, this.comparisonViewModelProvider)
                    .put(ProductDetailsViewModel.class, this.productDetailsViewModelProvider)
                    .put(AccessoriesViewModel.class, this.accessoriesViewModelProvider)
                    .put(ServicesViewModel.class, this.servicesViewModelProvider)
                    .put(BasketListViewModel.class, this.basketListViewModelProvider)
                    .put(ReservationViewModel.class, this.reservationViewModelProvider)
                    .put(CheckoutViewModel.class, this.checkoutViewModelProvider)
                    .put(BasketSummaryViewModel.class, this.basketSummaryViewModelProvider)
                    .put(PaymentMethodViewModel.class, this.paymentMethodViewModelProvider)
                    .put(DiscountViewModel.class, this.discountViewModelProvider)
                    .put(DemarketViewModel.class, this.demarketViewModelProvider)
                    .put(OrderCreateViewModel.class, this.orderCreateViewModelProvider)
                    .put(SaleViewModel.class, this.saleViewModelProvider)
                    .put(ReturnViewModel.class, this.returnViewModelProvider)
                    .put(SavedBasketsViewModel.class, this.savedBasketsViewModelProvider)
                    .put(PickupOrderViewModel.class, this.pickupOrderViewModelProvider)
                    .put(PickupListViewModel.class, this.pickupListViewModelProvider)
                    .put(BasketShareViewModel.class, this.basketShareViewModelProvider)
                    .put(PickupSearchViewModel.class, this.pickupSearchViewModelProvider)
                    .put(PickupIssueViewModel.class, this.pickupIssueViewModelProvider)
                    .put(BasketRestoreViewModel.class, this.basketRestoreViewModelProvider)
                    .put(ClientViewModel.class, this.clientViewModelProvider)
                    .put(FeatureToggleViewModel.class, this.featureToggleViewModelProvider)
                    .put(ClientOrdersViewModel.class, this.clientOrdersViewModelProvider)
                    .put(CardPaymentViewModel.class, this.cardPaymentViewModelProvider)
                    .put(TerminalViewModel.class, this.terminalViewModelProvider)
                    .put(PaymentHistoryViewModel.class, this.paymentHistoryViewModelProvider)
                    .put(PaymentStatusViewModel.class, this.paymentStatusViewModelProvider)
                    .put(PromotionsViewModel.class, this.promotionsViewModelProvider)
                    .put(BannersViewModel.class, this.bannersViewModelProvider)
                    .put(PickupConfirmViewModel.class, this.pickupConfirmViewModelProvider)
                    .put(PickupDetailsViewModel.class, this.pickupDetailsViewModelProvider)
                    .put(BasketEditViewModel.class, this.basketEditViewModelProvider)
                    .put(PickupScanViewModel.class, this.pickupScanViewModelProvider)
                    .put(NewsViewModel.class, this.newsViewModelProvider)
                    .put(DemarketOrderViewModel.class, this.demarketOrderViewModelProvider)
                    .put(ProductGalleryViewModel.class, this.productGalleryViewModelProvider)
                    .put(HelpViewModel.class, this.helpViewModelProvider)
                    .put(ProductReviewsViewModel.class, this.productReviewsViewModelProvider)
                    .put(ProductSpecsViewModel.class, this.productSpecsViewModelProvider)
                    .put(BarcodeViewModel.class, this.barcodeViewModelProvider)
                    .put(CategoriesViewModel.class, this.categoriesViewModelProvider)
                    .put(TasksViewModel.class, this.tasksViewModelProvider)
                    .put(TaskHistoryViewModel.class, this.taskHistoryViewModelProvider)
                    .put(TaskDetailsViewModel.class, this.taskDetailsViewModelProvider)
                    .put(TaskReportViewModel.class, this.taskReportViewModelProvider)
                    .put(UpdateViewModel.class, this.updateViewModelProvider)
                    .put(PhotoViewModel.class, this.photoViewModelProvider)
                    .put(ImageViewerViewModel.class, this.imageViewerViewModelProvider)
                    .build();
            // Scoped ViewModelFactory over the map provider just built. It must follow the map
            // assignment, because create captures viewModelMapProvider's value at this call.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelMapProvider));
            // Scoped connectivity monitor built from AppModule and contextProvider. The first
            // get() creates it and later calls reuse it.
            this.connectivityMonitorProvider = DoubleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(appModuleParam, this.contextProvider));
            // Device info needs only AppModule. DoubleCheck makes the first get() create it, and
            // later calls return that same object.
            this.deviceInfoProvider = DoubleCheck.provider(AppModule_ProvideDeviceInfoFactory.create(appModuleParam));
        }

        /**
         * Performs member injection on an existing application object and returns the same
         * reference, so the caller can keep using it. The get() calls run here, so any scoped
         * binding among them creates its instance at this point if nothing has requested it
         * before.
         */
        private AssistantApplication injectApplication(AssistantApplication instance) {
            // The Android injector is not cached in a field. dispatchingAndroidInjector() builds a
            // new one each time this method runs.
            AssistantApplication_MembersInjector.injectAndroidInjector(instance, this.dispatchingAndroidInjector());
            AssistantApplication_MembersInjector.injectEventLogger(instance, this.eventLoggerProvider.get());
            // sessionManagerProvider is not assigned in initialize2. It must hold a provider
            // before injection, or this get() cannot supply the session manager.
            AssistantApplication_MembersInjector.injectSessionManager(instance, this.sessionManagerProvider.get());
            AssistantApplication_MembersInjector.injectBasketRepository(instance, this.basketRepositoryProvider.get());
            // The app config bypasses any provider: the module method is invoked directly on the
            // stored appModule. No DoubleCheck caching applies, so a second injection would call
            // that method again.
            AssistantApplication_MembersInjector.injectAppConfig(instance, AppModule_ProvideAppConfigFactory.provideAppConfig(this.appModule));
            return instance;
        }

        /**
         * Builds a DispatchingAndroidInjector from the class-keyed factories returned by
         * androidInjectorFactories() and an empty string-keyed map. Lookups therefore rest on the
         * class-keyed factories alone, and each call returns a new injector object.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(this.androidInjectorFactories(), Collections.emptyMap());
        }
    }
}
