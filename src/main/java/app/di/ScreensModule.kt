/*
 * Registers each returned class with dagger.android, so that class can have its @Inject members
 * filled when it calls the injection helper for its base type. For every method Dagger generates a
 * subcomponent and puts its factory into a map keyed by the returned class.
 * AndroidSupportInjectionModule, listed in AppComponent, supplies that map and the injector that
 * reads it. No annotation here lists modules, so each generated subcomponent takes all its
 * bindings from AppComponent.
 */
package app.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ua.lanlefen.addtobasket.AddProductToBasketDialog
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity
import ua.lanlefen.product_protection.presentation.CyneVexActivity

/**
 * One @ContributesAndroidInjector per activity, fragment, dialog and service.
 */
@Module
abstract class ScreensModule {

    /**
     * Only the return type matters to Dagger: it is the map key, and the method name just feeds
     * the names of the generated classes. An activity reaches its subcomponent by calling
     * AndroidInjection.inject(this), conventionally before super.onCreate so injected fields are
     * set before restored fragments run.
     */
    @ContributesAndroidInjector
    abstract fun competitorsActivity(): CompetitorsActivity

    @ContributesAndroidInjector
    abstract fun remainsActivity(): RemainsActivity

    @ContributesAndroidInjector
    abstract fun cyneVexActivity(): CyneVexActivity

    /**
     * AddProductToBasketDialog is named through an import while most entries spell out the
     * package; both forms give Dagger the same class as key.
     */
    @ContributesAndroidInjector
    abstract fun addProductToBasketDialog(): AddProductToBasketDialog

    /**
     * A support fragment reaches its subcomponent through AndroidSupportInjection.inject, usually
     * in onAttach. The helper walks up through parent fragments, then the host activity, then the
     * application, and uses the first one that implements HasAndroidInjector.
     */
    @ContributesAndroidInjector
    abstract fun specificationsFragment(): specifications.SpecificationsFragment

    @ContributesAndroidInjector
    abstract fun reviewsFragment(): app.reviews.ReviewsFragment

    /**
     * The dispatching injector looks up the exact runtime class of the object passed to inject, so
     * a subclass instance is not served by its parent class's entry and needs its own.
     */
    @ContributesAndroidInjector
    abstract fun sysaNixFragment(): sysanix.SysaNixFragment

    @ContributesAndroidInjector
    abstract fun changeEmailFragment(): app.email.ChangeEmailFragment

    @ContributesAndroidInjector
    abstract fun clientChangeNameFragment(): clientname.ClientChangeNameFragment

    @ContributesAndroidInjector
    abstract fun clientBirthDateFragment(): clientprofile.ClientBirthDateFragment

    @ContributesAndroidInjector
    abstract fun phoneConfirmationDialog(): app.confirmation.PhoneConfirmationDialog

    /**
     * Writing the full package name keeps apart classes that share a simple name elsewhere in this
     * module. Two methods returning the same class would register the same key twice, which Dagger
     * rejects at compile time.
     */
    @ContributesAndroidInjector
    abstract fun clientChangeActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity

    @ContributesAndroidInjector
    abstract fun clientCreateActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity

    @ContributesAndroidInjector
    abstract fun miteDorActivity(): ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity

    @ContributesAndroidInjector
    abstract fun basketListActivity(): ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity

    @ContributesAndroidInjector
    abstract fun preorderActivity(): ua.lanlefen.preorder.presentation.PreorderActivity

    @ContributesAndroidInjector
    abstract fun conditionalSharesFragment(): share.cash.ui.ConditionalSharesFragment

    @ContributesAndroidInjector
    abstract fun selvoFenFragment(): app.selvofen.SelvoFenFragment

    @ContributesAndroidInjector
    abstract fun benefitCalculatorDialog(): app.fendabex.BenefitCalculatorDialog

    @ContributesAndroidInjector
    abstract fun creditAbovePermissibleDialog(): basket2.CreditAbovePermissibleDialog

    @ContributesAndroidInjector
    abstract fun addPacketDialog(): ui.basketpacket.AddPacketDialog

    @ContributesAndroidInjector
    abstract fun veldarelActivity(): ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity

    @ContributesAndroidInjector
    abstract fun creditAbovePermissibleActivity(): ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity

    @ContributesAndroidInjector
    abstract fun equipmentDialog(): app.basket.equip.EquipmentDialog

    @ContributesAndroidInjector
    abstract fun cashBoxDialog(): app.injection.screen.CashBoxDialog

