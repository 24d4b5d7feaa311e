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

    @Binds @IntoMap @ViewModelKey(th.DateFormatKt::class)
    abstract fun splashViewModel(viewModel: th.DateFormatKt): ViewModel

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

    @Binds @IntoMap @ViewModelKey(ratings.RatingViewModel::class)
    abstract fun ratingViewModel(viewModel: ratings.RatingViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(markdown.MarkdownViewModel::class)
    abstract fun markdownViewModel(viewModel: markdown.MarkdownViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(settings.SettingsViewModel::class)
    abstract fun technicalSettingsViewModel(viewModel: settings.SettingsViewModel): ViewModel
}
