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

    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    @Binds @IntoMap @ViewModelKey(app.competitors.ProductDetailViewModel::class)
    abstract fun competitorsViewModel(viewModel: app.competitors.ProductDetailViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.remains.RemainsViewModel::class)
    abstract fun remainsViewModel(viewModel: app.di.remains.RemainsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.cynevex.CyneVexViewModel::class)
    abstract fun cyneVexViewModel(viewModel: app.cynevex.CyneVexViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ua.lanlefen.addtobasket.AddProductToBasketViewModel::class)
    abstract fun addProductToBasketViewModel(viewModel: ua.lanlefen.addtobasket.AddProductToBasketViewModel): ViewModel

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

    @Binds @IntoMap @ViewModelKey(app.ui.selection.SelectionViewModel::class)
    abstract fun layoutSelectionViewModel(viewModel: app.ui.selection.SelectionViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(di.repository.PriceTagViewModel::class)
    abstract fun priceTagDialogViewModel(viewModel: di.repository.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(jf.PriceTagViewModel::class)
    abstract fun addToPrintViewModel(viewModel: jf.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layout.LayoutViewModel::class)
    abstract fun layoutViewModel(viewModel: layout.LayoutViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layout.recommendation.LayoutRecommendationsViewModel::class)
    internal abstract fun layoutRecommendationsViewModel(viewModel: layout.recommendation.LayoutRecommendationsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(layouthistory.HistoryViewModel::class)
    abstract fun layoutHistoryViewModel(viewModel: layouthistory.HistoryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag.PriceTagViewModel::class)
    abstract fun priceTagViewModel(viewModel: pricetag.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag2.PriceTagViewModel::class)
    abstract fun searchPriceTagViewModel(viewModel: pricetag2.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(pricetag3.PriceTagViewModel::class)
    abstract fun priceTagHistoryViewModel(viewModel: pricetag3.PriceTagViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(scanner.ScannerViewModel::class)
    abstract fun layoutScannerViewModel(viewModel: scanner.ScannerViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.upload.UploadViewModel::class)
    abstract fun uploadViewModel(viewModel: app.upload.UploadViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(printing.SuccessfulPriceTagPrintViewModel::class)
    abstract fun successfulPriceTagPrintViewModel(viewModel: printing.SuccessfulPriceTagPrintViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.scanner.ScannerViewModel::class)
    abstract fun scannerViewModel(viewModel: app.di.scanner.ScannerViewModel): ViewModel
}
