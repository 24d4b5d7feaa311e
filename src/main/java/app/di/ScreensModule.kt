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
    abstract fun serviceDetailActivity(): ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity

    @ContributesAndroidInjector
    abstract fun cyveDexFragment(): cyvedex.ui.CyveDexFragment
}
