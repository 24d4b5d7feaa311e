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
    abstract fun splashActivity(): ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity

    @ContributesAndroidInjector
    abstract fun mainActivity(): ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

    @ContributesAndroidInjector
    abstract fun technicalSettingsActivity(): ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity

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
    abstract fun storeSelectionFragment(): storeselection.StoreSelectionFragment

    @ContributesAndroidInjector
    abstract fun containerFragment(): app.container.ContainerFragment

    @ContributesAndroidInjector
    abstract fun startFragment(): start.StartFragment

    @ContributesAndroidInjector
    abstract fun cmaFragment(): app.cma.CmaFragment

    @ContributesAndroidInjector
    abstract fun profileSettingsFragment(): app.di.viewmodel.ProfileSettingsFragment

    @ContributesAndroidInjector
    abstract fun missionsFragment(): di.dialog.MissionsFragment

    @ContributesAndroidInjector
    abstract fun ratingFragment(): ratings.RatingFragment

    @ContributesAndroidInjector
    abstract fun markdownFragment(): markdown.MarkdownFragment
}
