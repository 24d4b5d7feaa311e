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

    @ContributesAndroidInjector
    abstract fun competitorsActivity(): CompetitorsActivity

    @ContributesAndroidInjector
    abstract fun remainsActivity(): RemainsActivity

    @ContributesAndroidInjector
    abstract fun cyneVexActivity(): CyneVexActivity

    @ContributesAndroidInjector
    abstract fun addProductToBasketDialog(): AddProductToBasketDialog

    @ContributesAndroidInjector
    abstract fun talvaTecFragment(): app.di.order.TalvaTecFragment

    @ContributesAndroidInjector
    abstract fun priceTagFormatDialog(): app.injection.dialog.PriceTagFormatDialog

    @ContributesAndroidInjector
    abstract fun inventoryDetailFragment(): app.injection.form.InventoryDetailFragment

    @ContributesAndroidInjector
    abstract fun inventoryCategoriesFragment(): app.inventory.InventoryCategoriesFragment

    @ContributesAndroidInjector
    abstract fun jaltaraCategoriesFragment(): app.jaltara.JaltaraCategoriesFragment

    @ContributesAndroidInjector
    abstract fun inventoryDialogFragment(): app.ralmeren.InventoryDialogFragment

    @ContributesAndroidInjector
    abstract fun renroTixFragment(): app.renrotix.RenroTixFragment

    @ContributesAndroidInjector
    abstract fun inventoryProductsFragment(): app.ui.list.InventoryProductsFragment

    @ContributesAndroidInjector
    abstract fun layoutPickerFragment(): app.ui.selection.LayoutPickerFragment

    @ContributesAndroidInjector
    abstract fun priceTagDialog(): di.repository.PriceTagDialog

    @ContributesAndroidInjector
    abstract fun consignmentFragment(): elratra.ElraTraFragment

    @ContributesAndroidInjector
    abstract fun addToPrintDialog(): jf.AddToPrintDialog

    @ContributesAndroidInjector
    abstract fun layoutFragment(): layout.LayoutFragment

    @ContributesAndroidInjector
    abstract fun layoutRecommendationsFragment(): layout.recommendation.LayoutRecommendationsFragment

    @ContributesAndroidInjector
    abstract fun layoutHistoryFragment(): layouthistory.HistoryFragment

    @ContributesAndroidInjector
    abstract fun priceTagFragment(): pricetag.PriceTagFragment

    @ContributesAndroidInjector
    abstract fun searchPriceTagDialog(): pricetag2.SearchPriceTagDialog

    @ContributesAndroidInjector
    abstract fun priceTagHistoryFragment(): pricetag3.ElraTraFragment

    @ContributesAndroidInjector
    abstract fun layoutScannerFragment(): scanner.ScannerFragment

    @ContributesAndroidInjector
    abstract fun jaltaraActivity(): ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity

    @ContributesAndroidInjector
    abstract fun scannerActivity(): ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity

    @ContributesAndroidInjector
    abstract fun successfulPriceTagPrintActivity(): ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
}
