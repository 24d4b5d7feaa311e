/*
 * Wires dependencies into the app's activities, fragments, dialogs and its messaging service.
 * AppComponentImpl keeps one field per injectable class, each wrapping that class's subcomponent
 * factory, and activityInjectors turns those fields into a lookup keyed by the exact class object;
 * the component also injects AssistantApplication itself. Each nested injector is built with a
 * reference to AppComponentImpl and, when inject is called on an object that already exists,
 * writes fields into it through a static members-injector helper. The injectors fetch their values
 * from the parent's static accessors at inject time, not when the injector is built, so every
 * injection reflects the parent's state at that moment.
 */
package app.di;

import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModelProvider;
import exchange.ExchangeFragment;
import exchange.ExchangeFragmentMembersInjector;
import feedback.FeedbackFragment;
import feedback.FeedbackFragmentMembersInjector;
import home.HomeFragment;
import home.HomeFragmentMembersInjector;
import internetorderui.RaldaRiaActivityMembersInjector;
import java.util.Map;
import messages.MessagesFragment;
import messages.MessagesFragmentMembersInjector;
import messaging.CloudMessagingServiceMembersInjector;
import modules.AppModulePreferencesFactory;
import app.di2.CloudMessagingServiceSubcomponent;
import modules.ExchangeFragmentSubcomponent;
import modules.FeedbackFragmentSubcomponent;
import modules.HomeFragmentSubcomponent;
import modules.MessagesFragmentSubcomponent;
import modules.NewsFragmentSubcomponent;
import modules.OnboardingFragmentSubcomponent;
import modules.ReturnsFragmentSubcomponent;
import monobankinjectors.BindDialogFragmentSubcomponent;
import monobankinjectors.RalbeviaClientDetailActivitySubcomponent;
import monobankui.RalbeviaClientDetailActivityMembersInjector;
import product.detail.view.Navigator;
import news.NewsFragment;
import news.NewsFragmentMembersInjector;
import onboarding.OnboardingFragment;
import onboarding.ScreenMembersInjector;
import orderinjectors.RaldaRiaActivitySubcomponent;
import orderinjectors.PaidOrderActivitySubcomponent;
import orderinjectors.PaidOrderVerificationActivitySubcomponent;
import paidorderui.PaidOrderActivityMembersInjector;
import app.di.preorder.PreorderActivitySubcomponent;
import preorderui.PreorderActivityMembersInjector;
import protectioninjectors.CyneVexActivitySubcomponent;
import protectionui.CyneVexActivityMembersInjector;
import repository.AuthRepository;
import repository.DeviceRepository;
import repository.NotificationsRepository;
import returns.ReturnsFragment;
import app.di.order.ViewModelFactoryInjector;
import ua.lanlefen.digitalassistant.AssistantApplication;
import ua.lanlefen.digitalassistant.foreground.CloudMessagingService;
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity;
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity;
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity;
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity;
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity;
import ua.lanlefen.digitalassistant.presentation.screens.installation.InstallationActivity;
import ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity;
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity;
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity;
import ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.welveZa.WelveZaActivity;
import ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity;
import ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity;
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity;
import ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity;
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity;
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity;
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity;
import ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity;
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity;
import ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity;
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity;
import ua.lanlefen.preorder.presentation.PreorderActivity;
import ua.lanlefen.presentation.RaldaRiaActivity;
import ua.lanlefen.presentation.paid_order.PaidOrderActivity;
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity;
import ua.lanlefen.product_protection.presentation.CyneVexActivity;
import verificationui.PaidOrderVerificationActivityMembersInjector;
import app.di.wallet.BindDialogFragment;
import app.di.wallet.WalletFieldInjector;

/**
 * The nested types are private, so code outside this class cannot name AppComponentImpl or any
 * injector directly; renaming or reshaping a nested type only touches code inside this class.
 */
public final class DaggerAppComponent {

