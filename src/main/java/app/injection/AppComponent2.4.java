/*
 * Connects Android screens, dialogs and a messaging service to the objects they need, using
 * dagger.android style injectors. AppComponentImpl is the root. It holds an AppModule and provider
 * fields for injectable classes, and it builds a map from each class literal to the provider of
 * that class's injector factory. Each nested members injector keeps a reference to the root. When
 * its inject method runs, it pulls the needed bindings from the root's provider accessors and
 * passes them to that class's static setter helper. Most injectors set only a
 * ViewModelProvider.Factory; RenroTixFragment also gets a Router, and CloudMessagingService gets
 * three use cases plus a value built from the AppModule.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.AndroidInjector;
import java.util.Map;
import seldenix.accessories.AccessoriesFragment;
import app.accessories.AccessoriesListFragment;
import ua.lanlefen.addtobasket.AddProductToBasketDialog;
import jf.AddToPrintDialog;
import addtoprint.AddToPrintDialogInjector;
import app.valmevo.ValmeVoDialog;
import basket.BasketFragment;
import ui.basketpacket.AddPacketDialog;
import bundles.UpsaleBundlesFragment;
import callverify.CallVerifyFragment;
import app.injection.screen.CashBoxDialog;
import checkoutdelivery.CheckoutDeliveryFragment;
import clientaddress.ClientAddressFragment;
import client.detail.ClientDetailFragment;
import clientedit.ClientEditFragment;
import clientfilter.ClientFilterFragment;
import clienthistory.ClientHistoryFragment;
import client.list.ClientListFragment;
import clientname.ClientNameFragment;
import clientorders.ClientOrdersFragment;
import sysanix.SysaNixFragment;
import clientphone.ClientPhoneFragment;
import app.cma.CmaFragment;
import app.compare.holders.CompareDetailFragment;
import comparison.ui.ComparisonFragment;
import share.cash.ui.ConditionalSharesFragment;
import app.container.ContainerFragment;
import basket2.CreditAbovePermissibleDialog;
import talrinor.TalriNorFragment;
import cyvedex.ui.CyveDexFragment;
import delivery.DeliveryFragment;
import delivery.shipment.DeliveryInBasketDialog;
import delivery.thirdstep.DeliveryThirdStepFragment;
import app.department.DepartmentChoiceFragment;
import discountsshares.DiscountsSharesFragment;
import app.email.ChangeEmailFragment;
import filter.FilterFragment;
import injection.screen.GeneralProductDetailFragment;
import raldaria.RaldaRiaActivityInjector;
import inventory.InventoryFragment;
import app.injection.form.InventoryDetailFragment;
import app.ui.list.InventoryProductsFragment;
import layout.LayoutFragment;
import layoutlist.LayoutListFragment;
import layoutlist.LayoutListFragmentInjector;
import app.ui.selection.LayoutPickerFragment;
import layoutpicker.LayoutPickerFragmentInjector;
import app.renrotix.RenroTixFragment;
import renrotix.RenroTixFragmentInjector;
import layout.recommendation.LayoutRecommendationsFragment;
import layoutrecommendations.LayoutRecommendationsFragmentInjector;
import app.talvatec.TalvaTecFragment;
import talvatec.TalvaTecFragmentInjector;
import app.login.LoginFragment;
import app.selvofen.SelvoFenFragment;
import mapbuilder.ProviderMapBuilder;
import markdown.MarkdownFragment;
import verification2.MessageVerificationFragment;
import messaging.CloudMessagingServiceInjector;
import di.dialog.MissionsFragment;
import missions.MissionsFragmentInjector;
import monobankdetail.RalbeviaClientDetailActivityInjector;
import monobankdi.RalbeviaClientConfirmationDialogSubcomponent;
import monobankdi.RalbeviaClientDetailActivitySubcomponent;
import ralbevia.dialog.RalbeviaClientConfirmationDialog;
import monobankdialog.RalbeviaClientConfirmationDialogInjector;
import navigation.Router;
import di.RaldaRiaActivitySubcomponent;
import di.PaidOrderActivitySubcomponent;
import di.PaidOrderVerificationActivitySubcomponent;
import ordersummary.OrderSummaryFragment;
import orderverification.PaidOrderVerificationActivityInjector;
import paidorder.PaidOrderActivityInjector;
import payment.PaymentFragment;
import paymentconfirm.PaymentConfirmFragment;
import paymentresult.PaymentResultFragment;
import preorder.PreorderActivityInjector;
import preorderdi.PreorderActivitySubcomponent;
import pricetag.PriceTagFragment;
import di.repository.PriceTagDialog;
import app.injection.dialog.PriceTagFormatDialog;
import elratra.ElraTraFragment;
import pricetagpreview.PriceTagPreviewFragment;
import pricetagsearch.PriceTagSearchFragment;
import pricetagsettings.PriceTagSettingsFragment;
import productdetail.ProductDetailFragment;
import productinfo.ProductInfoFragment;
import cynevex.CyneVexActivityInjector;
import productprotectiondi.CyneVexActivitySubcomponent;
import app.search.product.ProductSearchDialog;
import profile.ProfileFragment;
import providers.DependencyProvider;
import ratings.RatingFragment;
import scanner.ScannerFragment;
import search.SearchFragment;
import product.list.SearchResultFragment;
import sellerselection.SellerSelectionFragment;
import servicelist.ServiceListFragment;
import app.cart.services.ServicesFragment;
import shares.SharesFragment;
import app.fendabex.BenefitCalculatorDialog;
import sharesdetail.SharesDetailFragment;
import storeselection.StoreSelectionFragment;
import seldenix.SeldenixFragment;
import upsaleoffers.SeldenixOffersFragment;
import usecase.AuthUseCase;
import usecase.ProfileUseCase;
import usecase.UserUseCase;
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

/**
 * Its only members are private static nested types, so nothing outside this class can construct
 * the root or any of the members injectors. All wiring for these classes is therefore changed
 * here, in one place.
 */
