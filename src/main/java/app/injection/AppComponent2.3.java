/*
 * Wires the application's dependency graph by filling the c9.a_2 provider fields of
 * AppComponentImpl, building each view model and presenter factory from module parameters and from
 * providers already held in fields. Shared inputs such as the interactor, printing use case,
 * analytics and account manager fields are passed to many factories, so one field value feeds many
 * screens. Statements in initialize2 run in dependency order: a field must be assigned before any
 * later statement reads it, and every view model and presenter provider built there also goes into
 * the class-keyed map behind viewModelFactoryProvider. injectApplication then reads several fields
 * with get(), so it has to run after they are filled.
 */
package app.injection;

import app.accessories.AccessoriesViewModel;
import accessories.AccessoriesViewModel_Factory;
import account.AccountManager;
import ui.basketpacket.AddPacketViewModel;
import addpacket.AddPacketViewModel_Factory;
import ua.lanlefen.addtobasket.AddProductToBasketViewModel;
import addproducttobasket.AddProductToBasketViewModel_Factory;
import address.AddressViewModel;
import address.AddressViewModel_Factory;
import app.areasearch.AddressSearchViewModel;
import analytics.Analytics;
import android.content.Context;
import application.AssistantInjector;
import app.auth.AuthClient;
import app.valmevo.BankLinkViewModel;
import banklink.BankLinkViewModel_Factory;
import basket.BasketViewModel;
import basket.BasketViewModel_Factory;
import basketcount.BasketCountViewModel;
import basketoperations.BasketOperationsViewModel;
import basketoperations.BasketOperationsViewModel_Factory;
import di.DataModule;
import di.InteractorModule;
import bindings.InteractorModule_ProvideProductInteractorFactory;
import bindings.InteractorModule_ProvideSalesInteractorFactory;
import di.ServiceModule;
import bottomsheet.BottomSheetViewModel;
import bottomsheet.BottomSheetViewModel_Factory;
import app.seldenix.BundlesViewModel;
import bundles.BundlesViewModel_Factory;
import app.ui.filters.CacheViewModel;
import cartservices.CartServicesViewModel;
import cartservices.CartServicesViewModel_Factory;
import app.injection.screen.CashBoxViewModel;
import catalog.CatalogUseCase;
import checkout.CheckoutViewModel;
import checkout.CheckoutViewModel_Factory;
import checkoutsummary.CheckoutSummaryViewModel;
import checkoutsummary.CheckoutSummaryViewModel_Factory;
import clientchange.ClientChangeViewModel;
import client.detail.ClientDetailViewModel;
import sysanix.SysaNixViewModel;
import sysanix.SysaNixViewModel_Factory;
import app.talrinor.ClientSearchViewModel;
import clientsearch.ClientSearchViewModel_Factory;
import mitedor.MiteDorViewModel;
import mitedor.MiteDorViewModel_Factory;
import comments.CommentsViewModel;
import comments.CommentsViewModel_Factory;
import comparison.ui.ComparisonViewModel;
import consult.ConsultViewModel;
import consult.ConsultViewModel_Factory;
import credit.presenter.CreditPresenter;
import credit.CreditPresenter_Factory;
import talrinor.TalriNorViewModel;
import talrinor.TalriNorViewModel_Factory;
import creditcounteroffers.CreditCounterOffersViewModel;
import creditcounteroffers.CreditCounterOffersViewModel_Factory;
import lanvarel.LanvaRelViewModel;
import lanvarel.LanvaRelViewModel_Factory;
import creditofferdetail.CreditOfferDetailViewModel;
import creditofferdetail.CreditOfferDetailViewModel_Factory;
import creditpickup.CreditPickupViewModel;
import creditpickup.CreditPickupViewModel_Factory;
import basket.credit.CreditProductsViewModel;
import creditproducts.CreditProductsViewModel_Factory;
import crosssales.CrossSalesViewModel;

import dagger.android.DispatchingAndroidInjector;

import dashboard.DashboardViewModel;
import app.delivery.DeliveryViewModel;
import delivery.DeliveryViewModel_Factory;
import deliverycheckout.DeliveryCheckoutViewModel;
import deliverycheckout.DeliveryCheckoutViewModel_Factory;
import deliveryscreen.DeliveryScreenViewModel;
import deliveryshipment.DeliveryShipmentPresenter;
import deliveryshipment.DeliveryShipmentPresenter_Factory;
import device.DeviceManager;
import dialog.DialogPresenter;
import dialog.DialogPresenter_Factory;
import editprofile.EditProfileViewModel;
import editprofile.EditProfileViewModel_Factory;
import events.EventBus;
import exchangeproduct.ExchangeProductViewModel;
import exchangeproduct.ExchangeProductViewModel_Factory;
import filter.FilterViewModel;
import filter.FilterViewModel_Factory;
import fiscalcheck.FiscalCheckViewModel;
import fiscalcheck.FiscalCheckViewModel_Factory;
import giftcard.GiftCardViewModel;
import giftcard.GiftCardViewModel_Factory;
import giftcardhistory.GiftCardHistoryViewModel;
import giftcardhistory.GiftCardHistoryViewModel_Factory;
import installation.InstallationPresenter;
import installation.InstallationPresenter_Factory;
import installationform.InstallationFormViewModel;
import installment.InstallmentViewModel;
import installment.InstallmentViewModel_Factory;
import installmentpaidorder.InstallmentPaidOrderViewModel;
import installmentpaidorder.InstallmentPaidOrderViewModel_Factory;
import insurance.InsuranceViewModel;
import insurance.InsuranceViewModel_Factory;
import insurance.confirm.InsuranceConfirmViewModel;
import insuranceconfirm.InsuranceConfirmViewModel_Factory;
import app.domain.basket.Interactor;
import raldaria.RaldaRiaViewModel;
import raldaria.RaldaRiaViewModel_Factory;
import inventory.InventoryViewModel;
import app.injection.form.InventoryDetailViewModel;
import invoice.InvoiceViewModel;
import invoice.InvoiceViewModel_Factory;
import lorlavel.LorlaVelPresenter;
import lorlavel.LorlaVelPresenter_Factory;

import java.util.Collections;

