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

    @ContributesAndroidInjector
    abstract fun cashConfirmActivity(): ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity

    @ContributesAndroidInjector
    abstract fun terminalActivity(): ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity

    @ContributesAndroidInjector
    abstract fun bonusesConfirmActivity(): ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity
}