  /**
   * Root component and the shared state behind every nested injector. It stores the per-class
   * factory fields and appModule, and its static accessors such as
   * getActivityViewModelProvider(component) are what the injectors call with their saved parent to
   * fetch dependencies. Because the injectors keep this object rather than copies of its values, a
   * change in what an accessor returns shows up in later injections.
   */
  private static final class AppComponentImpl implements AssistantComponent {
    /**
     * These factory fields are not final, so they start as null and must be assigned before
     * activityInjectors runs; that method reads each field when it is called, and a field still
     * unset would be handed to the map builder as null. Each field's generic type names the exact
     * subcomponent factory it wraps.
     */
    private c9.a_2<app.di2.RecipientActivitySubcomponent.Factory> recipientActivitySubcomponentFactoryProvider;
    /**
     * Paired in activityInjectors with layouthistory.HistoryFragment, whose package differs from
     * this field's name, so trace it by the field name rather than by the package.
     */
    private c9.a_2<modules.HistoryFragmentSubcomponent.Factory> historyFragmentSubcomponentFactoryProvider;
    /**
     * Paired with CyneVexActivity; CyneVexInjector further down is the type that implements this
     * subcomponent.
     */
    private c9.a_2<CyneVexActivitySubcomponent.Factory> cyneVexActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.LorlaVelActivitySubcomponent.Factory> lorlaVelActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ConfirmDialogFragmentSubcomponent.Factory> confirmDialogFragmentSubcomponentFactoryProvider;
    /**
     * Paired with RalbeviaClientDetailActivity; RalbeviaClientDetailInjector further down
     * implements this subcomponent.
     */
    private c9.a_2<RalbeviaClientDetailActivitySubcomponent.Factory> ralbeviaClientDetailActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.InstallationServiceDetailActivitySubcomponent.Factory> installationServiceDetailActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.CameraFragmentSubcomponent.Factory> cameraFragmentSubcomponentFactoryProvider;
    /**
     * The factory type comes from monobankinjectors while its key in activityInjectors is
     * app.di.wallet.BindDialogFragment; BindDialogFragmentInjector further down implements the
     * subcomponent.
     */
    private c9.a_2<BindDialogFragmentSubcomponent.Factory> bindDialogFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.VeldarelActivitySubcomponent.Factory> veldarelActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.PaymentFragmentSubcomponent.Factory> paymentFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.NewTalriNorActivitySubcomponent.Factory> newTalriNorActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CreditPaymentSettingsActivitySubcomponent.Factory> creditPaymentSettingsActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.PaymentMethodsFragmentSubcomponent.Factory> paymentMethodsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.DeliveryActivitySubcomponent.Factory> deliveryActivitySubcomponentFactoryProvider;
    /**
     * Keyed to clientsearch.ClientSearchFragment, a class separate from ClientSearchActivity, so
     * this entry and the activity's entry are two different keys and never replace each other.
     */
    private c9.a_2<modules.ClientSearchFragmentSubcomponent.Factory> clientSearchFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CreditAbovePermissibleActivitySubcomponent.Factory> creditAbovePermissibleActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ProductListFragmentSubcomponent.Factory> productListFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.InvoiceActivitySubcomponent.Factory> invoiceActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.CreditFragmentSubcomponent.Factory> creditFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CheckPdfActivitySubcomponent.Factory> checkPdfActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.BonusCardFragmentSubcomponent.Factory> bonusCardFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.InstallationActivitySubcomponent.Factory> installationActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ShiftFragmentSubcomponent.Factory> shiftFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.NotificationsActivitySubcomponent.Factory> notificationsActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.CashierFragmentSubcomponent.Factory> cashierFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.SearchFiltersActivitySubcomponent.Factory> searchFiltersActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ReportsFragmentSubcomponent.Factory> reportsFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.SignatureActivitySubcomponent.Factory> signatureActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.TasksFragmentSubcomponent.Factory> tasksFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.PersonalDataAgreementActivitySubcomponent.Factory> personalDataAgreementActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.PriceTagsFragmentSubcomponent.Factory> priceTagsFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.SuccessfulPriceTagPrintActivitySubcomponent.Factory> successfulPriceTagPrintActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.PriceTagPrintFragmentSubcomponent.Factory> priceTagPrintFragmentSubcomponentFactoryProvider;
    /**
     * Keyed to JaltaraActivity; the field for planograms.JaltaraFragment is separate because the
     * two are distinct classes and so distinct map keys.
     */
    private c9.a_2<modules.JaltaraActivitySubcomponent.Factory> jaltaraActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.PrintersFragmentSubcomponent.Factory> printersFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.InspectionReportActivitySubcomponent.Factory> inspectionReportActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ConsentFragmentSubcomponent.Factory> consentFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.MiteDorActivitySubcomponent.Factory> miteDorActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.CategoriesFragmentSubcomponent.Factory> categoriesFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.GiftCardsActivitySubcomponent.Factory> giftCardsActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.SubcategoriesFragmentSubcomponent.Factory> subcategoriesFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CartFragmentSubcomponent.Factory> cartFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.FiltersFragmentSubcomponent.Factory> filtersFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CheckoutFragmentSubcomponent.Factory> checkoutFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.ProductDetailFragmentSubcomponent.Factory> productDetailFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.PinFragmentSubcomponent.Factory> pinFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CatalogFragmentSubcomponent.Factory> catalogFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.SeldenixFragmentSubcomponent.Factory> seldenixFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.StoreFragmentSubcomponent.Factory> storeFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.AccessoriesFragmentSubcomponent.Factory> accessoriesFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.PromotionsFragmentSubcomponent.Factory> promotionsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.WarrantyFragmentSubcomponent.Factory> warrantyFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.GiftsFragmentSubcomponent.Factory> giftsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CharacteristicsFragmentSubcomponent.Factory> characteristicsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.OrderFragmentSubcomponent.Factory> orderFragmentSubcomponentFactoryProvider;
    /**
     * Keyed to planograms.JaltaraFragment, not to JaltaraActivity, which has its own field above.
     */
    private c9.a_2<modules.JaltaraFragmentSubcomponent.Factory> jaltaraFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.OrderListFragmentSubcomponent.Factory> orderListFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.AvailabilityFragmentSubcomponent.Factory> availabilityFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.ScannerActivitySubcomponent.Factory> scannerActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.StockFragmentSubcomponent.Factory> stockFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.PricesFragmentSubcomponent.Factory> pricesFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.CompetitorsActivitySubcomponent.Factory> competitorsActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ComparisonFragmentSubcomponent.Factory> comparisonFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.AnalogsFragmentSubcomponent.Factory> analogsFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.RemainsActivitySubcomponent.Factory> remainsActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ReviewsFragmentSubcomponent.Factory> reviewsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.KitsFragmentSubcomponent.Factory> kitsFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.BasketListActivitySubcomponent.Factory> basketListActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.ClientInfoFragmentSubcomponent.Factory> clientInfoFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.InstallmentsFragmentSubcomponent.Factory> installmentsFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.ServiceDetailActivitySubcomponent.Factory> serviceDetailActivitySubcomponentFactoryProvider;
    private c9.a_2<modules.BonusesFragmentSubcomponent.Factory> bonusesFragmentSubcomponentFactoryProvider;
    private c9.a_2<modules.LoanFragmentSubcomponent.Factory> loanFragmentSubcomponentFactoryProvider;
    private c9.a_2<app.di2.TechnicalSettingsActivitySubcomponent.Factory> technicalSettingsActivitySubcomponentFactoryProvider;
    /**
     * Final, so it is fixed once the component exists; CloudMessagingServiceInjector reads it
     * directly, not through an accessor, to produce preferences on every injection of the service.
     */
    private final app.di2.AppModule appModule;