import layout.LayoutViewModel;
import layout.recommendation.LayoutRecommendationsViewModel;
import layoutscan.LayoutScanViewModel;
import license.LicenseViewModel;
import license.LicenseViewModel_Factory;
import login.LoginViewModel;
import app.selvofen.SelvoFenViewModel;
import selvofen.SelvoFenViewModel_Factory;
import markdown.MarkdownViewModel;
import app.di.AppModule;
import modules.AppModule_ProvideEventBusFactory;
import modules.AppModule_ProvidePreferencesFactory;
import modules.AppModule_ProvideResourceManagerFactory;
import modules.AppModule_ProvideUtilsFactory;
import app.di.NetworkModule;
import modules.RepositoryModule;
import modules.RepositoryModule_ProvideOrderRepositoryFactory;
import modules.RepositoryModule_ProvidePaidOrderRepositoryFactory;
import modules.RepositoryModule_ProvideReceiptDaoFactory;
import app.di.StorageModule;
import modules.StorageModule_ProvideCacheStorageFactory;
import app.di.UseCaseModule;
import modules.UseCaseModule_ProvideOrderUseCaseFactory;
import modules.UseCaseModule_ProvidePaidOrderUseCaseFactory;
import modules.UseCaseModule_ProvideReceiptUseCaseFactory;
import talrinor.NewTalriNorViewModel;
import newcreditclient.NewTalriNorViewModel_Factory;
import obtaincredit.ObtainCreditViewModel;
import obtaincredit.ObtainCreditViewModel_Factory;
import offer.OfferViewModel;
import orders.OrdersViewModel_Factory;
import paidorder.PaidOrderViewModel;
import paidorder.PaidOrderViewModel_Factory;
import verification.PaidOrderVerificationViewModel;
import parts.PartsViewModel;
import parts.PartsViewModel_Factory;
import payment.PaymentViewModel;
import payment.PaymentViewModel_Factory;
import paymentflow.PaymentPresenter;
import paymentflow.PaymentPresenter_Factory;
import app.printing.PersonalDataViewModel;
import pickup.PickupViewModel;
import pricetag.PriceTagViewModel;
import app.injection.dialog.PriceTagPrintViewModel;
import pricetags.PriceTagsViewModel;
import printing.PrintingUseCase;
import printinvoice.PrintInvoicePresenter;
import printinvoice.PrintInvoicePresenter_Factory;
import app.renrotix.PrintLayoutViewModel;
import productdetail.ProductDetailViewModel;
import productdetail.ProductDetailViewModel_Factory;
import productinfo.ProductInfoViewModel;
import productinfo.ProductInfoViewModel_Factory;
import productsfilter.ProductsFilterViewModel;
import productsfilter.ProductsFilterViewModel_Factory;
import productstatus.ProductStatusViewModel;
import productstatus.ProductStatusViewModel_Factory;
import di.dialog.ProfileViewModel;
import profile.ProfileViewModel_Factory;
import progress.ProgressViewModel;
import progress.ProgressViewModel_Factory;
import qrpayment.QrPaymentViewModel;
import qrpayment.QrPaymentViewModel_Factory;
import ratings.RatingViewModel;
import rating.RatingViewModel_Factory;
import recipient.RecipientPresenter;
import recipient.RecipientPresenter_Factory;
import remains.RemainsViewModel;
import remains.RemainsViewModel_Factory;
import report.ReportViewModel;
import report.ReportViewModel_Factory;
import repository.PaidOrderRepository;
import resources.ResourceManager;
import returnsconfirm.ReturnsConfirmViewModel;
import returnsconfirm.ReturnsConfirmViewModel_Factory;
import sale.SaleViewModel;
import sale.SaleViewModel_Factory;
import scanner.ScannerViewModel;
import scanner.ScannerViewModel_Factory;
import app.paging.Schedulers;
import search.SearchViewModel;
import search.filter.ui.SearchFiltersViewModel;
import searchproduct.SearchProductPresenter;
import searchproduct.SearchProductPresenter_Factory;
import selection.SelectionViewModel;
import selection.SelectionViewModel_Factory;
import session.TokenStore;
import setting.SettingViewModel;
import share.ShareViewModel;
import share.ShareViewModel_Factory;
import fendabex.FendaBexViewModel;
import fendabex.FendaBexViewModel_Factory;
import shopselect.ShopSelectViewModel;
import statistics.StatisticsViewModel;
import storage.SecureStorage;
import suggest.SuggestViewModel;
import sync.SyncViewModel;
import terminal.TerminalViewModel;
import terminal.TerminalViewModel_Factory;
import thirdstep.ThirdStepViewModel;
import thirdstep.ThirdStepViewModel_Factory;
import ticket.TicketViewModel;
import toolbar.ToolbarViewModel;
import tradein.TradeInViewModel;
import tradein.TradeInViewModel_Factory;

import ua.lanlefen.data.local.Database;
import ua.lanlefen.digitalassistant.AssistantApplication;

import usecase.AuthUseCase;
import usecase.CartUseCase;
import usecase.ClientUseCase;
import usecase.DeliveryUseCase;
import usecase.OrderUseCase;
import usecase.PaidOrderUseCase;
import usecase.PaymentUseCase;
import usecase.ReceiptUseCase;
import util.AppUtils;
import app.fendabex.ViewModelFactory;
import viewmodel.ViewModelFactory_Factory;

/**
 * Outer holder for AppComponentImpl; because the nested class is private, code outside
 * AppComponent2 cannot name it directly.
 */
public final class AppComponent2 {

  /**
   * Keeps each dependency in its own c9.a_2 field, so a factory built in initialize2 captures the
   * value a field holds at the moment of the create call. Fields are null until a statement
   * assigns them, which makes statement order part of the contract: a factory created before the
   * field it reads is assigned keeps null, and reassigning the field afterwards does not change
   * what that factory holds.
   */
  private static final class AppComponentImpl implements AppComponent {

    /**
     * Not assigned in initialize2; its only read there is the OfferViewModel entry of the view
     * model map, which stores whatever value the field holds when the entry is added. The same
     * holds for other view model fields that initialize2 never assigns, such as deliveryScreen,
     * layoutScan and priceTag.
     */
    private c9.a_2<OfferViewModel> offerViewModelProvider;

    /**
     * Assigned inside the argument list of GiftCardViewModel_Factory.create, wrapped by w7.c_2.a.
     * QrPayment, Installment, Insurance and BankLink read it afterwards, so all four must stay
     * below that statement.
     */
    private c9.a_2<OrderUseCase> orderUseCaseProvider;

    /**
     * Set from ViewModelFactory_Factory wrapped by w7.c_2.a once the view model map is complete;
     * no statement in initialize2 reads it back.
     */
    private c9.a_2<ViewModelFactory> viewModelFactoryProvider;

    private c9.a_2<DeliveryScreenViewModel> deliveryScreenViewModelProvider;

    private c9.a_2<GiftCardViewModel> giftCardViewModelProvider;

    /**
     * Assigned near the end of initialize2 from the AppModule parameter and contextProvider; no
     * factory in this method takes it, so its position after the view model map affects none of
     * them.
     */
    private c9.a_2<ResourceManager> resourceManagerProvider;

    private c9.a_2<LayoutScanViewModel> layoutScanViewModelProvider;

    private c9.a_2<CartServicesViewModel> cartServicesViewModelProvider;

    /**
     * Assigned last in initialize2 and needs only the AppModule parameter; like
     * resourceManagerProvider, no statement in this method reads it.
     */
    private c9.a_2<EventBus> eventBusProvider;

