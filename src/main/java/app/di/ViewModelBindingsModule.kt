/*
 * Builds the Dagger map from view model class to view model instance, and routes every request for
 * ViewModelProvider.Factory to ViewModelFactory. Each @Binds @IntoMap method adds one entry: its
 * key is the class named in @ViewModelKey, and its value is the method's parameter, created
 * through that class's own binding. @Multibinds declares the map so that it exists as a binding in
 * AppComponent.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * One @Binds @IntoMap @ViewModelKey entry per view model behind the one ViewModelFactory.
 */
@Module
abstract class ViewModelBindingsModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The declaration lets the map be requested even if no entry were contributed. Dagger also
     * offers the same entries as Map<Class<out ViewModel>, Provider<ViewModel>>: injecting the
     * plain map builds every listed view model at once, while the Provider form builds one only
     * when that provider's get is called.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    /**
     * Here, as in each entry below, the key class and the parameter type are the same class. The
     * method name is free and need not echo the class, as competitorsViewModel shows.
     */
    @Binds @IntoMap @ViewModelKey(app.competitors.ProductDetailViewModel::class)
    abstract fun competitorsViewModel(viewModel: app.competitors.ProductDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.remains.RemainsViewModel::class)
    abstract fun remainsViewModel(viewModel: app.di.remains.RemainsViewModel): ViewModel

    /**
     * ViewModelProvider asks its factory to create an instance only when its ViewModelStore holds
     * none for the requested class, so a view model built from this map is reused from the store
     * afterwards.
     */
    @Binds @IntoMap @ViewModelKey(app.cynevex.CyneVexViewModel::class)
    abstract fun cyneVexViewModel(viewModel: app.cynevex.CyneVexViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ua.lanlefen.addtobasket.AddProductToBasketViewModel::class)
    abstract fun addProductToBasketViewModel(viewModel: ua.lanlefen.addtobasket.AddProductToBasketViewModel): ViewModel

    /**
     * The entry is found only through the class in its key; the method name splashViewModel plays
     * no part in lookups.
     */
    @Binds @IntoMap @ViewModelKey(th.DateFormatKt::class)
    abstract fun splashViewModel(viewModel: th.DateFormatKt): ViewModel

    /**
     * These bindings carry no scope, so unless a view model class has its own scope annotation,
     * the graph creates a new instance on each request.
     */
    @Binds @IntoMap @ViewModelKey(ua.lanlefen.notifications.NotificationsViewModel::class)
    abstract fun notificationsViewModel(viewModel: ua.lanlefen.notifications.NotificationsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(login.LoginViewModel::class)
    abstract fun loginViewModel(viewModel: login.LoginViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(storeselection.ShopSelectPresenter::class)
    abstract fun shopSelectPresenter(viewModel: storeselection.ShopSelectPresenter): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.viewmodel.ProfileSettingsViewModel::class)
    abstract fun profileSettingsViewModel(viewModel: app.di.viewmodel.ProfileSettingsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(di.dialog.ProfileViewModel::class)
    abstract fun missionsViewModel(viewModel: di.dialog.ProfileViewModel): ViewModel

    /**
     * The order of these methods carries no meaning for lookups by key.
     */
    @Binds @IntoMap @ViewModelKey(ratings.RatingViewModel::class)
    abstract fun ratingViewModel(viewModel: ratings.RatingViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(markdown.MarkdownViewModel::class)
    abstract fun markdownViewModel(viewModel: markdown.MarkdownViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(settings.SettingsViewModel::class)
    abstract fun technicalSettingsViewModel(viewModel: settings.SettingsViewModel): ViewModel

    /**
     * search.SearchViewModel here and app.di.cart.SearchViewModel next share a simple name; Dagger
     * keys on the full class, so they are two entries, whereas two entries for one class would be
     * rejected at compile time.
     */
    @Binds @IntoMap @ViewModelKey(search.SearchViewModel::class)
    abstract fun productSearchViewModel(viewModel: search.SearchViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.cart.SearchViewModel::class)
    abstract fun searchViewModel(viewModel: app.di.cart.SearchViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(product.list.SearchResultViewModel::class)
    abstract fun searchResultViewModel(viewModel: product.list.SearchResultViewModel): ViewModel

    /**
     * filter.FilterViewModel and filters.FiltersViewModel differ only slightly in package and
     * class name, yet they are separate entries for separate classes.
     */
    @Binds @IntoMap @ViewModelKey(filter.FilterViewModel::class)
    abstract fun filterViewModel(viewModel: filter.FilterViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(filters.FiltersViewModel::class)
    abstract fun searchFiltersViewModel(viewModel: filters.FiltersViewModel): ViewModel

    /**
     * Three ProductDetailViewModel classes are bound, from app.competitors, app.productdetail and
     * injection.screen. A screen gets the one matching the class it asks for, so an import from
     * the wrong package yields a different view model without any error.
     */
    @Binds @IntoMap @ViewModelKey(app.productdetail.ProductDetailViewModel::class)
    abstract fun productSharedViewModel(viewModel: app.productdetail.ProductDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(injection.screen.ProductDetailViewModel::class)
    abstract fun generalProductDetailViewModel(viewModel: injection.screen.ProductDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(specifications.SpecificationsViewModel::class)
    abstract fun specificationsViewModel(viewModel: specifications.SpecificationsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.reviews.ReviewsViewModel::class)
    abstract fun reviewsViewModel(viewModel: app.reviews.ReviewsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(clientlist.ClientListViewModel::class)
    abstract fun clientHistoryViewModel(viewModel: clientlist.ClientListViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(client.list.PieceClientViewModel::class)
    abstract fun favoriteClientsViewModel(viewModel: client.list.PieceClientViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(client.ClientViewModel::class)
    abstract fun clientDetailViewModel(viewModel: client.ClientViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(sysanix.SysaNixViewModel::class)
    abstract fun sysaNixViewModel(viewModel: sysanix.SysaNixViewModel): ViewModel

    /**
     * A view model whose constructor asked for ViewModelProvider.Factory or for this map would
     * form a dependency cycle, which Dagger reports at compile time unless it is broken with
     * Provider or Lazy.
     */
    @Binds @IntoMap @ViewModelKey(clientchange.ClientChangeViewModel::class)
    abstract fun clientChangeViewModel(viewModel: clientchange.ClientChangeViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(clientcreate.ClientCreateViewModel::class)
    abstract fun clientCreateViewModel(viewModel: clientcreate.ClientCreateViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.clientsearch.ClientDetailsViewModel::class)
    abstract fun clientSearchViewModel(viewModel: app.clientsearch.ClientDetailsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(mitedor.MiteDorViewModel::class)
    abstract fun miteDorViewModel(viewModel: mitedor.MiteDorViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.confirmation.ConfirmationViewModel::class)
    abstract fun phoneConfirmationViewModel(viewModel: app.confirmation.ConfirmationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.accessories.AccessoriesViewModel::class)
    abstract fun accessoriesViewModel(viewModel: app.accessories.AccessoriesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.compare.holders.CompareViewModel::class)
    abstract fun compareViewModel(viewModel: app.compare.holders.CompareViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(comparison.ui.ComparisonViewModel::class)
    abstract fun comparisonViewModel(viewModel: comparison.ui.ComparisonViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(seldenix.SeldenixViewModel::class)
    abstract fun seldenixViewModel(viewModel: seldenix.SeldenixViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.seldenix.BundlesViewModel::class)
    abstract fun bundlesViewModel(viewModel: app.seldenix.BundlesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.preorder.PreorderViewModel::class)
    abstract fun preorderViewModel(viewModel: app.preorder.PreorderViewModel): ViewModel

    /**
     * Five classes named BasketViewModel are registered, in basket3, di.main, basket, basket2 and
     * basket.presentation. Each is its own key, and method names such as serviceDetailViewModel or
     * norleLinViewModel do not show which package they bind.
     */
    @Binds @IntoMap @ViewModelKey(basket3.BasketViewModel::class)
    abstract fun serviceDetailViewModel(viewModel: basket3.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(di.main.BasketViewModel::class)
    abstract fun mainBasketViewModel(viewModel: di.main.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket.BasketViewModel::class)
    abstract fun basketViewModel(viewModel: basket.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket2.BasketViewModel::class)
    abstract fun creditAboveBasketViewModel(viewModel: basket2.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(xc.BasketListViewModel::class)
    abstract fun basketListViewModel(viewModel: xc.BasketListViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(shares.SharesViewModel::class)
    abstract fun sharesViewModel(viewModel: shares.SharesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.selvofen.SelvoFenViewModel::class)
    abstract fun selvoFenViewModel(viewModel: app.selvofen.SelvoFenViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.fendabex.BenefitCalculatorViewModel::class)
    abstract fun benefitCalculatorViewModel(viewModel: app.fendabex.BenefitCalculatorViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ui.basketpacket.AddPacketViewModel::class)
    abstract fun addPacketViewModel(viewModel: ui.basketpacket.AddPacketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(credit.CreditStore::class)
    abstract fun creditStore(viewModel: credit.CreditStore): ViewModel

    @Binds @IntoMap @ViewModelKey(app.basket.equip.EquipViewModel::class)
    abstract fun equipViewModel(viewModel: app.basket.equip.EquipViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.injection.screen.CashBoxViewModel::class)
    abstract fun cashBoxViewModel(viewModel: app.injection.screen.CashBoxViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(seller.selection.SydeVexViewModel::class)
    abstract fun sydeVexViewModel(viewModel: seller.selection.SydeVexViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(giftcards.GiftCardsViewModel::class)
    abstract fun giftCardsViewModel(viewModel: giftcards.GiftCardsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ug.PartsPaymentViewModel::class)
    abstract fun partsPaymentViewModel(viewModel: ug.PartsPaymentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(insurance.InsuranceViewModel::class)
    abstract fun insuranceViewModel(viewModel: insurance.InsuranceViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(insurance.confirm.InsuranceConfirmViewModel::class)
    abstract fun insuranceConfirmViewModel(viewModel: insurance.confirm.InsuranceConfirmViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket.presentation.BasketViewModel::class)
    abstract fun norleLinViewModel(viewModel: basket.presentation.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.qrpayment.QrPaymentViewModel::class)
    abstract fun qrPaymentViewModel(viewModel: app.di.qrpayment.QrPaymentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.inspection.InspectionViewModel::class)
    abstract fun inspectionViewModel(viewModel: app.inspection.InspectionViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.order.LayoutViewModel::class)
    abstract fun layoutScanResultViewModel(viewModel: app.di.order.LayoutViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.injection.dialog.PriceTagPrintViewModel::class)
    abstract fun priceTagPrintViewModel(viewModel: app.injection.dialog.PriceTagPrintViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.injection.form.InventoryDetailViewModel::class)
    abstract fun inventoryDetailViewModel(viewModel: app.injection.form.InventoryDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.inventory.InventoryCategoriesViewModel::class)
    abstract fun inventoryCategoriesViewModel(viewModel: app.inventory.InventoryCategoriesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.jaltara.JaltaraCategoriesViewModel::class)
    abstract fun jaltaraCategoriesViewModel(viewModel: app.jaltara.JaltaraCategoriesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(inventory.InventoryViewModel::class)
    abstract fun inventoryViewModel(viewModel: inventory.InventoryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.renrotix.PrintLayoutViewModel::class)
    abstract fun printLayoutViewModel(viewModel: app.renrotix.PrintLayoutViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.ui.list.CategoryTaskViewModel::class)
    abstract fun categoryTaskViewModel(viewModel: app.ui.list.CategoryTaskViewModel): ViewModel

    /**
     * Five PriceTagViewModel classes follow, in di.repository, jf, pricetag, pricetag2 and
     * pricetag3; as with the basket view models, only the package separates them.
     */
    @Binds @IntoMap @ViewModelKey(di.repository.PriceTagViewModel::class)
    abstract fun priceTagDialogViewModel(viewModel: di.repository.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(jf.PriceTagViewModel::class)
    abstract fun addToPrintViewModel(viewModel: jf.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layout.LayoutViewModel::class)
    abstract fun layoutViewModel(viewModel: layout.LayoutViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layouthistory.HistoryViewModel::class)
    abstract fun layoutHistoryViewModel(viewModel: layouthistory.HistoryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag.PriceTagViewModel::class)
    abstract fun priceTagViewModel(viewModel: pricetag.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag2.PriceTagViewModel::class)
    abstract fun searchPriceTagViewModel(viewModel: pricetag2.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag3.PriceTagViewModel::class)
    abstract fun priceTagHistoryViewModel(viewModel: pricetag3.PriceTagViewModel): ViewModel

    /**
     * scanner.ScannerViewModel and app.di.scanner.ScannerViewModel, like layout.LayoutViewModel
     * and app.di.order.LayoutViewModel, are distinct keys despite their equal simple names.
     */
    @Binds @IntoMap @ViewModelKey(scanner.ScannerViewModel::class)
    abstract fun layoutScannerViewModel(viewModel: scanner.ScannerViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.upload.UploadViewModel::class)
    abstract fun uploadViewModel(viewModel: app.upload.UploadViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(printing.SuccessfulPriceTagPrintViewModel::class)
    abstract fun successfulPriceTagPrintViewModel(viewModel: printing.SuccessfulPriceTagPrintViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.scanner.ScannerViewModel::class)
    abstract fun scannerViewModel(viewModel: app.di.scanner.ScannerViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(viewmodel.TerminalViewModel::class)
    abstract fun terminalViewModel(viewModel: viewmodel.TerminalViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.basket5.BonusesViewModel::class)
    abstract fun bonusesViewModel(viewModel: app.basket5.BonusesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.areasearch.AddressSearchViewModel::class)
    abstract fun addressSearchViewModel(viewModel: app.areasearch.AddressSearchViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(lorlavel.DeliveryDateViewModel::class)
    abstract fun deliveryDateViewModel(viewModel: lorlavel.DeliveryDateViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.recipient.RecipientViewModel::class)
    abstract fun recipientViewModel(viewModel: app.recipient.RecipientViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(delivery.shipment.DeliveryShipmentViewModel::class)
    abstract fun deliveryShipmentViewModel(viewModel: delivery.shipment.DeliveryShipmentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ralbevia.dialog.RalbeviaClientConfirmationViewModel::class)
    abstract fun ralbeviaClientConfirmationViewModel(viewModel: ralbevia.dialog.RalbeviaClientConfirmationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.paidorder.PaidOrderViewModel::class)
    abstract fun paidOrderViewModel(viewModel: app.di.paidorder.PaidOrderViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(verification.PaidOrderVerificationViewModel::class)
    abstract fun paidOrderVerificationViewModel(viewModel: verification.PaidOrderVerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(invoice.print.PrintInvoiceViewModel::class)
    abstract fun printInvoiceViewModel(viewModel: invoice.print.PrintInvoiceViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(raldaria.RaldaRiaViewModel::class)
    abstract fun raldaRiaViewModel(viewModel: raldaria.RaldaRiaViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.printing.PersonalDataViewModel::class)
    abstract fun personalDataViewModel(viewModel: app.printing.PersonalDataViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.delivery.DeliveryViewModel::class)
    abstract fun deliveryViewModel(viewModel: app.delivery.DeliveryViewModel): ViewModel

    /**
     * Each delivery step has its own view model class and key. Whether two screens share one
     * instance depends on the ViewModelStore they hand to ViewModelProvider, not on this module.
     */
    @Binds @IntoMap @ViewModelKey(app.delivery.firststep.DeliveryFirstStepViewModel::class)
    abstract fun deliveryFirstStepViewModel(viewModel: app.delivery.firststep.DeliveryFirstStepViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(delivery.checkout.DeliverySecondStepViewModel::class)
    abstract fun deliverySecondStepViewModel(viewModel: delivery.checkout.DeliverySecondStepViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.delivery.edit.DeliveryEditViewModel::class)
    abstract fun deliveryEditViewModel(viewModel: app.delivery.edit.DeliveryEditViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.signature.SignatureViewModel::class)
    abstract fun signatureViewModel(viewModel: app.signature.SignatureViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ui.installation.InstallationViewModel::class)
    abstract fun installationViewModel(viewModel: ui.installation.InstallationViewModel): ViewModel

    /**
     * internal limits these two methods to the Kotlin module; their entries join the map like the
     * public ones.
     */
    @Binds @IntoMap @ViewModelKey(installation.service.detail.InstallationServicesViewModel::class)
    internal abstract fun installationServicesViewModel(viewModel: installation.service.detail.InstallationServicesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layout.recommendation.LayoutRecommendationsViewModel::class)
    internal abstract fun layoutRecommendationsViewModel(viewModel: layout.recommendation.LayoutRecommendationsViewModel): ViewModel

    /**
     * Names such as NewTalriNorViewModel are taken exactly as the key class, so renaming the class
     * means updating both the key and the parameter here.
     */
    @Binds @IntoMap @ViewModelKey(newcredit.client.NewTalriNorViewModel::class)
    abstract fun newTalriNorViewModel(viewModel: newcredit.client.NewTalriNorViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ralbevia.RalbeviaClientDetailViewModel::class)
    abstract fun ralbeviaClientDetailViewModel(viewModel: ralbevia.RalbeviaClientDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.valmevo.BankLinkViewModel::class)
    abstract fun bankLinkViewModel(viewModel: app.valmevo.BankLinkViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(checkout.CheckoutViewModel::class)
    abstract fun checkoutViewModel(viewModel: checkout.CheckoutViewModel): ViewModel

    /**
     * Removing an entry still compiles, but a screen requesting that class no longer finds it in
     * the map; what happens then is decided by ViewModelFactory.
     */
    @Binds @IntoMap @ViewModelKey(veldarel.clientsearch.VeldarelClientSearchViewModel::class)
    abstract fun veldarelClientSearchViewModel(viewModel: veldarel.clientsearch.VeldarelClientSearchViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.creditdetail.CreditOfferViewModel::class)
    abstract fun creditOfferViewModel(viewModel: app.creditdetail.CreditOfferViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket.credit.CreditProductsViewModel::class)
    abstract fun creditProductsViewModel(viewModel: basket.credit.CreditProductsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(credit.presenter.CreditPresenter::class)
    abstract fun creditPresenter(viewModel: credit.presenter.CreditPresenter): ViewModel

    @Binds @IntoMap @ViewModelKey(authorization.verification.CallVerificationViewModel::class)
    abstract fun callVerificationViewModel(viewModel: authorization.verification.CallVerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(verification2.VerificationViewModel::class)
    abstract fun messageVerificationViewModel(viewModel: verification2.VerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.ui.selection.SelectionViewModel::class)
    abstract fun layoutSelectionViewModel(viewModel: app.ui.selection.SelectionViewModel): ViewModel

    /**
     * A new view model is added with one more method of this shape, naming its class both in the
     * key and as the parameter type.
     */
    @Binds @IntoMap @ViewModelKey(eg.ServicesViewModel::class)
    abstract fun servicesSelectionViewModel(viewModel: eg.ServicesViewModel): ViewModel
}