    // Maps every injectable class to the provider of its subcomponent factory.
    private Map<Class<?>, c9.a_2<AndroidInjector.Factory<?>>> activityInjectors() {
      // Keys are Class objects, and Class.equals is identity, so an instance whose runtime class
      // is a subclass of, say, MainActivity would not match the MainActivity.class entry; each
      // concrete class needs its own entry. Example: a CartFragment instance has getClass() equal
      // to cart.CartFragment.class, which is paired with cartFragmentSubcomponentFactoryProvider.
      // Each class literal appears once, so each key has a single factory. Adding a screen in the
      // shown pattern takes a factory field above, an entry here and an injector type like those
      // below.
      return w7.f_2.b(131).c(MainActivity.class, mainActivitySubcomponentFactoryProvider)
          .c(SplashActivity.class, splashActivitySubcomponentFactoryProvider)
          .c(ScannerActivity.class, scannerActivitySubcomponentFactoryProvider)
          .c(CompetitorsActivity.class, competitorsActivitySubcomponentFactoryProvider)
          .c(RemainsActivity.class, remainsActivitySubcomponentFactoryProvider)
          .c(BasketListActivity.class, basketListActivitySubcomponentFactoryProvider)
          .c(ServiceDetailActivity.class, serviceDetailActivitySubcomponentFactoryProvider)
          .c(TechnicalSettingsActivity.class, technicalSettingsActivitySubcomponentFactoryProvider)
          .c(ClientChangeActivity.class, clientChangeActivitySubcomponentFactoryProvider)
          .c(CashConfirmActivity.class, cashConfirmActivitySubcomponentFactoryProvider)
          .c(QrPaymentActivity.class, qrPaymentActivitySubcomponentFactoryProvider)
          .c(TerminalActivity.class, terminalActivitySubcomponentFactoryProvider)
          .c(PartsPaymentActivity.class, partsPaymentActivitySubcomponentFactoryProvider)
          .c(WelveZaActivity.class, welveZaActivitySubcomponentFactoryProvider)
          .c(BonusesConfirmActivity.class, bonusesConfirmActivitySubcomponentFactoryProvider)
          .c(LocationChoiceActivity.class, locationChoiceActivitySubcomponentFactoryProvider)
          .c(ClientCreateActivity.class, clientCreateActivitySubcomponentFactoryProvider)
          .c(ClientSearchActivity.class, clientSearchActivitySubcomponentFactoryProvider)
          .c(NorleLinActivity.class, norleLinActivitySubcomponentFactoryProvider)
          .c(RenriRoActivity.class, renriRoActivitySubcomponentFactoryProvider)
          .c(CreditOfferDetailActivity.class, creditOfferDetailActivitySubcomponentFactoryProvider)
          .c(InsuranceActivity.class, insuranceActivitySubcomponentFactoryProvider)
          .c(InsuranceConfirmActivity.class, insuranceConfirmActivitySubcomponentFactoryProvider)
          .c(SuccessfulDocumentActivity.class, successfulDocumentActivitySubcomponentFactoryProvider)
          .c(RecipientActivity.class, recipientActivitySubcomponentFactoryProvider)
          .c(LorlaVelActivity.class, lorlaVelActivitySubcomponentFactoryProvider)
          .c(InstallationServiceDetailActivity.class, installationServiceDetailActivitySubcomponentFactoryProvider)
          .c(VeldarelActivity.class, veldarelActivitySubcomponentFactoryProvider)
          .c(NewTalriNorActivity.class, newTalriNorActivitySubcomponentFactoryProvider)
          .c(CreditPaymentSettingsActivity.class, creditPaymentSettingsActivitySubcomponentFactoryProvider)
          .c(DeliveryActivity.class, deliveryActivitySubcomponentFactoryProvider)
          .c(CreditAbovePermissibleActivity.class, creditAbovePermissibleActivitySubcomponentFactoryProvider)
          .c(InvoiceActivity.class, invoiceActivitySubcomponentFactoryProvider)
          .c(CheckPdfActivity.class, checkPdfActivitySubcomponentFactoryProvider)
          .c(InstallationActivity.class, installationActivitySubcomponentFactoryProvider)
          .c(NotificationsActivity.class, notificationsActivitySubcomponentFactoryProvider)
          .c(SearchFiltersActivity.class, searchFiltersActivitySubcomponentFactoryProvider)
          .c(SignatureActivity.class, signatureActivitySubcomponentFactoryProvider)
          .c(PersonalDataAgreementActivity.class, personalDataAgreementActivitySubcomponentFactoryProvider)
          .c(SuccessfulPriceTagPrintActivity.class, successfulPriceTagPrintActivitySubcomponentFactoryProvider)
          .c(JaltaraActivity.class, jaltaraActivitySubcomponentFactoryProvider)
          .c(InspectionReportActivity.class, inspectionReportActivitySubcomponentFactoryProvider)
          .c(MiteDorActivity.class, miteDorActivitySubcomponentFactoryProvider)
          .c(GiftCardsActivity.class, giftCardsActivitySubcomponentFactoryProvider)
          .c(cart.CartFragment.class, cartFragmentSubcomponentFactoryProvider)
          .c(checkout.CheckoutFragment.class, checkoutFragmentSubcomponentFactoryProvider)
          .c(product.detail.view.ProductDetailFragment.class, productDetailFragmentSubcomponentFactoryProvider)
          .c(fragment.CatalogFragment.class, catalogFragmentSubcomponentFactoryProvider)
          .c(seldenix.SeldenixFragment.class, seldenixFragmentSubcomponentFactoryProvider)
          .c(accessories.AccessoriesFragment.class, accessoriesFragmentSubcomponentFactoryProvider)
          .c(warranty.WarrantyFragment.class, warrantyFragmentSubcomponentFactoryProvider)
          .c(characteristics.CharacteristicsFragment.class, characteristicsFragmentSubcomponentFactoryProvider)
          .c(order.OrderFragment.class, orderFragmentSubcomponentFactoryProvider)
          .c(orderlist.OrderListFragment.class, orderListFragmentSubcomponentFactoryProvider)
          .c(stock.StockFragment.class, stockFragmentSubcomponentFactoryProvider)
          .c(comparison.ComparisonFragment.class, comparisonFragmentSubcomponentFactoryProvider)
          .c(app.reviews.ReviewsFragment.class, reviewsFragmentSubcomponentFactoryProvider)
          .c(clientinfo.ClientInfoFragment.class, clientInfoFragmentSubcomponentFactoryProvider)
          .c(bonuses.BonusesFragment.class, bonusesFragmentSubcomponentFactoryProvider)
          .c(settings.SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider)
          .c(creditdialog.CreditDialogFragment.class, creditDialogFragmentSubcomponentFactoryProvider)
          .c(creditterms.CreditTermsFragment.class, creditTermsFragmentSubcomponentFactoryProvider)
          .c(creditbanks.CreditBanksFragment.class, creditBanksFragmentSubcomponentFactoryProvider)
          .c(app.di.main.BasketFragment.class, basketFragmentSubcomponentFactoryProvider)
          .c(basketdialog.BasketDialogFragment.class, basketDialogFragmentSubcomponentFactoryProvider)
          .c(basketitem.BasketItemFragment.class, basketItemFragmentSubcomponentFactoryProvider)
          .c(clientlist.ClientListFragment.class, clientListFragmentSubcomponentFactoryProvider)
          .c(clientdetail.ClientDetailFragment.class, clientDetailFragmentSubcomponentFactoryProvider)
          .c(documents.DocumentsFragment.class, documentsFragmentSubcomponentFactoryProvider)
          .c(clientform.ClientFormFragment.class, clientFormFragmentSubcomponentFactoryProvider)
          .c(deliveryaddress.DeliveryAddressFragment.class, deliveryAddressFragmentSubcomponentFactoryProvider)
          .c(deliverydate.DeliveryDateFragment.class, deliveryDateFragmentSubcomponentFactoryProvider)
          .c(deliverydialog.DeliveryDialogFragment.class, deliveryDialogFragmentSubcomponentFactoryProvider)
          .c(services.ServicesFragment.class, servicesFragmentSubcomponentFactoryProvider)
          .c(scanresult.ScanResultFragment.class, scanResultFragmentSubcomponentFactoryProvider)
          .c(search.SearchFragment.class, searchFragmentSubcomponentFactoryProvider)
          .c(layouthistory.HistoryFragment.class, historyFragmentSubcomponentFactoryProvider)
          .c(dialogs.ConfirmDialogFragment.class, confirmDialogFragmentSubcomponentFactoryProvider)
          .c(camera.CameraFragment.class, cameraFragmentSubcomponentFactoryProvider)
          .c(payment.PaymentFragment.class, paymentFragmentSubcomponentFactoryProvider)
          .c(auth.AuthFragment.class, authFragmentSubcomponentFactoryProvider)
          .c(paymentmethods.PaymentMethodsFragment.class, paymentMethodsFragmentSubcomponentFactoryProvider)
          .c(clientsearch.ClientSearchFragment.class, clientSearchFragmentSubcomponentFactoryProvider)
          .c(productlist.ProductListFragment.class, productListFragmentSubcomponentFactoryProvider)
          .c(credit.CreditFragment.class, creditFragmentSubcomponentFactoryProvider)
          .c(bonuscard.BonusCardFragment.class, bonusCardFragmentSubcomponentFactoryProvider)
          .c(shift.ShiftFragment.class, shiftFragmentSubcomponentFactoryProvider)
          .c(cashier.CashierFragment.class, cashierFragmentSubcomponentFactoryProvider)
          .c(reports.ReportsFragment.class, reportsFragmentSubcomponentFactoryProvider)
          .c(tasks.TasksFragment.class, tasksFragmentSubcomponentFactoryProvider)
          .c(pricetags.PriceTagsFragment.class, priceTagsFragmentSubcomponentFactoryProvider)
          .c(pricetagprint.PriceTagPrintFragment.class, priceTagPrintFragmentSubcomponentFactoryProvider)
          .c(printers.PrintersFragment.class, printersFragmentSubcomponentFactoryProvider)
          .c(consent.ConsentFragment.class, consentFragmentSubcomponentFactoryProvider)
          .c(categories.CategoriesFragment.class, categoriesFragmentSubcomponentFactoryProvider)
          .c(subcategories.SubcategoriesFragment.class, subcategoriesFragmentSubcomponentFactoryProvider)
          .c(filters.FiltersFragment.class, filtersFragmentSubcomponentFactoryProvider)
          .c(login.LoginFragment.class, loginFragmentSubcomponentFactoryProvider)
          .c(pin.PinFragment.class, pinFragmentSubcomponentFactoryProvider)
          .c(profile.ProfileFragment.class, profileFragmentSubcomponentFactoryProvider)
          .c(store.StoreFragment.class, storeFragmentSubcomponentFactoryProvider)
          .c(promotions.PromotionsFragment.class, promotionsFragmentSubcomponentFactoryProvider)
          .c(gifts.GiftsFragment.class, giftsFragmentSubcomponentFactoryProvider)
          .c(inventory.InventoryFragment.class, inventoryFragmentSubcomponentFactoryProvider)
          .c(planograms.JaltaraFragment.class, jaltaraFragmentSubcomponentFactoryProvider)
          .c(availability.AvailabilityFragment.class, availabilityFragmentSubcomponentFactoryProvider)
          .c(prices.PricesFragment.class, pricesFragmentSubcomponentFactoryProvider)
          .c(analogs.AnalogsFragment.class, analogsFragmentSubcomponentFactoryProvider)
          .c(kits.KitsFragment.class, kitsFragmentSubcomponentFactoryProvider)
          .c(installments.InstallmentsFragment.class, installmentsFragmentSubcomponentFactoryProvider)
          .c(loans.LoanFragment.class, loanFragmentSubcomponentFactoryProvider)
          .c(loandialog.LoanDialogFragment.class, loanDialogFragmentSubcomponentFactoryProvider)
          .c(inspection.InspectionFragment.class, inspectionFragmentSubcomponentFactoryProvider)
          .c(insuranceoffers.InsuranceOffersFragment.class, insuranceOffersFragmentSubcomponentFactoryProvider)
          .c(shipping.ShippingFragment.class, shippingFragmentSubcomponentFactoryProvider)
          .c(receipts.ReceiptsFragment.class, receiptsFragmentSubcomponentFactoryProvider)
          .c(ReturnsFragment.class, returnsFragmentSubcomponentFactoryProvider)
          .c(ExchangeFragment.class, exchangeFragmentSubcomponentFactoryProvider)
          .c(FeedbackFragment.class, feedbackFragmentSubcomponentFactoryProvider)
          .c(NewsFragment.class, newsFragmentSubcomponentFactoryProvider)
          .c(MessagesFragment.class, messagesFragmentSubcomponentFactoryProvider)
          .c(OnboardingFragment.class, onboardingFragmentSubcomponentFactoryProvider)
          .c(HomeFragment.class, homeFragmentSubcomponentFactoryProvider)
          .c(CloudMessagingService.class, cloudMessagingServiceSubcomponentFactoryProvider)
          .c(RaldaRiaActivity.class, raldaRiaActivitySubcomponentFactoryProvider)
          .c(PaidOrderVerificationActivity.class, paidOrderVerificationActivitySubcomponentFactoryProvider)
          .c(PaidOrderActivity.class, paidOrderActivitySubcomponentFactoryProvider)
          .c(PreorderActivity.class, preorderActivitySubcomponentFactoryProvider)
          .c(CyneVexActivity.class, cyneVexActivitySubcomponentFactoryProvider)
          .c(RalbeviaClientDetailActivity.class, ralbeviaClientDetailActivitySubcomponentFactoryProvider)
          .c(BindDialogFragment.class, bindDialogFragmentSubcomponentFactoryProvider).a();
    }

