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
    abstract fun storeSelectionFragment(): storeselection.StoreSelectionFragment
    abstract fun productSearchDialog(): app.search.product.ProductSearchDialog

    @ContributesAndroidInjector
    abstract fun filterFragment(): filter.FilterFragment

    @ContributesAndroidInjector
    abstract fun productDetailFragment(): product.detail.view.ProductDetailFragment

    @ContributesAndroidInjector
    abstract fun generalProductDetailFragment(): injection.screen.GeneralProductDetailFragment

    @ContributesAndroidInjector
    abstract fun specificationsFragment(): specifications.SpecificationsFragment

    @ContributesAndroidInjector
    abstract fun reviewsFragment(): app.reviews.ReviewsFragment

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
    abstract fun sysaNixFragment(): sysanix.SysaNixFragment

    @ContributesAndroidInjector
    abstract fun changeEmailFragment(): app.email.ChangeEmailFragment

    @ContributesAndroidInjector
    abstract fun clientChangeNameFragment(): clientname.ClientChangeNameFragment

    @ContributesAndroidInjector
    abstract fun clientBirthDateFragment(): clientprofile.ClientBirthDateFragment

    @ContributesAndroidInjector
    abstract fun phoneConfirmationDialog(): app.confirmation.PhoneConfirmationDialog

    @ContributesAndroidInjector
    abstract fun clientChangeActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity

    @ContributesAndroidInjector
    abstract fun clientCreateActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity

    @ContributesAndroidInjector
    abstract fun clientSearchActivity(): ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity

    @ContributesAndroidInjector
    abstract fun miteDorActivity(): ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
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
    abstract fun creditAbovePermissibleActivity(): ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity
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
    abstract fun inspectionReportActivity(): ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity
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
