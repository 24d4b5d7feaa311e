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

    @Binds @IntoMap @ViewModelKey(credit.CreditStore::class)
    abstract fun creditStore(viewModel: credit.CreditStore): ViewModel

    @Binds @IntoMap @ViewModelKey(app.areasearch.AddressSearchViewModel::class)
    abstract fun addressSearchViewModel(viewModel: app.areasearch.AddressSearchViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(lorlavel.DeliveryDateViewModel::class)
    abstract fun deliveryDateViewModel(viewModel: lorlavel.DeliveryDateViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.recipient.RecipientViewModel::class)
    abstract fun recipientViewModel(viewModel: app.recipient.RecipientViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(delivery.shipment.DeliveryShipmentViewModel::class)
    abstract fun deliveryShipmentViewModel(viewModel: delivery.shipment.DeliveryShipmentViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ralbevia.dialog.RalbeviaClientConfirmationViewModel::class)
    abstract fun ralbeviaClientConfirmationViewModel(viewModel: ralbevia.dialog.RalbeviaClientConfirmationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.di.paidorder.PaidOrderViewModel::class)
    abstract fun paidOrderViewModel(viewModel: app.di.paidorder.PaidOrderViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(verification.PaidOrderVerificationViewModel::class)
    abstract fun paidOrderVerificationViewModel(viewModel: verification.PaidOrderVerificationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(invoice.print.PrintInvoiceViewModel::class)
    abstract fun printInvoiceViewModel(viewModel: invoice.print.PrintInvoiceViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(raldaria.RaldaRiaViewModel::class)
    abstract fun raldaRiaViewModel(viewModel: raldaria.RaldaRiaViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.printing.PersonalDataViewModel::class)
    abstract fun personalDataViewModel(viewModel: app.printing.PersonalDataViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.delivery.DeliveryViewModel::class)
    abstract fun deliveryViewModel(viewModel: app.delivery.DeliveryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.delivery.firststep.DeliveryFirstStepViewModel::class)
    abstract fun deliveryFirstStepViewModel(viewModel: app.delivery.firststep.DeliveryFirstStepViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(delivery.checkout.DeliverySecondStepViewModel::class)
    abstract fun deliverySecondStepViewModel(viewModel: delivery.checkout.DeliverySecondStepViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(app.delivery.edit.DeliveryEditViewModel::class)
    abstract fun deliveryEditViewModel(viewModel: app.delivery.edit.DeliveryEditViewModel): ViewModel
}