public final class AppComponent2 {

    /**
     * Root component that every members injector below reads its bindings from. Its provider
     * fields are not final. The map method captures whatever provider object each field holds at
     * the moment it runs, so a field assigned after the map is built is not reflected in that
     * earlier map.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Each field holds a provider whose get returns the factory for one class's subcomponent.
         * The map stores the provider itself, not the factory, so the factory is only obtained
         * when whoever reads the map calls get on the entry.
         */
        private DependencyProvider<decoration.LorlaVelActivitySubcomponent.Factory> lorlaVelActivityInjector;
        /**
         * A field and its map key correspond by name: sysaNixFragmentInjector is put under
         * SysaNixFragment.class. Adding a class means declaring a provider field here and adding a
         * matching put call in the map method; a field with no put cannot be reached through that
         * map.
         */
        private DependencyProvider<decoration.SysaNixFragmentSubcomponent.Factory> sysaNixFragmentInjector;
        /**
         * The two Ralbevia providers use factory types imported from monobankdi, while the other
         * fields here use types from the decoration package. Both kinds end up as values in the
         * same map.
         */
        private DependencyProvider<RalbeviaClientDetailActivitySubcomponent.Factory> ralbeviaClientDetailActivityInjector;
        private DependencyProvider<decoration.InstallationServiceDetailActivitySubcomponent.Factory> installationServiceDetailActivityInjector;
        private DependencyProvider<decoration.OrderSummaryFragmentSubcomponent.Factory> orderSummaryFragmentInjector;
        /**
         * Declared among the activity factories but serving a dialog. In the map it is put under
         * RalbeviaClientConfirmationDialog.class, which is the last key handed to the builder
         * before build is called.
         */
        private DependencyProvider<RalbeviaClientConfirmationDialogSubcomponent.Factory> ralbeviaClientConfirmationDialogInjector;
        private DependencyProvider<decoration.VeldarelActivitySubcomponent.Factory> veldarelActivityInjector;
        private DependencyProvider<decoration.SelvoFenFragmentSubcomponent.Factory> selvoFenFragmentInjector;
        private DependencyProvider<decoration.NewTalriNorActivitySubcomponent.Factory> newTalriNorActivityInjector;
        private DependencyProvider<decoration.ContainerFragmentSubcomponent.Factory> containerFragmentInjector;
        private DependencyProvider<decoration.CreditPaymentSettingsActivitySubcomponent.Factory> creditPaymentSettingsActivityInjector;
        /**
         * Dialogs and fragments, such as BenefitCalculatorDialog, share one map with activities.
         * Only the Class key decides which factory provider serves an object; the Android
         * component kind plays no part in the lookup.
         */
        private DependencyProvider<decoration.BenefitCalculatorDialogSubcomponent.Factory> benefitCalculatorDialogInjector;
        private DependencyProvider<decoration.DeliveryActivitySubcomponent.Factory> deliveryActivityInjector;
        private DependencyProvider<decoration.DepartmentChoiceFragmentSubcomponent.Factory> departmentChoiceFragmentInjector;
        private DependencyProvider<decoration.CreditAbovePermissibleActivitySubcomponent.Factory> creditAbovePermissibleActivityInjector;
        private DependencyProvider<decoration.SeldenixFragmentSubcomponent.Factory> seldenixFragmentInjector;
        private DependencyProvider<decoration.InvoiceActivitySubcomponent.Factory> invoiceActivityInjector;
        private DependencyProvider<decoration.DeliveryInBasketDialogSubcomponent.Factory> deliveryInBasketDialogInjector;
        private DependencyProvider<decoration.CheckPdfActivitySubcomponent.Factory> checkPdfActivityInjector;
        private DependencyProvider<decoration.ProductSearchDialogSubcomponent.Factory> productSearchDialogInjector;
        private DependencyProvider<decoration.InstallationActivitySubcomponent.Factory> installationActivityInjector;
        private DependencyProvider<decoration.PaymentFragmentSubcomponent.Factory> paymentFragmentInjector;
        private DependencyProvider<decoration.NotificationsActivitySubcomponent.Factory> notificationsActivityInjector;
        /**
         * CashBoxDialog is imported from app.injection.screen, so its key is that exact class
         * literal. A class with the same simple name in another package would be a separate Class
         * object and therefore a separate key.
         */
        private DependencyProvider<decoration.CashBoxDialogSubcomponent.Factory> cashBoxDialogInjector;
        private DependencyProvider<decoration.SearchFiltersActivitySubcomponent.Factory> searchFiltersActivityInjector;
        private DependencyProvider<decoration.PaymentConfirmFragmentSubcomponent.Factory> paymentConfirmFragmentInjector;
        private DependencyProvider<decoration.SignatureActivitySubcomponent.Factory> signatureActivityInjector;
        private DependencyProvider<decoration.PaymentResultFragmentSubcomponent.Factory> paymentResultFragmentInjector;
        private DependencyProvider<decoration.PersonalDataAgreementActivitySubcomponent.Factory> personalDataAgreementActivityInjector;
        private DependencyProvider<decoration.TalriNorFragmentSubcomponent.Factory> talriNorFragmentInjector;
        private DependencyProvider<decoration.SuccessfulPriceTagPrintActivitySubcomponent.Factory> successfulPriceTagPrintActivityInjector;
        private DependencyProvider<decoration.SellerSelectionFragmentSubcomponent.Factory> sellerSelectionFragmentInjector;
        private DependencyProvider<decoration.JaltaraActivitySubcomponent.Factory> jaltaraActivityInjector;
        private DependencyProvider<decoration.ValmeVoDialogSubcomponent.Factory> valmeVoDialogInjector;
        private DependencyProvider<decoration.InspectionReportActivitySubcomponent.Factory> inspectionReportActivityInjector;
        private DependencyProvider<decoration.CreditAbovePermissibleDialogSubcomponent.Factory> creditAbovePermissibleDialogInjector;
        private DependencyProvider<decoration.MiteDorActivitySubcomponent.Factory> miteDorActivityInjector;
        private DependencyProvider<decoration.DeliveryFragmentSubcomponent.Factory> deliveryFragmentInjector;
        private DependencyProvider<decoration.GiftCardsActivitySubcomponent.Factory> giftCardsActivityInjector;
        private DependencyProvider<decoration.CheckoutDeliveryFragmentSubcomponent.Factory> checkoutDeliveryFragmentInjector;
        private DependencyProvider<decoration.SearchFragmentSubcomponent.Factory> searchFragmentInjector;
        private DependencyProvider<decoration.DeliveryThirdStepFragmentSubcomponent.Factory> deliveryThirdStepFragmentInjector;
        private DependencyProvider<decoration.SearchResultFragmentSubcomponent.Factory> searchResultFragmentInjector;
        private DependencyProvider<decoration.LoginFragmentSubcomponent.Factory> loginFragmentInjector;
        private DependencyProvider<decoration.ProductDetailFragmentSubcomponent.Factory> productDetailFragmentInjector;
        private DependencyProvider<decoration.CallVerifyFragmentSubcomponent.Factory> callVerifyFragmentInjector;
        private DependencyProvider<decoration.AccessoriesListFragmentSubcomponent.Factory> accessoriesListFragmentInjector;
        private DependencyProvider<decoration.StoreSelectionFragmentSubcomponent.Factory> storeSelectionFragmentInjector;
        private DependencyProvider<decoration.SeldenixOffersFragmentSubcomponent.Factory> seldenixOffersFragmentInjector;
        private DependencyProvider<decoration.MessageVerificationFragmentSubcomponent.Factory> messageVerificationFragmentInjector;
        private DependencyProvider<decoration.AccessoriesFragmentSubcomponent.Factory> accessoriesFragmentInjector;
        private DependencyProvider<decoration.ProfileFragmentSubcomponent.Factory> profileFragmentInjector;
        /**
         * This field is put in the map under UpsaleBundlesFragment.class, not under a class named
         * after the field or its factory type. When tracing this binding, search the map by the
         * key class rather than by the field name.
         */
        private DependencyProvider<decoration.SeldenixBundlesFragmentSubcomponent.Factory> bundlesFragmentInjector;
        private DependencyProvider<decoration.PriceTagFragmentSubcomponent.Factory> priceTagFragmentInjector;
        private DependencyProvider<decoration.GeneralProductDetailFragmentSubcomponent.Factory> generalProductDetailFragmentInjector;
        private DependencyProvider<decoration.PriceTagDialogSubcomponent.Factory> priceTagDialogInjector;
        private DependencyProvider<decoration.ProductInfoFragmentSubcomponent.Factory> productInfoFragmentInjector;
        private DependencyProvider<decoration.PriceTagFormatDialogSubcomponent.Factory> priceTagFormatDialogInjector;
        /**
         * MainActivity.class is the first key passed to the map builder, and this is the provider
         * stored with it.
         */
        private DependencyProvider<decoration.MainActivitySubcomponent.Factory> mainActivityInjector;
        private DependencyProvider<decoration.ServicesFragmentSubcomponent.Factory> servicesFragmentInjector;
        private DependencyProvider<decoration.PriceTagPreviewFragmentSubcomponent.Factory> priceTagPreviewFragmentInjector;
        private DependencyProvider<decoration.SplashActivitySubcomponent.Factory> splashActivityInjector;
        private DependencyProvider<decoration.ServiceListFragmentSubcomponent.Factory> serviceListFragmentInjector;
        private DependencyProvider<decoration.ElraTraFragmentSubcomponent.Factory> elraTraFragmentInjector;
        private DependencyProvider<decoration.ScannerActivitySubcomponent.Factory> scannerActivityInjector;
        private DependencyProvider<decoration.MarkdownFragmentSubcomponent.Factory> markdownFragmentInjector;
        private DependencyProvider<decoration.PriceTagSettingsFragmentSubcomponent.Factory> priceTagSettingsFragmentInjector;
        private DependencyProvider<decoration.CompetitorsActivitySubcomponent.Factory> competitorsActivityInjector;
        private DependencyProvider<decoration.RatingFragmentSubcomponent.Factory> ratingFragmentInjector;
        private DependencyProvider<decoration.PriceTagSearchFragmentSubcomponent.Factory> priceTagSearchFragmentInjector;
        private DependencyProvider<decoration.RemainsActivitySubcomponent.Factory> remainsActivityInjector;
        private DependencyProvider<decoration.BasketFragmentSubcomponent.Factory> basketFragmentInjector;
        private DependencyProvider<decoration.DiscountsSharesFragmentSubcomponent.Factory> discountsSharesFragmentInjector;
        private DependencyProvider<decoration.BasketListActivitySubcomponent.Factory> basketListActivityInjector;
        private DependencyProvider<decoration.AddPacketDialogSubcomponent.Factory> addPacketDialogInjector;
        private DependencyProvider<decoration.InventoryProductsFragmentSubcomponent.Factory> inventoryProductsFragmentInjector;
        private DependencyProvider<decoration.ServiceDetailActivitySubcomponent.Factory> serviceDetailActivityInjector;
        private DependencyProvider<decoration.AddProductToBasketDialogSubcomponent.Factory> addProductToBasketDialogInjector;
        private DependencyProvider<decoration.InventoryDetailFragmentSubcomponent.Factory> inventoryDetailFragmentInjector;
        private DependencyProvider<decoration.TechnicalSettingsActivitySubcomponent.Factory> technicalSettingsActivityInjector;
        /**
         * FilterFragment.class is put in the map with this provider, in the same chain that also
         * registers ComparisonFragment and the client screens.
         */
        private DependencyProvider<decoration.FilterFragmentSubcomponent.Factory> filterFragmentInjector;
        /**
         * Final and set once with the component. The CloudMessagingService injector reads it
         * to build its module dependency.
         */
        private final app.di.AppModule appModule;