    /**
     * Entry point for the application object: it receives an AssistantApplication that already
     * exists and fills its fields through injectAssistantApplication, in the same way that the
     * nested injectors fill objects they did not create.
     */
    @Override
    public void inject(AssistantApplication application) {
      injectAssistantApplication(application);
    }
  }

  /**
   * Injects BindDialogFragment with one view-model factory, through
   * WalletFieldInjector.injectFactory rather than a helper named after the fragment; if the
   * fragment's injected field changes, that helper is the one to edit.
   */
  private static final class BindDialogFragmentInjector implements BindDialogFragmentSubcomponent {
    /**
     * Read on every injection; all dependencies for the fragment are fetched through it when
     * inject runs, not when the injector is built.
     */
    private final AppComponentImpl component;

    private final BindDialogFragmentInjector self = this;

    /**
     * The fragment argument is not kept; component must be the live root component, since every
     * later dependency lookup goes through it.
     */
    private BindDialogFragmentInjector(AppComponentImpl component, BindDialogFragment fragment) {
      this.component = component;
    }

    private BindDialogFragment injectBindDialogFragment(BindDialogFragment instance) {
      // get() is called afresh on each injection, so each fragment receives whatever the
      // accessor's value returns at its own call. The explicit cast narrows that result to
      // ViewModelProvider.Factory; an object of another type would make Java throw
      // ClassCastException here, before anything is written to the fragment.
      WalletFieldInjector.injectFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      // Hands back the same instance it received, now filled in; inject ignores the result.
      return instance;
    }

