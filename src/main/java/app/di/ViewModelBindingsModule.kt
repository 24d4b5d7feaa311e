package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory
import dagger.Binds
import dagger.Module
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
}
