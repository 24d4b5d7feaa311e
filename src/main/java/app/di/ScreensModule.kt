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
    abstract fun creditAbovePermissibleActivity(): ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity
}