    /**
     * Must run after the fragment object exists and before any of its code uses the injected
     * factory, which stays unset until this returns.
     */
    @Override
    public void inject(BindDialogFragment fragment) {
      injectBindDialogFragment(fragment);
    }
  }

  /**
   * Injector for RalbeviaClientDetailActivity. Activities are created by the Android system, so
   * the view-model factory can only be supplied by field injection after construction. Only the
   * parent component is kept.
   */
  private static final class RalbeviaClientDetailInjector implements RalbeviaClientDetailActivitySubcomponent {
    private final AppComponentImpl component;

    private final RalbeviaClientDetailInjector self = this;

    private RalbeviaClientDetailInjector(AppComponentImpl component,
        RalbeviaClientDetailActivity activity) {
      this.component = component;
    }

    /**
     * Same steps as injectBindDialogFragment, but the field is written through
     * RalbeviaClientDetailActivityMembersInjector; the activity passed in is the one returned.
     */
    private RalbeviaClientDetailActivity injectRalbeviaClientDetailActivity(
        RalbeviaClientDetailActivity instance) {
      // The factory comes from the same accessor that the fragment injectors use, so this activity
      // and those fragments draw view-model factories from one source on the parent.
      RalbeviaClientDetailActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RalbeviaClientDetailActivity activity) {
      // Nothing is cached between calls, so injecting a second instance of the activity repeats
      // the lookup and the cast in full.
      injectRalbeviaClientDetailActivity(activity);
    }
  }