        /**
         * Private, so the root is only constructed from inside AppComponent2. Only the module is
         * assigned here; none of the provider fields are touched by this constructor.
         */
        private AppComponentImpl(app.di.AppModule appModule) {
            this.appModule = appModule;
        }

        // Maps each injectable Android class to the provider of its injector factory.
        private Map<Class<?>, DependencyProvider<AndroidInjector.Factory<?>>> injectionMapOfClassOfAndAndroidInjectorFactoryProvider() {
            // Calls newBuilder on every invocation, so each call returns a newly built map that
            // reflects the fields' current values. Keys are exact Class objects, and Class
            // equality is identity, so a lookup with a subclass's Class does not find its parent's
            // entry. To reach an injector, a reader takes the provider, calls get, and then
            // creates the injector for the instance through the AndroidInjector.Factory it
            // returns.
            return ProviderMapBuilder.newBuilder(130).put(MainActivity.class, mainActivityInjector).put(SplashActivity.class, splashActivityInjector).put(ScannerActivity.class, scannerActivityInjector)
                    .put(CompetitorsActivity.class, competitorsActivityInjector).put(RemainsActivity.class, remainsActivityInjector).put(BasketListActivity.class, basketListActivityInjector)
                    .put(ServiceDetailActivity.class, serviceDetailActivityInjector).put(TechnicalSettingsActivity.class, technicalSettingsActivityInjector)
                    .put(ClientChangeActivity.class, clientChangeActivityInjector).put(CashConfirmActivity.class, cashConfirmActivityInjector).put(QrPaymentActivity.class, qrPaymentActivityInjector)
                    .put(TerminalActivity.class, terminalActivityInjector).put(PartsPaymentActivity.class, partsPaymentActivityInjector).put(BonusesConfirmActivity.class, bonusesConfirmActivityInjector)
                    .put(LocationChoiceActivity.class, locationChoiceActivityInjector).put(ClientCreateActivity.class, clientCreateActivityInjector)
                    .put(ClientSearchActivity.class, clientSearchActivityInjector).put(NorleLinActivity.class, norleLinActivityInjector)
                    .put(RenriRoActivity.class, renriRoActivityInjector).put(CreditOfferDetailActivity.class, creditOfferDetailActivityInjector)
                    .put(InsuranceActivity.class, insuranceActivityInjector).put(InsuranceConfirmActivity.class, insuranceConfirmActivityInjector)
                    .put(SuccessfulDocumentActivity.class, successfulDocumentActivityInjector).put(RecipientActivity.class, recipientActivityInjector)
                    .put(LorlaVelActivity.class, lorlaVelActivityInjector).put(InstallationServiceDetailActivity.class, installationServiceDetailActivityInjector)
                    .put(VeldarelActivity.class, veldarelActivityInjector).put(NewTalriNorActivity.class, newTalriNorActivityInjector)
                    .put(CreditPaymentSettingsActivity.class, creditPaymentSettingsActivityInjector).put(DeliveryActivity.class, deliveryActivityInjector)
                    .put(CreditAbovePermissibleActivity.class, creditAbovePermissibleActivityInjector).put(InvoiceActivity.class, invoiceActivityInjector).put(CheckPdfActivity.class, checkPdfActivityInjector)
                    .put(InstallationActivity.class, installationActivityInjector).put(NotificationsActivity.class, notificationsActivityInjector)
                    .put(SearchFiltersActivity.class, searchFiltersActivityInjector).put(SignatureActivity.class, signatureActivityInjector)
                    .put(PersonalDataAgreementActivity.class, personalDataAgreementActivityInjector).put(SuccessfulPriceTagPrintActivity.class, successfulPriceTagPrintActivityInjector)
                    .put(JaltaraActivity.class, jaltaraActivityInjector).put(InspectionReportActivity.class, inspectionReportActivityInjector)
                    .put(MiteDorActivity.class, miteDorActivityInjector).put(GiftCardsActivity.class, giftCardsActivityInjector).put(SearchFragment.class, searchFragmentInjector)
                    .put(SearchResultFragment.class, searchResultFragmentInjector).put(ProductDetailFragment.class, productDetailFragmentInjector).put(AccessoriesListFragment.class, accessoriesListFragmentInjector).put(SeldenixOffersFragment.class, seldenixOffersFragmentInjector).put(AccessoriesFragment.class, accessoriesFragmentInjector)
                    .put(UpsaleBundlesFragment.class, bundlesFragmentInjector).put(GeneralProductDetailFragment.class, generalProductDetailFragmentInjector).put(ProductInfoFragment.class, productInfoFragmentInjector).put(ServicesFragment.class, servicesFragmentInjector).put(ServiceListFragment.class, serviceListFragmentInjector)
                    .put(MarkdownFragment.class, markdownFragmentInjector).put(RatingFragment.class, ratingFragmentInjector).put(BasketFragment.class, basketFragmentInjector).put(AddPacketDialog.class, addPacketDialogInjector).put(AddProductToBasketDialog.class, addProductToBasketDialogInjector)
                    .put(FilterFragment.class, filterFragmentInjector).put(ComparisonFragment.class, comparisonFragmentInjector).put(CompareDetailFragment.class, compareDetailFragmentInjector).put(ClientNameFragment.class, clientNameFragmentInjector).put(ClientPhoneFragment.class, clientPhoneFragmentInjector)
                    .put(ChangeEmailFragment.class, changeEmailFragmentInjector).put(ClientEditFragment.class, clientEditFragmentInjector).put(ClientAddressFragment.class, clientAddressFragmentInjector).put(ClientDetailFragment.class, clientDetailFragmentInjector).put(ClientHistoryFragment.class, clientHistoryFragmentInjector)
                    .put(ClientOrdersFragment.class, clientOrdersFragmentInjector).put(ClientListFragment.class, clientListFragmentInjector).put(ClientFilterFragment.class, clientFilterFragmentInjector).put(SharesFragment.class, sharesFragmentInjector).put(CyveDexFragment.class, cyveDexFragmentInjector)
                    .put(ConditionalSharesFragment.class, conditionalSharesFragmentInjector).put(SharesDetailFragment.class, sharesDetailFragmentInjector).put(SysaNixFragment.class, sysaNixFragmentInjector).put(OrderSummaryFragment.class, orderSummaryFragmentInjector).put(SelvoFenFragment.class, selvoFenFragmentInjector)
                    .put(ContainerFragment.class, containerFragmentInjector).put(BenefitCalculatorDialog.class, benefitCalculatorDialogInjector).put(DepartmentChoiceFragment.class, departmentChoiceFragmentInjector).put(SeldenixFragment.class, seldenixFragmentInjector).put(DeliveryInBasketDialog.class, deliveryInBasketDialogInjector)
                    .put(ProductSearchDialog.class, productSearchDialogInjector).put(PaymentFragment.class, paymentFragmentInjector).put(CashBoxDialog.class, cashBoxDialogInjector).put(PaymentConfirmFragment.class, paymentConfirmFragmentInjector).put(PaymentResultFragment.class, paymentResultFragmentInjector)
                    .put(TalriNorFragment.class, talriNorFragmentInjector).put(SellerSelectionFragment.class, sellerSelectionFragmentInjector).put(ValmeVoDialog.class, valmeVoDialogInjector).put(CreditAbovePermissibleDialog.class, creditAbovePermissibleDialogInjector).put(DeliveryFragment.class, deliveryFragmentInjector)
                    .put(CheckoutDeliveryFragment.class, checkoutDeliveryFragmentInjector).put(DeliveryThirdStepFragment.class, deliveryThirdStepFragmentInjector).put(LoginFragment.class, loginFragmentInjector).put(CallVerifyFragment.class, callVerifyFragmentInjector).put(StoreSelectionFragment.class, storeSelectionFragmentInjector)
                    .put(MessageVerificationFragment.class, messageVerificationFragmentInjector).put(ProfileFragment.class, profileFragmentInjector).put(PriceTagFragment.class, priceTagFragmentInjector).put(PriceTagDialog.class, priceTagDialogInjector).put(PriceTagFormatDialog.class, priceTagFormatDialogInjector)
                    .put(PriceTagPreviewFragment.class, priceTagPreviewFragmentInjector).put(ElraTraFragment.class, elraTraFragmentInjector).put(PriceTagSettingsFragment.class, priceTagSettingsFragmentInjector).put(PriceTagSearchFragment.class, priceTagSearchFragmentInjector).put(DiscountsSharesFragment.class, discountsSharesFragmentInjector)
                    .put(InventoryProductsFragment.class, inventoryProductsFragmentInjector).put(InventoryDetailFragment.class, inventoryDetailFragmentInjector).put(InventoryFragment.class, inventoryFragmentInjector).put(LayoutFragment.class, layoutFragmentInjector).put(CmaFragment.class, cmaFragmentInjector)
                    .put(ScannerFragment.class, scannerFragmentInjector).put(TalvaTecFragment.class, talvaTecFragmentInjector).put(AddToPrintDialog.class, addToPrintDialogInjector).put(LayoutRecommendationsFragment.class, layoutRecommendationsFragmentInjector)
                    .put(RenroTixFragment.class, renroTixFragmentInjector).put(LayoutListFragment.class, layoutListFragmentInjector).put(MissionsFragment.class, missionsFragmentInjector).put(LayoutPickerFragment.class, layoutPickerFragmentInjector)
                    .put(CloudMessagingService.class, cloudMessagingServiceInjector).put(RaldaRiaActivity.class, raldaRiaActivityInjector)
                    .put(PaidOrderVerificationActivity.class, paidOrderVerificationActivityInjector).put(PaidOrderActivity.class, paidOrderActivityInjector)
                    .put(PreorderActivity.class, preorderActivityInjector).put(CyneVexActivity.class, cyneVexActivityInjector)
                    .put(RalbeviaClientDetailActivity.class, ralbeviaClientDetailActivityInjector).put(RalbeviaClientConfirmationDialog.class, ralbeviaClientConfirmationDialogInjector).build();
        }

