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

    @Binds @IntoMap @ViewModelKey(app.accessories.AccessoriesViewModel::class)
    abstract fun accessoriesViewModel(viewModel: app.accessories.AccessoriesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.compare.holders.CompareViewModel::class)
    abstract fun compareViewModel(viewModel: app.compare.holders.CompareViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(comparison.ui.ComparisonViewModel::class)
    abstract fun comparisonViewModel(viewModel: comparison.ui.ComparisonViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(seldenix.SeldenixViewModel::class)
    abstract fun seldenixViewModel(viewModel: seldenix.SeldenixViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.seldenix.BundlesViewModel::class)
    abstract fun bundlesViewModel(viewModel: app.seldenix.BundlesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.preorder.PreorderViewModel::class)
    abstract fun preorderViewModel(viewModel: app.preorder.PreorderViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket3.BasketViewModel::class)
    abstract fun serviceDetailViewModel(viewModel: basket3.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(di.main.BasketViewModel::class)
    abstract fun mainBasketViewModel(viewModel: di.main.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket.BasketViewModel::class)
    abstract fun basketViewModel(viewModel: basket.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket2.BasketViewModel::class)
    abstract fun creditAboveBasketViewModel(viewModel: basket2.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(xc.BasketListViewModel::class)
    abstract fun basketListViewModel(viewModel: xc.BasketListViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(shares.SharesViewModel::class)
    abstract fun sharesViewModel(viewModel: shares.SharesViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.selvofen.SelvoFenViewModel::class)
    abstract fun selvoFenViewModel(viewModel: app.selvofen.SelvoFenViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.fendabex.BenefitCalculatorViewModel::class)
    abstract fun benefitCalculatorViewModel(viewModel: app.fendabex.BenefitCalculatorViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ui.basketpacket.AddPacketViewModel::class)
    abstract fun addPacketViewModel(viewModel: ui.basketpacket.AddPacketViewModel): ViewModel
}
