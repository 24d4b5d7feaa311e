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

    @ContributesAndroidInjector
    abstract fun cityChoiceFragment(): app.citychoice.CityChoiceFragment

    @ContributesAndroidInjector
    abstract fun departmentChoiceFragment(): app.department.DepartmentChoiceFragment

    @ContributesAndroidInjector
    abstract fun brariDexFragment(): braridex.BrariDexFragment

    @ContributesAndroidInjector
    abstract fun streetChoiceFragment(): fe.StreetChoiceFragment

    @ContributesAndroidInjector
    abstract fun deliveryInBasketDialog(): delivery.shipment.DeliveryInBasketDialog

    @ContributesAndroidInjector
    abstract fun ralbeviaClientConfirmationDialog(): ralbevia.dialog.RalbeviaClientConfirmationDialog

    @ContributesAndroidInjector
    abstract fun locationChoiceActivity(): ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity

    @ContributesAndroidInjector
    abstract fun lorlaVelActivity(): ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity

    @ContributesAndroidInjector
    abstract fun recipientActivity(): ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity

    @ContributesAndroidInjector
    abstract fun paidOrderActivity(): ua.lanlefen.presentation.paid_order.PaidOrderActivity

    @ContributesAndroidInjector
    abstract fun paidOrderVerificationActivity(): ua.lanlefen.presentation.verification.PaidOrderVerificationActivity

    @ContributesAndroidInjector
    abstract fun deliveryActivity(): ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity

    @ContributesAndroidInjector
    abstract fun deliveryFirstStepFragment(): app.delivery.firststep.DeliveryFirstStepFragment

    @ContributesAndroidInjector
    abstract fun deliverySecondStepFragment(): delivery.checkout.DeliverySecondStepFragment

    @ContributesAndroidInjector
    abstract fun deliveryThirdStepFragment(): delivery.thirdstep.DeliveryThirdStepFragment
}