    @ContributesAndroidInjector
    abstract fun sydeVexSearchDialog(): sydevex.SydeVexSearchDialog

    @ContributesAndroidInjector
    abstract fun jalraBex(): jalrabex.JalraBex

    @ContributesAndroidInjector
    abstract fun giftCardsActivity(): ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity

    @ContributesAndroidInjector
    abstract fun successfulDocumentActivity(): ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity

    @ContributesAndroidInjector
    abstract fun checkPdfActivity(): ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity

    @ContributesAndroidInjector
    abstract fun partsPaymentActivity(): ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity

    @ContributesAndroidInjector
    abstract fun insuranceActivity(): ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity

    @ContributesAndroidInjector
    abstract fun insuranceConfirmActivity(): ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity

    @ContributesAndroidInjector
    abstract fun qrPaymentActivity(): ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity

    @ContributesAndroidInjector
    abstract fun priceTagFormatDialog(): app.injection.dialog.PriceTagFormatDialog

    @ContributesAndroidInjector
    abstract fun jaltaraCategoriesFragment(): app.jaltara.JaltaraCategoriesFragment

    @ContributesAndroidInjector
    abstract fun inventoryDialogFragment(): app.ralmeren.InventoryDialogFragment

    /**
     * Without its method here, a class's inject call fails at run time with
     * IllegalArgumentException, because the dispatching injector holds no factory for that class.
     */
    @ContributesAndroidInjector
    abstract fun priceTagDialog(): di.repository.PriceTagDialog

    @ContributesAndroidInjector
    abstract fun addToPrintDialog(): jf.AddToPrintDialog

    @ContributesAndroidInjector
    abstract fun layoutRecommendationsFragment(): layout.recommendation.LayoutRecommendationsFragment

    @ContributesAndroidInjector
    abstract fun searchPriceTagDialog(): pricetag2.SearchPriceTagDialog

    @ContributesAndroidInjector
    abstract fun jaltaraActivity(): ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity

    /**
     * Each inject call builds a fresh subcomponent, uses it to fill the fields and keeps no
     * reference to it, so nothing tied to that subcomponent lasts beyond the call.
     */
    @ContributesAndroidInjector
    abstract fun successfulPriceTagPrintActivity(): ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity

    @ContributesAndroidInjector
    abstract fun cashConfirmActivity(): ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity

    @ContributesAndroidInjector
    abstract fun terminalActivity(): ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity

    @ContributesAndroidInjector
    abstract fun bonusesConfirmActivity(): ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity

    @ContributesAndroidInjector
    abstract fun technicalSettingsActivity(): ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity

    @ContributesAndroidInjector
    abstract fun cmaFragment(): app.cma.CmaFragment

    @ContributesAndroidInjector
    abstract fun ratingFragment(): ratings.RatingFragment

    @ContributesAndroidInjector
    abstract fun serviceDetailActivity(): ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity

    @ContributesAndroidInjector
    abstract fun cyveDexFragment(): cyvedex.ui.CyveDexFragment

    @ContributesAndroidInjector
    abstract fun seldenixBundlesFragment(): app.seldenix.SeldenixBundlesFragment

    @ContributesAndroidInjector
    abstract fun cityChoiceFragment(): app.citychoice.CityChoiceFragment

    @ContributesAndroidInjector
    abstract fun departmentChoiceFragment(): app.department.DepartmentChoiceFragment

    @ContributesAndroidInjector
    abstract fun brariDexFragment(): braridex.BrariDexFragment

    @ContributesAndroidInjector
    abstract fun streetChoiceFragment(): fe.StreetChoiceFragment

    @ContributesAndroidInjector
    abstract fun deliveryInBasketDialog(): delivery.shipment.DeliveryInBasketDialog

    @ContributesAndroidInjector
    abstract fun ralbeviaClientConfirmationDialog(): ralbevia.dialog.RalbeviaClientConfirmationDialog

    @ContributesAndroidInjector
    abstract fun locationChoiceActivity(): ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity

    @ContributesAndroidInjector
    abstract fun lorlaVelActivity(): ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity

    @ContributesAndroidInjector
    abstract fun recipientActivity(): ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity

    @ContributesAndroidInjector
    abstract fun paidOrderActivity(): ua.lanlefen.presentation.paid_order.PaidOrderActivity

    @ContributesAndroidInjector
    abstract fun paidOrderVerificationActivity(): ua.lanlefen.presentation.verification.PaidOrderVerificationActivity