  /**
   * Injector for CyneVexActivity. It follows the same pattern: one view-model factory
   * field, drawn from the parent component at injection time.
   */
  private static final class CyneVexInjector implements CyneVexActivitySubcomponent {
    private final AppComponentImpl component;

    private final CyneVexInjector self = this;

    /**
     * The activity argument is used only to select this constructor's type; the injector keeps the
     * parent and reads from it later.
     */
    private CyneVexInjector(AppComponentImpl component, CyneVexActivity activity) {
      this.component = component;
    }

    private CyneVexActivity injectCyneVexActivity(
        CyneVexActivity instance) {
      // The factory is fetched, cast and written in one step; if the cast fails, the activity is
      // left without a factory and the exception leaves inject.
      CyneVexActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CyneVexActivity activity) {
      injectCyneVexActivity(activity);
    }
  }

  /**
   * The subcomponent type comes from app.di.preorder while the activity lives in
   * ua.lanlefen.preorder.presentation; this injector joins the two and holds no preorder-specific
   * state.
   */
  private static final class PreorderInjector implements PreorderActivitySubcomponent {
    private final AppComponentImpl component;

    private final PreorderInjector self = this;

    private PreorderInjector(AppComponentImpl component, PreorderActivity activity) {
      this.component = component;
    }