    /**
     * Read by the cache storage factory and the resource manager factory but never assigned in
     * initialize2, so it must already hold its provider when initialize2 starts or both receive
     * null.
     */
    private c9.a_2<Context> contextProvider;

    private c9.a_2<PriceTagViewModel> priceTagViewModelProvider;

    private c9.a_2<CheckoutSummaryViewModel> checkoutSummaryViewModelProvider;

    /**
     * Feeds the order use case, the paid order use case, the sales interactor and the product
     * interactor; initialize2 does not assign it, so those four receive the value it holds on
     * entry.
     */
    private c9.a_2<Schedulers> schedulersProvider;

    private c9.a_2<PriceTagPrintViewModel> priceTagPrintViewModelProvider;

    private c9.a_2<MiteDorViewModel> miteDorViewModelProvider;

    /**
     * Passed to many factories in initialize2 and read again by injectApplication through get(). A
     * null here would therefore show up both as factories holding null and as a
     * NullPointerException during application injection.
     */
    private c9.a_2<Analytics> analyticsProvider;

    private c9.a_2<PriceTagsViewModel> priceTagsViewModelProvider;

    private c9.a_2<CreditPickupViewModel> creditPickupViewModelProvider;

    private c9.a_2<SearchFiltersViewModel> searchFiltersViewModelProvider;

    private c9.a_2<ObtainCreditViewModel> obtainCreditViewModelProvider;

    private c9.a_2<SyncViewModel> syncViewModelProvider;

    private c9.a_2<CreditCounterOffersViewModel> creditCounterOffersViewModelProvider;

    /**
     * Shared by DeliveryShipmentPresenter and by the order and paid order repository factories.
     * Together with the token store, cache storage and receipt DAO, it makes up the order
     * repository's inputs.
     */
    private c9.a_2<AuthClient> authClientProvider;

    private c9.a_2<DashboardViewModel> dashboardViewModelProvider;

    private c9.a_2<CreditProductsViewModel> creditProductsViewModelProvider;

    private c9.a_2<ComparisonViewModel> comparisonViewModelProvider;

    private c9.a_2<TalriNorViewModel> talriNorViewModelProvider;

    private c9.a_2<LanvaRelViewModel> lanvaRelViewModelProvider;

    /**
     * Read by the receipt DAO factory and the sales interactor; the product interactor is built
     * without it.
     */
    private c9.a_2<Database> databaseProvider;

    private c9.a_2<QrPaymentViewModel> qrPaymentViewModelProvider;

    private c9.a_2<LayoutViewModel> layoutViewModelProvider;

    /**
     * Set at the receipt use case statement and also held in a local for FiscalCheck. TradeIn,
     * ClientSearch, InsuranceConfirm, Parts, AddPacket and Terminal read the field afterwards.
     */
    private c9.a_2<ReceiptUseCase> receiptUseCaseProvider;

    /**
     * Read with a (c9.a_2) cast by Checkout, CheckoutSummary, CreditPickup, CreditProducts,
     * TalriNor and Rating; initialize2 does not assign it.
     */
    private c9.a_2<ClientUseCase> clientUseCaseProvider;

    private c9.a_2<UploadViewModel> uploadViewModelProvider;

    private c9.a_2<FiscalCheckViewModel> fiscalCheckViewModelProvider;

    /**
     * Input to both interactor factories, the sales one and the product one, near the end of
     * initialize2; it is not assigned there.
     */
    private c9.a_2<SecureStorage> secureStorageProvider;

    private c9.a_2<LayoutRecommendationsViewModel> layoutRecommendationsViewModelProvider;

    private c9.a_2<TradeInViewModel> tradeInViewModelProvider;

    /**
     * Only Selection and Scanner read it, each casting it to c9.a_2.
     */
    private c9.a_2<DeviceManager> deviceManagerProvider;

    private c9.a_2<PrintLayoutViewModel> printLayoutViewModelProvider;

    private c9.a_2<InstallmentViewModel> installmentViewModelProvider;

    private c9.a_2<PersonalDataViewModel> personalDataViewModelProvider;

    private c9.a_2<ClientSearchViewModel> clientSearchViewModelProvider;

    /**
     * The most widely shared input: most factories in initialize2 take it, always cast to c9.a_2,
     * and it also feeds the order use case. initialize2 never assigns it.
     */
    private c9.a_2<Interactor> interactorProvider;

    private c9.a_2<InventoryDetailViewModel> inventoryDetailViewModelProvider;

    private c9.a_2<InsuranceConfirmViewModel> insuranceConfirmViewModelProvider;

    /**
     * Read by CheckoutSummary, MiteDor, CreditPickup, ObtainCredit and CreditProducts. It is also
     * dereferenced with get() in injectApplication for AssistantInjector.injectAuthUseCase.
     */
    private c9.a_2<AuthUseCase> authUseCaseProvider;

    private c9.a_2<InventoryViewModel> inventoryViewModelProvider;

    private c9.a_2<InsuranceViewModel> insuranceViewModelProvider;

    /**
     * Passed to most factories in initialize2. Among those built there, PaymentPresenter, Profile,
     * Report, Sale, Comments, ExchangeProduct, ProductDetail, ReturnsConfirm, Selection, Scanner
     * and SysaNix are the ones without it.
     */
    private c9.a_2<PrintingUseCase> printingUseCaseProvider;

    private c9.a_2<InstallationFormViewModel> installationFormViewModelProvider;

    /**
     * Assigned inline as an argument of the paid order use case factory and built from the auth
     * client and cache storage; unlike the order repository, it takes no receipt DAO or token
     * store.
     */
    private c9.a_2<PaidOrderRepository> paidOrderRepositoryProvider;

    /**
     * Read, always cast, by SysaNix, Checkout, NewTalriNor, Consult, Basket, CreditProducts,
     * LanvaRel, BasketOperations and Sale; initialize2 never assigns it.
     */
    private c9.a_2<AccountManager> accountManagerProvider;

    private c9.a_2<SysaNixViewModel> sysaNixViewModelProvider;

    /**
     * Assigned while building PaidOrderViewModel. DeliveryCheckout is its only other reader and so
     * must stay below that statement.
     */
    private c9.a_2<PaidOrderUseCase> paidOrderUseCaseProvider;

    private c9.a_2<ClientDetailViewModel> clientDetailViewModelProvider;

    private c9.a_2<CheckoutViewModel> checkoutViewModelProvider;

    private c9.a_2<PaidOrderViewModel> paidOrderViewModelProvider;

    private c9.a_2<CreditPresenter> creditPresenterProvider;

    private c9.a_2<InstallmentPaidOrderViewModel> installmentPaidOrderViewModelProvider;

    /**
     * Only the order repository factory reads it.
     */
    private c9.a_2<TokenStore> tokenStoreProvider;

