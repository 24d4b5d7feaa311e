package app.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * The injectors and view models of P06's screens that join the build with the start set (they
 * would stop the normal build's Dagger processing while left out); at the join these entries can
 * move into ScreensModule and ViewModelBindingsModule.
 */
@Module
abstract class StartScreensModule {

    @ContributesAndroidInjector
    abstract fun splashActivity(): ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity

    @ContributesAndroidInjector
    abstract fun mainActivity(): ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

    @ContributesAndroidInjector
    abstract fun notificationsActivity(): ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity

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

    @Binds @IntoMap @ViewModelKey(authorization.verification.CallVerificationViewModel::class)
    abstract fun callVerificationViewModel(viewModel: authorization.verification.CallVerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(verification2.VerificationViewModel::class)
    abstract fun messageVerificationViewModel(viewModel: verification2.VerificationViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun storeSelectionFragment(): storeselection.StoreSelectionFragment

    @ContributesAndroidInjector
    abstract fun productSearchDialog(): app.search.product.ProductSearchDialog

    @ContributesAndroidInjector
    abstract fun filterFragment(): filter.FilterFragment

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

    @ContributesAndroidInjector
    abstract fun layoutScannerFragment(): scanner.ScannerFragment

    @ContributesAndroidInjector
    abstract fun scannerActivity(): ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity

    @Binds @IntoMap @ViewModelKey(app.ui.selection.SelectionViewModel::class)
    abstract fun layoutSelectionViewModel(viewModel: app.ui.selection.SelectionViewModel): ViewModel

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
    abstract fun invoiceActivity(): ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity

    @ContributesAndroidInjector
    abstract fun raldaRiaActivity(): ua.lanlefen.presentation.RaldaRiaActivity

    @ContributesAndroidInjector
    abstract fun norleLinActivity(): ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity

    @Binds @IntoMap @ViewModelKey(eg.ServicesViewModel::class)
    abstract fun servicesSelectionViewModel(viewModel: eg.ServicesViewModel): ViewModel
}