    private PreorderActivity injectPreorderActivity(PreorderActivity instance) {
      // Writes the factory through PreorderActivityMembersInjector, the helper that knows the
      // activity's field; the value comes from the parent's view-model accessor at call time.
      PreorderActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PreorderActivity activity) {
      injectPreorderActivity(activity);
    }
  }

  /**
   * Kept apart from PaidOrderVerificationInjector because activityInjectors keys PaidOrderActivity
   * and PaidOrderVerificationActivity by their exact classes, each with its own factory field.
   */
  private static final class PaidOrderInjector implements PaidOrderActivitySubcomponent {
    private final AppComponentImpl component;

    private final PaidOrderInjector self = this;

    private PaidOrderInjector(AppComponentImpl component, PaidOrderActivity activity) {
      this.component = component;
    }

    private PaidOrderActivity injectPaidOrderActivity(PaidOrderActivity instance) {
      // Fetches and casts the factory on each call; the written value is whatever the parent's
      // accessor yields at that moment.
      PaidOrderActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PaidOrderActivity activity) {
      injectPaidOrderActivity(activity);
    }
  }

  /**
   * Injector for the verification screen; it has the same single-field shape as PaidOrderInjector
   * but its own subcomponent interface from orderinjectors.
   */
  private static final class PaidOrderVerificationInjector implements PaidOrderVerificationActivitySubcomponent {
    private final AppComponentImpl component;

    private final PaidOrderVerificationInjector self = this;

    private PaidOrderVerificationInjector(AppComponentImpl component,
        PaidOrderVerificationActivity activity) {
      this.component = component;
    }

    private PaidOrderVerificationActivity injectPaidOrderVerificationActivity(
        PaidOrderVerificationActivity instance) {
      // The helper comes from the verificationui package, not from the activity's package, so a
      // change to the activity's injected field needs an edit there.
      PaidOrderVerificationActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PaidOrderVerificationActivity activity) {
      injectPaidOrderVerificationActivity(activity);
    }
  }

  /**
   * Injector for RaldaRiaActivity, with a single view-model factory field.
   */
  private static final class RaldaRiaInjector implements RaldaRiaActivitySubcomponent {
    private final AppComponentImpl component;

    private final RaldaRiaInjector self = this;

    /**
     * The activity argument is not stored; later injections read through the saved parent.
     */
    private RaldaRiaInjector(AppComponentImpl component, RaldaRiaActivity activity) {
      this.component = component;
    }

    private RaldaRiaActivity injectRaldaRiaActivity(RaldaRiaActivity instance) {
      // The factory is written through RaldaRiaActivityMembersInjector from internetorderui, while
      // the activity class is ua.lanlefen.presentation.RaldaRiaActivity.
      RaldaRiaActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RaldaRiaActivity activity) {
      injectRaldaRiaActivity(activity);
    }
  }

  /**
   * Injects the messaging service with three repositories and a preferences object; unlike the
   * screen injectors it receives no view-model factory.
   */
  private static final class CloudMessagingServiceInjector implements CloudMessagingServiceSubcomponent {
    private final AppComponentImpl component;

    private final CloudMessagingServiceInjector self = this;

    /**
     * The service argument is not kept; all four values are read through component each time
     * inject runs.
     */
    private CloudMessagingServiceInjector(AppComponentImpl component, CloudMessagingService service) {
      this.component = component;
    }

    private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
      // Writes happen in the order shown; if one lookup or cast throws, the fields written before
      // it stay set and those after it stay unset. The notifications repository comes from its
      // accessor's get() at injection time and is cast to NotificationsRepository.
      CloudMessagingServiceMembersInjector.injectNotificationsRepository(instance,
          (NotificationsRepository) AppComponentImpl.getNotificationsRepositoryProvider(component).get());
      // The auth repository comes from its own accessor on the parent, read at the moment of
      // injection.
      CloudMessagingServiceMembersInjector.injectAuthRepository(instance,
          (AuthRepository) AppComponentImpl.getAuthRepositoryProvider(component).get());
      // The device repository is fetched the same way, after notifications and auth.
      CloudMessagingServiceMembersInjector.injectDeviceRepository(instance,
          (DeviceRepository) AppComponentImpl.getDeviceRepositoryProvider(component).get());
      // Preferences skip the accessor pattern: providePreferences is called with
      // component.appModule on each injection, so appModule must be set by the time the service is
      // injected, and no cast is needed because the factory method's return is passed straight to
      // the helper.
      CloudMessagingServiceMembersInjector.injectPreferences(instance,
          AppModulePreferencesFactory.providePreferences(component.appModule));
      return instance;
    }