    private c9.a_2<AddressViewModel> addressViewModelProvider;

    private c9.a_2<DeliveryCheckoutViewModel> deliveryCheckoutViewModelProvider;

    /**
     * CreditProducts is the only factory that reads it.
     */
    private c9.a_2<CartUseCase> cartUseCaseProvider;

    private c9.a_2<CreditOfferDetailViewModel> creditOfferDetailViewModelProvider;

    private c9.a_2<EditProfileViewModel> editProfileViewModelProvider;

    private c9.a_2<PaymentViewModel> paymentViewModelProvider;

    private c9.a_2<FilterViewModel> filterViewModelProvider;

    /**
     * Read by CreditCounterOffers, CreditProducts and Rating; not assigned in initialize2.
     */
    private c9.a_2<PaymentUseCase> paymentUseCaseProvider;

    private c9.a_2<SelvoFenViewModel> selvoFenViewModelProvider;

    private c9.a_2<GiftCardHistoryViewModel> giftCardHistoryViewModelProvider;

    private c9.a_2<FendaBexViewModel> fendaBexViewModelProvider;

    private c9.a_2<ProductInfoViewModel> productInfoViewModelProvider;

    /**
     * Read by CreditProducts, EditProfile, Filter, GiftCardHistory and ProductInfo; not assigned
     * in initialize2.
     */
    private c9.a_2<DeliveryUseCase> deliveryUseCaseProvider;

    private c9.a_2<BundlesViewModel> bundlesViewModelProvider;

    private c9.a_2<AddProductToBasketViewModel> addProductToBasketViewModelProvider;

    private c9.a_2<PickupViewModel> pickupViewModelProvider;

    /**
     * Unlike most shared inputs of initialize2, this provider is created inside that method rather
     * than read from a field set beforehand.
     */
    private c9.a_2<AppUtils> utilsProvider;

    private c9.a_2<BottomSheetViewModel> bottomSheetViewModelProvider;

    /**
     * Read by Bundles, SearchProduct, TalriNor, InsuranceConfirm, InstallmentPaidOrder,
     * AddProductToBasket, BottomSheet, Parts, Delivery, Orders and ReturnsConfirm; not assigned in
     * initialize2.
     */
    private c9.a_2<CatalogUseCase> catalogUseCaseProvider;

    private c9.a_2<RecipientPresenter> recipientPresenterProvider;

    private c9.a_2<PartsViewModel> partsViewModelProvider;

    private c9.a_2<PaidOrderVerificationViewModel> paidOrderVerificationViewModelProvider;

    private c9.a_2<LorlaVelPresenter> lorlaVelPresenterProvider;

    private c9.a_2<AddPacketViewModel> addPacketViewModelProvider;

    private c9.a_2<StatisticsViewModel> statisticsViewModelProvider;

    private c9.a_2<PrintInvoicePresenter> printInvoicePresenterProvider;

    private c9.a_2<BankLinkViewModel> bankLinkViewModelProvider;

    private c9.a_2<TicketViewModel> ticketViewModelProvider;

    private c9.a_2<ThirdStepViewModel> thirdStepViewModelProvider;

    private c9.a_2<TerminalViewModel> terminalViewModelProvider;

    private c9.a_2<CacheViewModel> cacheViewModelProvider;

    private c9.a_2<InstallationPresenter> installationPresenterProvider;

    private c9.a_2<DeliveryViewModel> deliveryViewModelProvider;

    private c9.a_2<DeliveryShipmentPresenter> deliveryShipmentPresenterProvider;

    private c9.a_2<RatingViewModel> ratingViewModelProvider;

    private c9.a_2<NewTalriNorViewModel> newTalriNorViewModelProvider;

    private c9.a_2<InvoiceViewModel> invoiceViewModelProvider;

    private c9.a_2<SettingViewModel> settingViewModelProvider;

    private c9.a_2<SearchProductPresenter> searchProductPresenterProvider;