    @ContributesAndroidInjector
    abstract fun deliveryActivity(): ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity

    /**
     * The three delivery step fragments get separate subcomponents, created anew on every inject
     * call. An unscoped dependency is therefore built separately for each step, and again for each
     * new instance of the same step.
     */
    @ContributesAndroidInjector
    abstract fun deliveryFirstStepFragment(): app.delivery.firststep.DeliveryFirstStepFragment

    @ContributesAndroidInjector
    abstract fun deliverySecondStepFragment(): delivery.checkout.DeliverySecondStepFragment

    @ContributesAndroidInjector
    abstract fun deliveryThirdStepFragment(): delivery.thirdstep.DeliveryThirdStepFragment

    @ContributesAndroidInjector
    abstract fun personalDataAgreementActivity(): ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity

    @ContributesAndroidInjector
    abstract fun signatureActivity(): ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity

    @ContributesAndroidInjector
    abstract fun installationActivity(): ua.lanlefen.digitalassistant.presentation.screens.installation.InstallationActivity

    @ContributesAndroidInjector
    abstract fun installationServiceDetailActivity(): ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity

    @ContributesAndroidInjector
    abstract fun newTalriNorActivity(): ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity

    @ContributesAndroidInjector
    abstract fun ralbeviaClientDetailActivity(): ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity

    @ContributesAndroidInjector
    abstract fun valmeVoDialog(): app.valmevo.ValmeVoDialog

    @ContributesAndroidInjector
    abstract fun veldarelClientSearchDialog(): veldarel.clientsearch.VeldarelClientSearchDialog

    @ContributesAndroidInjector
    abstract fun creditOfferDetailActivity(): ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity

    @ContributesAndroidInjector
    abstract fun creditPaymentSettingsActivity(): ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity

    @ContributesAndroidInjector
    abstract fun renriRoActivity(): ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity

    /**
     * Activities sit under several package trees; the key is the class object itself, so moving a
     * class to another package only needs its reference here updated.
     */
    @ContributesAndroidInjector
    abstract fun splashActivity(): ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity

    /**
     * When an activity is recreated, for example after a configuration change, the new instance is
     * injected through a new subcomponent, so its unscoped fields hold new objects rather than the
     * old instance's.
     */
    @ContributesAndroidInjector
    abstract fun mainActivity(): ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

    @ContributesAndroidInjector
    abstract fun notificationsActivity(): ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity

    /**
     * A service is injected through AndroidInjection.inject(this), conventionally in onCreate
     * before super.onCreate. That lookup goes straight to the application, which must implement
     * HasAndroidInjector for it to succeed.
     */
    @ContributesAndroidInjector
    abstract fun cloudMessagingService(): ua.lanlefen.digitalassistant.foreground.CloudMessagingService

    @ContributesAndroidInjector
    abstract fun loginFragment(): app.login.LoginFragment

    @ContributesAndroidInjector
    abstract fun callVerificationFragment(): authorization.verification.CallVerificationFragment

    @ContributesAndroidInjector
    abstract fun messageVerificationFragment(): verification2.MessageVerificationFragment

    @ContributesAndroidInjector
    abstract fun containerFragment(): app.container.ContainerFragment

    @ContributesAndroidInjector
    abstract fun startFragment(): start.StartFragment

    @ContributesAndroidInjector
    abstract fun profileSettingsFragment(): app.di.viewmodel.ProfileSettingsFragment

    @ContributesAndroidInjector
    abstract fun missionsFragment(): di.dialog.MissionsFragment

    @ContributesAndroidInjector
    abstract fun markdownFragment(): markdown.MarkdownFragment

    @ContributesAndroidInjector
    abstract fun storeSelectionFragment(): storeselection.StoreSelectionFragment

    @ContributesAndroidInjector
    abstract fun productSearchDialog(): app.search.product.ProductSearchDialog

    @ContributesAndroidInjector
    abstract fun filterFragment(): filter.FilterFragment

    /**
     * ProductDetailFragment and GeneralProductDetailFragment are different classes with their own
     * keys; registering one does not make the other injectable.
     */
    @ContributesAndroidInjector
    abstract fun productDetailFragment(): product.detail.view.ProductDetailFragment

    @ContributesAndroidInjector
    abstract fun generalProductDetailFragment(): injection.screen.GeneralProductDetailFragment

    @ContributesAndroidInjector
    abstract fun searchResultFragment(): product.list.SearchResultFragment