    @Override
    public void inject(CloudMessagingService service) {
      injectCloudMessagingService(service);
    }
  }

  private static final class HomeFragmentInjector implements HomeFragmentSubcomponent {
    private final AppComponentImpl component;

    private final HomeFragmentInjector self = this;

    /**
     * The fragment argument is not stored; the parent is the single source of the value written
     * later.
     */
    private HomeFragmentInjector(AppComponentImpl component, HomeFragment fragment) {
      this.component = component;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // The factory comes from the parent's view-model accessor and is written through
      // HomeFragmentMembersInjector at injection time.
      HomeFragmentMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }
  }

  private static final class OnboardingFragmentInjector implements OnboardingFragmentSubcomponent {
    private final AppComponentImpl component;

    private final OnboardingFragmentInjector self = this;

    private OnboardingFragmentInjector(AppComponentImpl component, OnboardingFragment fragment) {
      this.component = component;
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      // The helper used is ScreenMembersInjector rather than one named after OnboardingFragment;
      // edits to the fragment's injected field must go there.
      ScreenMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OnboardingFragment fragment) {
      injectOnboardingFragment(fragment);
    }
  }

  private static final class MessagesFragmentInjector implements MessagesFragmentSubcomponent {
    private final AppComponentImpl component;

    private final MessagesFragmentInjector self = this;

    private MessagesFragmentInjector(AppComponentImpl component, MessagesFragment fragment) {
      this.component = component;
    }

    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      // Same single-field injection as the other fragment injectors; the factory is fetched and
      // cast on each call.
      MessagesFragmentMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(MessagesFragment fragment) {
      injectMessagesFragment(fragment);
    }
  }

  private static final class NewsFragmentInjector implements NewsFragmentSubcomponent {
    private final AppComponentImpl component;

    private final NewsFragmentInjector self = this;

    private NewsFragmentInjector(AppComponentImpl component, NewsFragment fragment) {
      this.component = component;
    }

    /**
     * This fragment gets two fields, unlike the other fragment injectors here: a Navigator and a
     * view-model factory, written in that order.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      // The navigator is the value from getContextProvider(component).get(), cast to Navigator; it
      // is written before the factory, so a failure here leaves the factory field unset.
      NewsFragmentMembersInjector.injectNavigator(instance,
          (Navigator) AppComponentImpl.getContextProvider(component).get());
      // Written after the navigator, from the same view-model accessor that the other injectors
      // use.
      NewsFragmentMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(NewsFragment fragment) {
      injectNewsFragment(fragment);
    }
  }

  private static final class FeedbackFragmentInjector implements FeedbackFragmentSubcomponent {
    private final AppComponentImpl component;

    private final FeedbackFragmentInjector self = this;

    private FeedbackFragmentInjector(AppComponentImpl component, FeedbackFragment fragment) {
      this.component = component;
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      // Writes the factory through FeedbackFragmentMembersInjector; the value is read from the
      // parent when inject runs.
      FeedbackFragmentMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }
  }

  private static final class ExchangeFragmentInjector implements ExchangeFragmentSubcomponent {
    private final AppComponentImpl component;

    private final ExchangeFragmentInjector self = this;

    private ExchangeFragmentInjector(AppComponentImpl component, ExchangeFragment fragment) {
      this.component = component;
    }

    private ExchangeFragment injectExchangeFragment(ExchangeFragment instance) {
      // Same pattern for ExchangeFragment; the cast fails with ClassCastException if the accessor
      // yields another type.
      ExchangeFragmentMembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ExchangeFragment fragment) {
      injectExchangeFragment(fragment);
    }
  }

  /**
   * The subcomponent type comes from the modules package and the fragment from returns, while the
   * helper used below comes from app.di.order.
   */
  private static final class ReturnsFragmentInjector implements ReturnsFragmentSubcomponent {
    private final AppComponentImpl component;

    private final ReturnsFragmentInjector self = this;

    private ReturnsFragmentInjector(AppComponentImpl component, ReturnsFragment fragment) {
      this.component = component;
    }

    private ReturnsFragment injectReturnsFragment(ReturnsFragment instance) {
      // Writes the factory through ViewModelFactoryInjector, a helper not named after
      // ReturnsFragment; changes to the fragment's injected field must be matched there.
      ViewModelFactoryInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ReturnsFragment fragment) {
      // Delegates to injectReturnsFragment and discards the returned instance, as every inject
      // method here does.
      injectReturnsFragment(fragment);
    }
  }
}