        /**
         * This is the root's injection entry for the application object, declared by AppComponent.
         * It forwards the same instance to injectAssistantApplication and returns nothing, so any
         * change to what the application receives belongs in that helper rather than here.
         */
        @Override
        public void inject(AssistantApplication application) {
            injectAssistantApplication(application);
        }

    }

    /**
     * Members injector for RaldaRiaActivity. It fills only the view-model factory field and
     * reads that binding from the root component.
     */
    private static final class RaldaRiaActivityMembersInjector implements RaldaRiaActivitySubcomponent {
        private final RaldaRiaActivityMembersInjector self = this;
        /**
         * Every binding this injector uses is read through this root reference, and the injector
         * keeps no providers of its own. Each inject call therefore gets whatever the root's
         * providers return at that time.
         */
        private final AppComponentImpl component;

        /**
         * The instance argument is not stored. The same object has to be passed again to inject,
         * which is where its fields are actually set.
         */
        private RaldaRiaActivityMembersInjector(AppComponentImpl component, RaldaRiaActivity instance) {
            this.component = component;
        }

        /**
         * Hands the factory taken from the root to the static helper
         * RaldaRiaActivityInjector.injectViewModelFactory, which sets it on the activity. Returns
         * the same object it received.
         */
        private RaldaRiaActivity injectMembers(RaldaRiaActivity instance) {
            // get is called on each injection, so two RaldaRiaActivity objects each receive
            // whatever the provider returns at their own call. Whether that is one shared factory
            // or two separate ones depends on the provider. The cast throws ClassCastException at
            // runtime if get returns something that is not a ViewModelProvider.Factory; a null
            // passes the cast unchanged.
            RaldaRiaActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        /**
         * Public entry required by RaldaRiaActivitySubcomponent. It discards the result of
         * injectMembers because the caller already holds the instance.
         */
        @Override
        public void inject(RaldaRiaActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for PaidOrderVerificationActivity. It keeps only a root reference and sets
     * a single field, the view-model factory, when inject is called.
     */
    private static final class PaidOrderVerificationActivityMembersInjector implements PaidOrderVerificationActivitySubcomponent {
        private final PaidOrderVerificationActivityMembersInjector self = this;
        private final AppComponentImpl component;

        private PaidOrderVerificationActivityMembersInjector(AppComponentImpl component, PaidOrderVerificationActivity instance) {
            this.component = component;
        }

        private PaidOrderVerificationActivity injectMembers(PaidOrderVerificationActivity instance) {
            // Nothing here checks the value returned by the provider. If get returns null, the
            // helper receives null as is, and the activity's factory field is set to null.
            PaidOrderVerificationActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(PaidOrderVerificationActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for PaidOrderActivity. Its one dependency is the view-model factory, read
     * from the root each time inject runs.
     */
    private static final class PaidOrderActivityMembersInjector implements PaidOrderActivitySubcomponent {
        private final PaidOrderActivityMembersInjector self = this;
        private final AppComponentImpl component;

        private PaidOrderActivityMembersInjector(AppComponentImpl component, PaidOrderActivity instance) {
            this.component = component;
        }

        private PaidOrderActivity injectMembers(PaidOrderActivity instance) {
            // The factory is reached through getViewModelFactoryProvider(component), a static
            // accessor on AppComponentImpl that takes the root as an argument, rather than through
            // an instance method on the root.
            PaidOrderActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(PaidOrderActivity instance) {
            // Runs the field setting for the given activity. Calling it twice on the same object
            // sets the factory field twice, each time from a fresh get on the provider.
            injectMembers(instance);
        }
    }

    /**
     * Members injector for PreorderActivity. It declares PreorderActivitySubcomponent, imported
     * from preorderdi, and sets only the view-model factory.
     */
    private static final class PreorderActivityMembersInjector implements PreorderActivitySubcomponent {
        private final PreorderActivityMembersInjector self = this;
        private final AppComponentImpl component;

        private PreorderActivityMembersInjector(AppComponentImpl component, PreorderActivity instance) {
            this.component = component;
        }

        private PreorderActivity injectMembers(PreorderActivity instance) {
            // The setter helper comes from PreorderActivityInjector in the preorder package, while
            // the activity class is ua.lanlefen.preorder.presentation.PreorderActivity. Both
            // imports must refer to the same activity type for this call to compile.
            PreorderActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(PreorderActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for CyneVexActivity. It sets only the view-model factory.
     */
    private static final class CyneVexActivityMembersInjector implements CyneVexActivitySubcomponent {
        private final CyneVexActivityMembersInjector self = this;
        private final AppComponentImpl component;

        private CyneVexActivityMembersInjector(AppComponentImpl component, CyneVexActivity instance) {
            // Only the root is kept. The CyneVexActivity passed in here is not used until inject
            // receives it again.
            this.component = component;
        }

        private CyneVexActivity injectMembers(CyneVexActivity instance) {
            // The helper class comes from the cynevex package and the subcomponent interface from
            // productprotectiondi. Renaming or moving the activity therefore affects both of those
            // imports as well as this call.
            CyneVexActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(CyneVexActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for RalbeviaClientDetailActivity. It sets only the view-model factory from
     * the root component.
     */
    private static final class RalbeviaClientDetailActivityMembersInjector implements RalbeviaClientDetailActivitySubcomponent {
        private final RalbeviaClientDetailActivityMembersInjector self = this;
        private final AppComponentImpl component;

        private RalbeviaClientDetailActivityMembersInjector(AppComponentImpl component, RalbeviaClientDetailActivity instance) {
            // Stores the root so that later inject calls can reach the shared view-model factory
            // provider. No work is done on the activity at construction time.
            this.component = component;
        }

        private RalbeviaClientDetailActivity injectMembers(RalbeviaClientDetailActivity instance) {
            // RalbeviaClientDetailActivityInjector is imported from monobankdetail, while the
            // subcomponent interface comes from monobankdi. The value set is the same root binding
            // that every other view-model injector in this class uses.
            RalbeviaClientDetailActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(RalbeviaClientDetailActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for RalbeviaClientConfirmationDialog. Although this is a dialog, it is
     * keyed in the same injector map as the activities and uses the same view-model factory
     * binding.
     */
    private static final class DialogMembersInjector2 implements RalbeviaClientConfirmationDialogSubcomponent {
        private final DialogMembersInjector2 self = this;
        private final AppComponentImpl component;

        private DialogMembersInjector2(AppComponentImpl component, RalbeviaClientConfirmationDialog instance) {
            // Keeps the root only; the RalbeviaClientConfirmationDialog argument is not retained,
            // and its fields are set only later, in inject.
            this.component = component;
        }

        private RalbeviaClientConfirmationDialog injectMembers(RalbeviaClientConfirmationDialog instance) {
            // The setter helper lives in monobankdialog, the subcomponent interface in monobankdi,
            // and the dialog class in ralbevia.dialog. All three must agree on the same dialog
            // type for this line to compile.
            RalbeviaClientConfirmationDialogInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(RalbeviaClientConfirmationDialog instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for CloudMessagingService. Unlike the other injectors, it sets four fields
     * and reads the root's AppModule directly instead of going through a provider accessor.
     */
    private static final class CloudMessagingServiceMembersInjector implements decoration.CloudMessagingServiceSubcomponent {
        private final CloudMessagingServiceMembersInjector self = this;
        private final AppComponentImpl component;

        private CloudMessagingServiceMembersInjector(AppComponentImpl component, CloudMessagingService instance) {
            this.component = component;
        }

        /**
         * The setters run in a fixed order: the user, auth and profile use cases, then the value
         * derived from the module. Each provider is read only when its line is reached. If one get
         * throws, the fields set before it stay set and the later ones stay unset.
         */
        private CloudMessagingService injectMembers(CloudMessagingService instance) {
            // Each use case comes from its own static accessor on AppComponentImpl, called with
            // the root. The cast to UserUseCase fails at runtime if that provider returns a
            // different type.
            CloudMessagingServiceInjector.injectUserUseCase(instance, (UserUseCase) AppComponentImpl.getUserUseCaseProvider(component).get());
            CloudMessagingServiceInjector.injectAuthUseCase(instance, (AuthUseCase) AppComponentImpl.getAuthUseCaseProvider(component).get());
            CloudMessagingServiceInjector.injectProfileUseCase(instance, (ProfileUseCase) AppComponentImpl.getProfileUseCaseProvider(component).get());
            // This value is not fetched through a provider. AppModuleProvidesFactory.provide is
            // called with the root's appModule on every injection, so the service receives
            // whatever that method returns for this module at that moment.
            CloudMessagingServiceInjector.injectModuleDependency(instance, decoration.AppModuleProvidesFactory.provide(component.appModule));
            return instance;
        }

        @Override
        public void inject(CloudMessagingService instance) {
            // Sets all four service fields in one call. The service has to be passed here before
            // it reads any of them, or those fields hold their Java default of null.
            injectMembers(instance);
        }
    }

    /**
     * Members injector for LayoutPickerFragment, keyed in the root map under that class. It sets
     * only the view-model factory.
     */
    private static final class LayoutPickerFragmentMembersInjector implements decoration.LayoutPickerFragmentSubcomponent {
        private final LayoutPickerFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private LayoutPickerFragmentMembersInjector(AppComponentImpl component, LayoutPickerFragment instance) {
            this.component = component;
        }

        private LayoutPickerFragment injectMembers(LayoutPickerFragment instance) {
            // The fragment is imported from app.ui.selection while its setter helper comes from
            // layoutpicker. The factory handed over is the same root binding the activity
            // injectors use.
            LayoutPickerFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(LayoutPickerFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for MissionsFragment, which is imported from di.dialog. It sets one field,
     * the view-model factory, through MissionsFragmentInjector.
     */
    private static final class MissionsFragmentMembersInjector implements decoration.MissionsFragmentSubcomponent {
        private final MissionsFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private MissionsFragmentMembersInjector(AppComponentImpl component, MissionsFragment instance) {
            this.component = component;
        }

        private MissionsFragment injectMembers(MissionsFragment instance) {
            // Reads the factory provider through the root on each call, so nothing about the
            // factory is captured when this injector is constructed.
            MissionsFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(MissionsFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for LayoutListFragment. The class and its helper both come from the
     * layoutlist package, and the only field set is the view-model factory.
     */
    private static final class LayoutListFragmentMembersInjector implements decoration.LayoutListFragmentSubcomponent {
        private final LayoutListFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private LayoutListFragmentMembersInjector(AppComponentImpl component, LayoutListFragment instance) {
            this.component = component;
        }

        private LayoutListFragment injectMembers(LayoutListFragment instance) {
            // The provider value is cast to ViewModelProvider.Factory before being passed on. A
            // null result from the provider is passed through without any check.
            LayoutListFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(LayoutListFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for LayoutRecommendationsFragment. This is the list screen, distinct from
     * RenroTixFragment below, which also receives a Router.
     */
    private static final class LayoutRecommendationsFragmentMembersInjector implements decoration.LayoutRecommendationsFragmentSubcomponent {
        private final LayoutRecommendationsFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private LayoutRecommendationsFragmentMembersInjector(AppComponentImpl component, LayoutRecommendationsFragment instance) {
            this.component = component;
        }

        private LayoutRecommendationsFragment injectMembers(LayoutRecommendationsFragment instance) {
            // Sets just the view-model factory. Unlike the RenroTixFragment injector, no Router is
            // read from the root for this fragment.
            LayoutRecommendationsFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(LayoutRecommendationsFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for RenroTixFragment. It sets a Router in addition to the
     * view-model factory.
     */
    private static final class RenroTixFragmentMembersInjector implements decoration.RenroTixFragmentSubcomponent {
        private final RenroTixFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private RenroTixFragmentMembersInjector(AppComponentImpl component, RenroTixFragment instance) {
            this.component = component;
        }

        private RenroTixFragment injectMembers(RenroTixFragment instance) {
            // The Router is set before the view-model factory, and each comes from a separate root
            // provider. If the factory provider throws, the Router has already been assigned to
            // the fragment.
            RenroTixFragmentInjector.injectRouter(instance, (Router) AppComponentImpl.getRouterProvider(component).get());
            // Same view-model factory binding as every other injector here, fetched from the root
            // at the moment this fragment is injected.
            RenroTixFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(RenroTixFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for TalvaTecFragment. It sets only the view-model factory.
     */
    private static final class TalvaTecFragmentMembersInjector implements decoration.TalvaTecFragmentSubcomponent {
        private final TalvaTecFragmentMembersInjector self = this;
        private final AppComponentImpl component;

        private TalvaTecFragmentMembersInjector(AppComponentImpl component, TalvaTecFragment instance) {
            this.component = component;
        }

        private TalvaTecFragment injectMembers(TalvaTecFragment instance) {
            // One setter call through TalvaTecFragmentInjector, which is imported from the
            // talvatec package while the fragment itself comes from app.talvatec.
            TalvaTecFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(TalvaTecFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Members injector for AddToPrintDialog, the class imported from jf. It sets only the
     * view-model factory, using the helper from the addtoprint package.
     */
    private static final class AddToPrintDialogMembersInjector implements decoration.AddToPrintDialogSubcomponent {
        private final AddToPrintDialogMembersInjector self = this;
        private final AppComponentImpl component;

        private AddToPrintDialogMembersInjector(AppComponentImpl component, AddToPrintDialog instance) {
            this.component = component;
        }

        private AddToPrintDialog injectMembers(AddToPrintDialog instance) {
            // Fetches the factory from the root and sets it on the dialog in a single call. The
            // dialog object is returned unchanged apart from that one field.
            AddToPrintDialogInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AddToPrintDialog instance) {
            injectMembers(instance);
        }
    }

}
