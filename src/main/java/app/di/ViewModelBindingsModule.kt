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

    @Binds @IntoMap @ViewModelKey(app.basket.equip.EquipViewModel::class)
    abstract fun equipViewModel(viewModel: app.basket.equip.EquipViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.injection.screen.CashBoxViewModel::class)
    abstract fun cashBoxViewModel(viewModel: app.injection.screen.CashBoxViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(seller.selection.SydeVexViewModel::class)
    abstract fun sydeVexViewModel(viewModel: seller.selection.SydeVexViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(giftcards.GiftCardsViewModel::class)
    abstract fun giftCardsViewModel(viewModel: giftcards.GiftCardsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ug.PartsPaymentViewModel::class)
    abstract fun partsPaymentViewModel(viewModel: ug.PartsPaymentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(insurance.InsuranceViewModel::class)
    abstract fun insuranceViewModel(viewModel: insurance.InsuranceViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(insurance.confirm.InsuranceConfirmViewModel::class)
    abstract fun insuranceConfirmViewModel(viewModel: insurance.confirm.InsuranceConfirmViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(basket.presentation.BasketViewModel::class)
    abstract fun norleLinViewModel(viewModel: basket.presentation.BasketViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.qrpayment.QrPaymentViewModel::class)
    abstract fun qrPaymentViewModel(viewModel: app.di.qrpayment.QrPaymentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.inspection.InspectionViewModel::class)
    abstract fun inspectionViewModel(viewModel: app.inspection.InspectionViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(viewmodel.TerminalViewModel::class)
    abstract fun terminalViewModel(viewModel: viewmodel.TerminalViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.basket5.BonusesViewModel::class)
    abstract fun bonusesViewModel(viewModel: app.basket5.BonusesViewModel): ViewModel
}