    // Second half of the provider wiring: view models, use cases and the view model factory.
    private void initialize2(
        final AppModule appModuleParam,
        final StorageModule storageModuleParam,
        final NetworkModule networkModuleParam,
        final RepositoryModule repositoryModuleParam,
        final UseCaseModule useCaseModuleParam,
        final InteractorModule interactorModuleParam,
        final ServiceModule serviceModuleParam,
        final DataModule dataModuleParam,
        final bindings.RepositoryModule repositoryModuleParam2,
        final AssistantApplication assistantApplicationParam) {
      // The opening statements only consume fields that this method never assigns, such as
      // accountManagerProvider, interactorProvider, printingUseCaseProvider and analyticsProvider.
      // Those fields must therefore hold their providers before initialize2 is called.
      this.sysaNixViewModelProvider =
          SysaNixViewModel_Factory.create((c9.a_2) this.accountManagerProvider);
      // Arguments are positional, so each create call must list its providers in the order the
      // factory's parameters expect. Several arguments are cast to the raw c9.a_2 type, so a swap
      // between two of them would still compile yet wire the wrong dependency. Checkout takes
      // interactor, account manager, client use case, printing and analytics, in that order.
      this.checkoutViewModelProvider =
          CheckoutViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.clientUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // The credit presenter lists analytics first, ahead of the interactor and printing
      // providers, unlike Checkout; the order follows CreditPresenter_Factory.create.
      this.creditPresenterProvider =
          CreditPresenter_Factory.create(
              this.analyticsProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // Address takes printing before interactor, while CreditOfferDetail below takes them the
      // other way round; each order comes from its own factory, so argument lists cannot be copied
      // between neighbouring statements.
      this.addressViewModelProvider =
          AddressViewModel_Factory.create(
              this.printingUseCaseProvider,
              (c9.a_2) this.interactorProvider);
      this.creditOfferDetailViewModelProvider =
          CreditOfferDetailViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // PaymentViewModel is built from the printing use case alone.
      this.paymentViewModelProvider =
          PaymentViewModel_Factory.create(this.printingUseCaseProvider);
      // SelvoFen reads inventoryUseCaseProvider, which initialize2 never assigns, so that field
      // has to be set before this method runs.
      this.selvoFenViewModelProvider =
          SelvoFenViewModel_Factory.create(
              this.printingUseCaseProvider,
              this.inventoryUseCaseProvider,
              (c9.a_2) this.interactorProvider);
      // FendaBex uses the same three providers as SelvoFen, but with interactor first and printing
      // last.
      this.fendaBexViewModelProvider =
          FendaBexViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.inventoryUseCaseProvider,
              this.printingUseCaseProvider);
      // Bundles is the first factory in initialize2 to read catalogUseCaseProvider.
      this.bundlesViewModelProvider =
          BundlesViewModel_Factory.create(
              this.catalogUseCaseProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // The field and the local utils refer to the same object. The later readers of
      // this.utilsProvider (Installation, NewTalriNor, ProductStatus, CheckoutSummary,
      // Invoice, ProductDetail, Selection) see exactly what RecipientPresenter gets. Moving this
      // assignment below any of them would pass that factory null.
      c9.a_2 utils = this.utilsProvider =
          w7.c_2.a(AppModule_ProvideUtilsFactory.create(appModuleParam));
      this.recipientPresenterProvider =
          RecipientPresenter_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              utils);
      // LorlaVel takes the same interactor, printing and analytics triple, in the same order, that
      // Dialog, Remains and Accessories use further down.
      this.lorlaVelPresenterProvider =
          LorlaVelPresenter_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // PrintInvoice, ThirdStep, CreditOfferDetail, Share, RaldaRia, CartServices and License each
      // take just interactor and then printing.
      this.printInvoicePresenterProvider =
          PrintInvoicePresenter_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      this.thirdStepViewModelProvider =
          ThirdStepViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // Installation reads the utils field, which by this point holds the provider assigned a few
      // statements above.
      this.installationPresenterProvider =
          InstallationPresenter_Factory.create(
              this.printingUseCaseProvider,
              this.utilsProvider);
      // DeliveryShipment is the only view model or presenter factory in this method that takes the
      // auth client, read from authClientProvider, which initialize2 does not assign.
      this.deliveryShipmentPresenterProvider =
          DeliveryShipmentPresenter_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider,
              this.authClientProvider);
      this.newTalriNorViewModelProvider =
          NewTalriNorViewModel_Factory.create(
              this.printingUseCaseProvider,
              (c9.a_2) this.accountManagerProvider,
              this.utilsProvider,
              this.analyticsProvider);
      this.searchProductPresenterProvider =
          SearchProductPresenter_Factory.create(
              this.printingUseCaseProvider,
              this.catalogUseCaseProvider,
              (c9.a_2) this.interactorProvider,
              this.analyticsProvider);
      // Progress and Dialog store their providers in progressViewModelProvider and
      // dialogPresenterProvider; within initialize2, those fields are read again only by the view
      // model map.
      this.progressViewModelProvider =
          ProgressViewModel_Factory.create(
              this.printingUseCaseProvider,
              (c9.a_2) this.interactorProvider);
      this.dialogPresenterProvider =
          DialogPresenter_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.remainsViewModelProvider =
          RemainsViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.consultViewModelProvider =
          ConsultViewModel_Factory.create(
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // Basket, LanvaRel and BasketOperations take exactly the same arguments in the same order
      // (account manager, interactor, printing), yet each statement produces its own provider.
      this.basketViewModelProvider =
          BasketViewModel_Factory.create(
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // PaymentPresenter needs only the interactor and takes no printing use case.
      this.paymentPresenterProvider =
          PaymentPresenter_Factory.create((c9.a_2) this.interactorProvider);
      this.productsFilterViewModelProvider =
          ProductsFilterViewModel_Factory.create(this.printingUseCaseProvider);
      this.accessoriesViewModelProvider =
          AccessoriesViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // ProductStatus reads the utils field as its last argument.
      this.productStatusViewModelProvider =
          ProductStatusViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider,
              this.utilsProvider);
      this.shareViewModelProvider =
          ShareViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      this.raldaRiaViewModelProvider =
          RaldaRiaViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // Unlike the use cases and interactors, the cache storage factory is stored as returned,
      // without w7.c_2.a. It must be assigned before the order repository below and before the
      // paid order repository inside the PaidOrderViewModel statement, because both read this
      // field.
      this.cacheStorageProvider =
          StorageModule_ProvideCacheStorageFactory.create(storageModuleParam, this.contextProvider);
      // The parenthesised assignment stores the receipt DAO factory in receiptDaoProvider and
      // hands the same object to the local through a cast. The local feeds the order repository
      // next, and the field feeds the receipt use case later.
      RepositoryModule_ProvideReceiptDaoFactory receiptDaoFactory =
          (RepositoryModule_ProvideReceiptDaoFactory) (this.receiptDaoProvider =
              RepositoryModule_ProvideReceiptDaoFactory.create(repositoryModuleParam, this.databaseProvider));
      // Same pattern as the DAO: the field keeps the order repository factory, while the local is
      // what the order use case in the next statement receives. Its inputs are the auth client,
      // cache storage, receipt DAO and token store, so the cache storage and DAO statements must
      // come before it.
      RepositoryModule_ProvideOrderRepositoryFactory orderRepositoryFactory =
          (RepositoryModule_ProvideOrderRepositoryFactory) (this.orderRepositoryProvider =
              RepositoryModule_ProvideOrderRepositoryFactory.create(
                  repositoryModuleParam,
                  this.authClientProvider,
                  this.cacheStorageProvider,
                  (c9.a_2) receiptDaoFactory,
                  this.tokenStoreProvider));
      // Java evaluates arguments left to right, so the order use case is created from the
      // interactor, the local order repository and the schedulers, wrapped by w7.c_2.a and stored
      // in orderUseCaseProvider. All of that happens before analytics and printing are read and
      // before GiftCardViewModel_Factory.create runs.
      this.giftCardViewModelProvider =
          GiftCardViewModel_Factory.create(
              this.orderUseCaseProvider =
                  w7.c_2.a(
                      UseCaseModule_ProvideOrderUseCaseFactory.create(
                          useCaseModuleParam,
                          (c9.a_2) this.interactorProvider,
                          orderRepositoryFactory,
                          this.schedulersProvider)),
              this.analyticsProvider,
              this.printingUseCaseProvider);
      this.cartServicesViewModelProvider =
          CartServicesViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // CheckoutSummary is the first reader of authUseCaseProvider in this method; that field is
      // not assigned here.
      this.checkoutSummaryViewModelProvider =
          CheckoutSummaryViewModel_Factory.create(
              this.authUseCaseProvider,
              (c9.a_2) this.clientUseCaseProvider,
              this.analyticsProvider,
              this.printingUseCaseProvider,
              this.utilsProvider);
      this.miteDorViewModelProvider =
          MiteDorViewModel_Factory.create(
              this.authUseCaseProvider,
              this.analyticsProvider,
              this.printingUseCaseProvider);
      this.creditPickupViewModelProvider =
          CreditPickupViewModel_Factory.create(
              this.authUseCaseProvider,
              (c9.a_2) this.clientUseCaseProvider,
              this.analyticsProvider,
              this.printingUseCaseProvider);
      this.obtainCreditViewModelProvider =
          ObtainCreditViewModel_Factory.create(
              this.authUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // CreditCounterOffers is the first reader of paymentUseCaseProvider, passed ahead of
      // printing.
      this.creditCounterOffersViewModelProvider =
          CreditCounterOffersViewModel_Factory.create(
              this.paymentUseCaseProvider,
              this.printingUseCaseProvider);
      // CreditProducts has the longest argument list in this method, eight providers, mixing
      // fields cast to c9.a_2 (client use case, account manager, interactor) with uncast ones.
      // Every one of them must be assigned before this point.
      this.creditProductsViewModelProvider =
          CreditProductsViewModel_Factory.create(
              this.authUseCaseProvider,
              (c9.a_2) this.clientUseCaseProvider,
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.cartUseCaseProvider,
              this.deliveryUseCaseProvider,
              this.paymentUseCaseProvider,
              this.printingUseCaseProvider);
      this.talriNorViewModelProvider =
          TalriNorViewModel_Factory.create(
              this.catalogUseCaseProvider,
              (c9.a_2) this.clientUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.lanvaRelViewModelProvider =
          LanvaRelViewModel_Factory.create(
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // QrPayment is the first reader of the orderUseCaseProvider set while building GiftCard, so
      // it depends on that statement staying above.
      this.qrPaymentViewModelProvider =
          QrPaymentViewModel_Factory.create(
              this.orderUseCaseProvider,
              this.printingUseCaseProvider);
      // The receipt use case reads receiptDaoProvider, the field assigned together with the
      // receiptDaoFactory local, so both paths lead to the same DAO factory. The local
      // receiptUseCase serves FiscalCheck in the next statement.
      c9.a_2 receiptUseCase = this.receiptUseCaseProvider =
          w7.c_2.a(
              UseCaseModule_ProvideReceiptUseCaseFactory.create(
                  useCaseModuleParam,
                  (c9.a_2) this.receiptDaoProvider));
      this.fiscalCheckViewModelProvider =
          FiscalCheckViewModel_Factory.create(
              this.printingUseCaseProvider,
              receiptUseCase,
              this.analyticsProvider);
      // TradeIn reads the receipt use case through the field, which holds the same object as the
      // local used by FiscalCheck.
      this.tradeInViewModelProvider =
          TradeInViewModel_Factory.create(
              this.printingUseCaseProvider,
              this.receiptUseCaseProvider);
      this.installmentViewModelProvider =
          InstallmentViewModel_Factory.create(
              this.orderUseCaseProvider,
              this.printingUseCaseProvider);
      this.clientSearchViewModelProvider =
          ClientSearchViewModel_Factory.create(
              this.receiptUseCaseProvider,
              this.printingUseCaseProvider);
      this.insuranceConfirmViewModelProvider =
          InsuranceConfirmViewModel_Factory.create(
              this.receiptUseCaseProvider,
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.insuranceViewModelProvider =
          InsuranceViewModel_Factory.create(
              this.orderUseCaseProvider,
              this.printingUseCaseProvider);
      // The innermost assignment runs first. The paid order repository is created from the auth
      // client and cache storage and stored in paidOrderRepositoryProvider. It is then passed with
      // the schedulers to the paid order use case factory, whose result is wrapped by w7.c_2.a and
      // stored in paidOrderUseCaseProvider. Only then is printingUseCaseProvider read and
      // PaidOrderViewModel_Factory.create called.
      this.paidOrderViewModelProvider =
          PaidOrderViewModel_Factory.create(
              this.paidOrderUseCaseProvider =
                  w7.c_2.a(
                      UseCaseModule_ProvidePaidOrderUseCaseFactory.create(
                          useCaseModuleParam,
                          this.paidOrderRepositoryProvider =
                              RepositoryModule_ProvidePaidOrderRepositoryFactory.create(
                                  repositoryModuleParam,
                                  this.authClientProvider,
                                  this.cacheStorageProvider),
                          this.schedulersProvider)),
              this.printingUseCaseProvider);
      this.installmentPaidOrderViewModelProvider =
          InstallmentPaidOrderViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider);
      // DeliveryCheckout depends on paidOrderUseCaseProvider, so it must stay below the
      // PaidOrderViewModel statement.
      this.deliveryCheckoutViewModelProvider =
          DeliveryCheckoutViewModel_Factory.create(
              this.paidOrderUseCaseProvider,
              this.printingUseCaseProvider);
      // EditProfile, Filter, GiftCardHistory and ProductInfo all read deliveryUseCaseProvider;
      // Filter places it second, after printing, while the other three put it first.
      this.editProfileViewModelProvider =
          EditProfileViewModel_Factory.create(
              this.deliveryUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.filterViewModelProvider =
          FilterViewModel_Factory.create(
              this.printingUseCaseProvider,
              this.deliveryUseCaseProvider,
              this.analyticsProvider);
      this.giftCardHistoryViewModelProvider =
          GiftCardHistoryViewModel_Factory.create(
              this.deliveryUseCaseProvider,
              this.printingUseCaseProvider);
      this.productInfoViewModelProvider =
          ProductInfoViewModel_Factory.create(
              this.deliveryUseCaseProvider,
              this.printingUseCaseProvider);
      this.addProductToBasketViewModelProvider =
          AddProductToBasketViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.bottomSheetViewModelProvider =
          BottomSheetViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      // Parts and InsuranceConfirm are the two factories in this method that take both the catalog
      // and the receipt use cases.
      this.partsViewModelProvider =
          PartsViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.receiptUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.addPacketViewModelProvider =
          AddPacketViewModel_Factory.create(
              this.receiptUseCaseProvider,
              this.printingUseCaseProvider,
              this.analyticsProvider);
      this.bankLinkViewModelProvider =
          BankLinkViewModel_Factory.create(
              this.orderUseCaseProvider,
              this.printingUseCaseProvider);
      this.terminalViewModelProvider =
          TerminalViewModel_Factory.create(
              this.receiptUseCaseProvider,
              this.printingUseCaseProvider);
      this.deliveryViewModelProvider =
          DeliveryViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider);
      this.ratingViewModelProvider =
          RatingViewModel_Factory.create(
              this.paymentUseCaseProvider,
              (c9.a_2) this.clientUseCaseProvider,
              this.analyticsProvider,
              this.printingUseCaseProvider);
      // Invoice reads the utils field, placed between interactor and printing.
      this.invoiceViewModelProvider =
          InvoiceViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.utilsProvider,
              this.printingUseCaseProvider);
      this.ordersViewModelProvider =
          OrdersViewModel_Factory.create(
              this.catalogUseCaseProvider,
              this.printingUseCaseProvider);
      this.basketOperationsViewModelProvider =
          BasketOperationsViewModel_Factory.create(
              (c9.a_2) this.accountManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      this.licenseViewModelProvider =
          LicenseViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              this.printingUseCaseProvider);
      // Profile and Report each take only the interactor.
      this.profileViewModelProvider =
          ProfileViewModel_Factory.create((c9.a_2) this.interactorProvider);
      this.reportViewModelProvider =
          ReportViewModel_Factory.create((c9.a_2) this.interactorProvider);
      // The sales interactor is built from secure storage, schedulers and the database, wrapped by
      // w7.c_2.a, and stored in both salesInteractorProvider and the salesInteractor local. Sale
      // uses the local while Comments and ExchangeProduct read the field, so all three see one
      // object.
      c9.a_2 salesInteractor = this.salesInteractorProvider =
          w7.c_2.a(
              InteractorModule_ProvideSalesInteractorFactory.create(
                  interactorModuleParam,
                  this.secureStorageProvider,
                  this.schedulersProvider,
                  this.databaseProvider));
      this.saleViewModelProvider =
          SaleViewModel_Factory.create(
              (c9.a_2) this.interactorProvider,
              salesInteractor,
              (c9.a_2) this.accountManagerProvider,
              this.analyticsProvider);
      this.commentsViewModelProvider =
          CommentsViewModel_Factory.create(this.salesInteractorProvider);
      this.exchangeProductViewModelProvider =
          ExchangeProductViewModel_Factory.create(
              this.salesInteractorProvider,
              (c9.a_2) this.interactorProvider);
      // The product interactor is created inline from secure storage and schedulers only, stored
      // in productInteractorProvider and passed as ProductDetail's first argument; no other
      // statement in initialize2 reads that field.
      this.productDetailViewModelProvider =
          ProductDetailViewModel_Factory.create(
              this.productInteractorProvider =
                  w7.c_2.a(
                      InteractorModule_ProvideProductInteractorFactory.create(
                          interactorModuleParam,
                          this.secureStorageProvider,
                          this.schedulersProvider)),
              this.utilsProvider);
      // ReturnsConfirm takes only the catalog use case.
      this.returnsConfirmViewModelProvider =
          ReturnsConfirmViewModel_Factory.create(this.catalogUseCaseProvider);
      // Selection and Scanner are the two readers of deviceManagerProvider, and both cast it.
      this.selectionViewModelProvider =
          SelectionViewModel_Factory.create(
              (c9.a_2) this.deviceManagerProvider,
              (c9.a_2) this.interactorProvider,
              this.utilsProvider);
      // Scanner is the last provider built before the view model map. The map in the next
      // statement copies each listed field's current value, so any provider it lists must be
      // assigned above it or before initialize2 runs. Assigning a listed field after the map would
      // leave the map holding the earlier value.
      this.scannerViewModelProvider =
          ScannerViewModel_Factory.create((c9.a_2) this.deviceManagerProvider);
      // The view model factory is backed by a map from each view model class to its provider.
      this.viewModelFactoryProvider =
          w7.c_2.a(
              ViewModelFactory_Factory.create(
                  this.viewModelMapProvider =
                      w7.g_2.b(110)
                          .c(ClientDetailViewModel.class, this.clientDetailViewModelProvider)
                          .c(PickupViewModel.class, this.pickupViewModelProvider)
                          .c(PaidOrderVerificationViewModel.class, this.paidOrderVerificationViewModelProvider)
                          .c(StatisticsViewModel.class, this.statisticsViewModelProvider)
                          .c(TicketViewModel.class, this.ticketViewModelProvider)
                          .c(CacheViewModel.class, this.cacheViewModelProvider)
                          .c(SettingViewModel.class, this.settingViewModelProvider)
                          .c(BasketCountViewModel.class, this.basketCountViewModelProvider)
                          .c(CallVerifyViewModel.class, this.callVerifyViewModelProvider)
                          .c(CashBoxViewModel.class, this.cashBoxViewModelProvider)
                          .c(ClientChangeViewModel.class, this.clientChangeViewModelProvider)
                          .c(MarkdownViewModel.class, this.markdownViewModelProvider)
                          .c(ShopSelectViewModel.class, this.shopSelectViewModelProvider)
                          .c(ToolbarViewModel.class, this.toolbarViewModelProvider)
                          .c(CrossSalesViewModel.class, this.crossSalesViewModelProvider)
                          .c(SuggestViewModel.class, this.suggestViewModelProvider)
                          .c(LoginViewModel.class, this.loginViewModelProvider)
                          .c(AddressSearchViewModel.class, this.addressSearchViewModelProvider)
                          .c(SearchViewModel.class, this.searchViewModelProvider)
                          .c(OfferViewModel.class, this.offerViewModelProvider)
                          .c(DeliveryScreenViewModel.class, this.deliveryScreenViewModelProvider)
                          .c(LayoutScanViewModel.class, this.layoutScanViewModelProvider)
                          .c(PriceTagViewModel.class, this.priceTagViewModelProvider)
                          .c(PriceTagPrintViewModel.class, this.priceTagPrintViewModelProvider)
                          .c(PriceTagsViewModel.class, this.priceTagsViewModelProvider)
                          .c(SearchFiltersViewModel.class, this.searchFiltersViewModelProvider)
                          .c(SyncViewModel.class, this.syncViewModelProvider)
                          .c(DashboardViewModel.class, this.dashboardViewModelProvider)
                          .c(ComparisonViewModel.class, this.comparisonViewModelProvider)
                          .c(LayoutViewModel.class, this.layoutViewModelProvider)
                          .c(UploadViewModel.class, this.uploadViewModelProvider)
                          .c(LayoutRecommendationsViewModel.class, this.layoutRecommendationsViewModelProvider)
                          .c(PrintLayoutViewModel.class, this.printLayoutViewModelProvider)
                          .c(PersonalDataViewModel.class, this.personalDataViewModelProvider)
                          .c(InventoryDetailViewModel.class, this.inventoryDetailViewModelProvider)
                          .c(InventoryViewModel.class, this.inventoryViewModelProvider)
                          .c(InstallationFormViewModel.class, this.installationFormViewModelProvider)
                          .c(SysaNixViewModel.class, this.sysaNixViewModelProvider)
                          .c(CheckoutViewModel.class, this.checkoutViewModelProvider)
                          .c(CreditPresenter.class, this.creditPresenterProvider)
                          .c(AddressViewModel.class, this.addressViewModelProvider)
                          .c(CreditOfferDetailViewModel.class, this.creditOfferDetailViewModelProvider)
                          .c(PaymentViewModel.class, this.paymentViewModelProvider)
                          .c(SelvoFenViewModel.class, this.selvoFenViewModelProvider)
                          .c(FendaBexViewModel.class, this.fendaBexViewModelProvider)
                          .c(BundlesViewModel.class, this.bundlesViewModelProvider)
                          .c(RecipientPresenter.class, this.recipientPresenterProvider)
                          .c(LorlaVelPresenter.class, this.lorlaVelPresenterProvider)
                          .c(PrintInvoicePresenter.class, this.printInvoicePresenterProvider)
                          .c(ThirdStepViewModel.class, this.thirdStepViewModelProvider)
                          .c(InstallationPresenter.class, this.installationPresenterProvider)
                          .c(DeliveryShipmentPresenter.class, this.deliveryShipmentPresenterProvider)
                          .c(NewTalriNorViewModel.class, this.newTalriNorViewModelProvider)
                          .c(SearchProductPresenter.class, this.searchProductPresenterProvider)
                          .c(ProgressViewModel.class, this.progressViewModelProvider)
                          .c(DialogPresenter.class, this.dialogPresenterProvider)
                          .c(RemainsViewModel.class, this.remainsViewModelProvider)
                          .c(ConsultViewModel.class, this.consultViewModelProvider)
                          .c(BasketViewModel.class, this.basketViewModelProvider)
                          .c(PaymentPresenter.class, this.paymentPresenterProvider)
                          .c(ProductsFilterViewModel.class, this.productsFilterViewModelProvider)
                          .c(AccessoriesViewModel.class, this.accessoriesViewModelProvider)
                          .c(ProductStatusViewModel.class, this.productStatusViewModelProvider)
                          .c(ShareViewModel.class, this.shareViewModelProvider)
                          .c(RaldaRiaViewModel.class, this.raldaRiaViewModelProvider)
                          .c(GiftCardViewModel.class, this.giftCardViewModelProvider)
                          .c(CartServicesViewModel.class, this.cartServicesViewModelProvider)
                          .c(CheckoutSummaryViewModel.class, this.checkoutSummaryViewModelProvider)
                          .c(MiteDorViewModel.class, this.miteDorViewModelProvider)
                          .c(CreditPickupViewModel.class, this.creditPickupViewModelProvider)
                          .c(ObtainCreditViewModel.class, this.obtainCreditViewModelProvider)
                          .c(CreditCounterOffersViewModel.class, this.creditCounterOffersViewModelProvider)
                          .c(CreditProductsViewModel.class, this.creditProductsViewModelProvider)
                          .c(TalriNorViewModel.class, this.talriNorViewModelProvider)
                          .c(LanvaRelViewModel.class, this.lanvaRelViewModelProvider)
                          .c(QrPaymentViewModel.class, this.qrPaymentViewModelProvider)
                          .c(FiscalCheckViewModel.class, this.fiscalCheckViewModelProvider)
                          .c(TradeInViewModel.class, this.tradeInViewModelProvider)
                          .c(InstallmentViewModel.class, this.installmentViewModelProvider)
                          .c(ClientSearchViewModel.class, this.clientSearchViewModelProvider)
                          .c(InsuranceConfirmViewModel.class, this.insuranceConfirmViewModelProvider)
                          .c(InsuranceViewModel.class, this.insuranceViewModelProvider)
                          .c(PaidOrderViewModel.class, this.paidOrderViewModelProvider)
                          .c(InstallmentPaidOrderViewModel.class, this.installmentPaidOrderViewModelProvider)
                          .c(DeliveryCheckoutViewModel.class, this.deliveryCheckoutViewModelProvider)
                          .c(EditProfileViewModel.class, this.editProfileViewModelProvider)
                          .c(FilterViewModel.class, this.filterViewModelProvider)
                          .c(GiftCardHistoryViewModel.class, this.giftCardHistoryViewModelProvider)
                          .c(ProductInfoViewModel.class, this.productInfoViewModelProvider)
                          .c(AddProductToBasketViewModel.class, this.addProductToBasketViewModelProvider)
                          .c(BottomSheetViewModel.class, this.bottomSheetViewModelProvider)
                          .c(PartsViewModel.class, this.partsViewModelProvider)
                          .c(AddPacketViewModel.class, this.addPacketViewModelProvider)
                          .c(BankLinkViewModel.class, this.bankLinkViewModelProvider)
                          .c(TerminalViewModel.class, this.terminalViewModelProvider)
                          .c(DeliveryViewModel.class, this.deliveryViewModelProvider)
                          .c(RatingViewModel.class, this.ratingViewModelProvider)
                          .c(InvoiceViewModel.class, this.invoiceViewModelProvider)
                          .c(OrdersViewModel.class, this.ordersViewModelProvider)
                          .c(BasketOperationsViewModel.class, this.basketOperationsViewModelProvider)
                          .c(LicenseViewModel.class, this.licenseViewModelProvider)
                          .c(ProfileViewModel.class, this.profileViewModelProvider)
                          .c(ReportViewModel.class, this.reportViewModelProvider)
                          .c(SaleViewModel.class, this.saleViewModelProvider)
                          .c(CommentsViewModel.class, this.commentsViewModelProvider)
                          .c(ExchangeProductViewModel.class, this.exchangeProductViewModelProvider)
                          .c(ProductDetailViewModel.class, this.productDetailViewModelProvider)
                          .c(ReturnsConfirmViewModel.class, this.returnsConfirmViewModelProvider)
                          .c(SelectionViewModel.class, this.selectionViewModelProvider)
                          .c(ScannerViewModel.class, this.scannerViewModelProvider)
                          .b()));
      // The resource manager and event bus are created after the map and the view model factory,
      // and nothing above reads them; both are wrapped by w7.c_2.a, and the resource manager
      // reuses contextProvider.
      this.resourceManagerProvider =
          w7.c_2.a(AppModule_ProvideResourceManagerFactory.create(appModuleParam, this.contextProvider));
      this.eventBusProvider =
          w7.c_2.a(AppModule_ProvideEventBusFactory.create(appModuleParam));
    }

    /**
     * Fills AssistantApplication's injectable members through AssistantInjector's static methods
     * and returns the same instance it received. Each field is dereferenced with get() here, so
     * analyticsProvider, localStorageProvider and authUseCaseProvider must be assigned before this
     * runs, or the call throws NullPointerException.
     */
    private AssistantApplication injectApplication(AssistantApplication instance) {
      // The Android injector is built by androidInjector() on each call rather than read from a
      // stored field.
      AssistantInjector.injectAndroidInjector(instance, androidInjector());
      // The values are fetched with get() at the moment of injection, after initialize2 has wired
      // the providers they come from.
      AssistantInjector.injectAnalytics(instance, analyticsProvider.get());
      // localStorageProvider is not assigned in initialize2, so it has to be set by the time
      // injection happens.
      AssistantInjector.injectLocalStorage(instance, localStorageProvider.get());
      AssistantInjector.injectAuthUseCase(instance, authUseCaseProvider.get());
      // Preferences come from a static call on AppModule_ProvidePreferencesFactory with the
      // component's appModule field, not from a stored c9.a_2 provider.
      AssistantInjector.injectPreferences(instance, AppModule_ProvidePreferencesFactory.providePreferences(appModule));
      return instance;
    }

    /**
     * Passes activityInjectorMap() and Collections.emptyMap() to dagger.android.b_2.a.
     * activityInjectorMap() is called each time this method runs, and the second argument is an
     * immutable empty map.
     */
    private DispatchingAndroidInjector<Object> androidInjector() {
      return dagger.android.b_2.a(activityInjectorMap(), Collections.emptyMap());
    }
  }

}