    @ContributesAndroidInjector
    abstract fun searchFragment(): search.SearchFragment

    @ContributesAndroidInjector
    abstract fun searchFiltersActivity(): ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity

    /**
     * Three classes are named ClientListFragment, in app.clients.pager, clientlist and
     * client.list, and only their packages tell them apart. The full names here decide which class
     * each entry injects; the method names select nothing.
     */
    @ContributesAndroidInjector
    abstract fun clientPagerFragment(): app.clients.pager.ClientListFragment

    @ContributesAndroidInjector
    abstract fun clientHistoryFragment(): clientlist.ClientListFragment

    @ContributesAndroidInjector
    abstract fun favoriteClientsFragment(): client.list.ClientListFragment

    @ContributesAndroidInjector
    abstract fun clientDetailFragment(): client.detail.ClientDetailFragment

    @ContributesAndroidInjector
    abstract fun clientSearchActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity

    @ContributesAndroidInjector
    abstract fun inspectionReportActivity(): ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity

    @ContributesAndroidInjector
    abstract fun talvaTecFragment(): app.di.order.TalvaTecFragment

    @ContributesAndroidInjector
    abstract fun inventoryDetailFragment(): app.injection.form.InventoryDetailFragment

    @ContributesAndroidInjector
    abstract fun inventoryCategoriesFragment(): app.inventory.InventoryCategoriesFragment

    @ContributesAndroidInjector
    abstract fun renroTixFragment(): app.renrotix.RenroTixFragment

    @ContributesAndroidInjector
    abstract fun inventoryProductsFragment(): app.ui.list.InventoryProductsFragment

    @ContributesAndroidInjector
    abstract fun layoutPickerFragment(): app.ui.selection.LayoutPickerFragment

    /**
     * consignmentFragment returns elratra.ElraTraFragment, while priceTagHistoryFragment further
     * down returns pricetag3.ElraTraFragment; as with the client lists, the package alone decides
     * which class each entry serves.
     */
    @ContributesAndroidInjector
    abstract fun consignmentFragment(): elratra.ElraTraFragment

    @ContributesAndroidInjector
    abstract fun layoutFragment(): layout.LayoutFragment

    @ContributesAndroidInjector
    abstract fun layoutHistoryFragment(): layouthistory.HistoryFragment

    @ContributesAndroidInjector
    abstract fun priceTagFragment(): pricetag.PriceTagFragment

    @ContributesAndroidInjector
    abstract fun priceTagHistoryFragment(): pricetag3.ElraTraFragment

    /**
     * The scanner fragment and the scanner activity go through different helpers,
     * AndroidSupportInjection for the fragment and AndroidInjection for the activity, and each
     * needs its own entry here.
     */
    @ContributesAndroidInjector
    abstract fun layoutScannerFragment(): scanner.ScannerFragment

    @ContributesAndroidInjector
    abstract fun scannerActivity(): ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity

    @ContributesAndroidInjector
    abstract fun basketFragment(): basket.BasketFragment

    @ContributesAndroidInjector
    abstract fun sharesFragment(): shares.SharesFragment

    @ContributesAndroidInjector
    abstract fun accessoriesListFragment(): app.accessories.AccessoriesListFragment

    @ContributesAndroidInjector
    abstract fun compareDetailFragment(): app.compare.holders.CompareDetailFragment

    @ContributesAndroidInjector
    abstract fun comparisonFragment(): comparison.ui.ComparisonFragment

    @ContributesAndroidInjector
    abstract fun servicesFragment(): app.cart.services.ServicesFragment

    @ContributesAndroidInjector
    abstract fun seldenixFragment(): seldenix.SeldenixFragment

    @ContributesAndroidInjector
    abstract fun seldenixAccessoriesFragment(): seldenix.accessories.AccessoriesFragment

    @ContributesAndroidInjector
    abstract fun seldenixBundlesPageFragment(): seldenix.bundles.BundlesFragment

    @ContributesAndroidInjector
    abstract fun invoiceActivity(): ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity

    @ContributesAndroidInjector
    abstract fun raldaRiaActivity(): ua.lanlefen.presentation.RaldaRiaActivity

    /**
     * A new screen needs one more method of this shape plus the matching inject call in its class.
     * A view model it obtains through ViewModelFactory is listed separately, in
     * ViewModelBindingsModule.
     */
    @ContributesAndroidInjector
    abstract fun norleLinActivity(): ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
}
