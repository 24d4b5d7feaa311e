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

    @Binds @IntoMap @ViewModelKey(di.main.BasketViewModel::class)
    abstract fun mainViewModel(viewModel: di.main.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(settings.SettingsViewModel::class)
    abstract fun technicalSettingsViewModel(viewModel: settings.SettingsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(authorization.verification.CallVerificationViewModel::class)
    abstract fun callVerificationViewModel(viewModel: authorization.verification.CallVerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(verification2.VerificationViewModel::class)
    abstract fun messageVerificationViewModel(viewModel: verification2.VerificationViewModel): ViewModel
}
