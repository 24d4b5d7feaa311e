/*
 * Runs a basket screen whose BasketViewModel drives what happens next. onCreate reads two required
 * Parcelable extras and hands them to the view model. It then routes error messages to toasts,
 * actions to dispatchEvent and state to the NorleLinViewHolder. dispatchEvent turns each
 * BasketAction into a launched activity or a dialog, and most dialogs are looked up by fragment
 * tag before a new one is built. Dialog callbacks and activity results go back into the view model
 * or close the screen through finishWithResult, which returns one Result subtype with RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.norleLin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dialog2.InfoDialog
import app.valmevo.ValmeVoDialog as BankClientSearchDialog
import basket.presentation.BasketViewModel
import basket.presentation.BasketViewModel.BasketAction
import norlelin.NorleLinHolder as NorleLinViewHolder
import norlelin.create as toViewState
import app.injection.screen.CashBoxDialog as CashboxDialog
import clientsearch.ClientSearchDialog
import sydevex.SydeVexSearchDialog
import app.basket.equip.EquipmentDialog
import app.ui.extensions.showToast
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_preliminary_check.preliminaryCheckMainContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import veldarel.clientsearch.VeldarelClientSearchDialog
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity
import ua.lanlefen.digitalassistant.presentation.screens.installation.InstallationActivity
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity
import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity
import ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity
import ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import jalrabex.JalraBex

/**
 * The three listener interfaces let the dialogs shown here call back into the override methods
 * further down, such as onAmountChosen and onCashBoxSelected.
 */
class NorleLinActivity : AppCompatActivity(), EquipmentDialog.ExitListener, JalraBex.AmountListener, CashboxDialog.OnCashBoxSelectedListener {
    companion object {
        /**
         * Keys written by start and read in onCreate, the result extra written by
         * finishWithResult, and the scanner key read in onActivityResult.
         */
        private const val EXTRA_DELIVERY_AVAILABILITY = ".extras.delivery_availability"
        private const val EXTRA_INSPECTION_REPORT_IDS = ".extras.inspection_report_ids"
        private const val EXTRA_RESULT = ".result.data.preliminary_check_activity"
        private const val EXTRA_SCANNER_RESULT = ".result.scanner_data"

        /**
         * Codes matched in onActivityResult. REQUEST_CODE_INSTALLMENT is shared by the terminal,
         * QR and cash-confirm launches, so an OK from any of them finishes with Result.Done.
         */
        private const val REQUEST_CODE_CHECK_CODE = 1
        private const val REQUEST_CODE_VELDAREL = 2
        private const val REQUEST_CODE_PARTS_PAYMENT = 2
        private const val REQUEST_CODE_INSTALLMENT = 3
        private const val REQUEST_CODE_BONUSES = 4
        private const val REQUEST_CODE_CREDIT = 5
        private const val REQUEST_CODE_NEW_CLIENT = -1

        /**
         * Stores both objects as extras. onCreate throws when either is absent or has another
         * type, so the screen can only be opened correctly through this function.
         */
        fun start(
            activity: Activity,
            deliveryAvailability: DeliveryAvailabilityResponse,
            basketInspectionReportIds: BasketInspectionReportIds,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, NorleLinActivity::class.java).apply {
                    putExtra(EXTRA_DELIVERY_AVAILABILITY, deliveryAvailability)
                    putExtra(EXTRA_INSPECTION_REPORT_IDS, basketInspectionReportIds)
                },
                requestCode
            )
        }
    }

    /**
     * Filled by AndroidInjection.inject at the top of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance is
     * returned after a configuration change.
     */
    private lateinit var viewModel: BasketViewModel
    private lateinit var viewHolder: NorleLinViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the factory is used on the next lines.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preliminary_check)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            BasketViewModel::class.java
        )
        // The holder wraps the root container of activity_preliminary_check, and its retry button
        // calls viewModel.onRetry.
        viewHolder = NorleLinViewHolder(preliminaryCheckMainContainer).apply {
            setOnRetry{
                viewModel.onRetry()
            }
        }

        // require throws IllegalArgumentException when the extras are null or lack the key. After
        // it passes, requireNotNull and check cannot fail and only smart-cast the extras to
        // non-null. The as? cast yields null for a value of another type, which requireNotNull
        // turns into an exception.
        val deliveryExtras = intent?.extras
        require(deliveryExtras?.containsKey(EXTRA_DELIVERY_AVAILABILITY) ?: false) {
            "Value with key $EXTRA_DELIVERY_AVAILABILITY not found."
        }
        requireNotNull(deliveryExtras)
        check(deliveryExtras.containsKey(EXTRA_DELIVERY_AVAILABILITY)) {
            "Value with key $EXTRA_DELIVERY_AVAILABILITY not found."
        }
        val deliveryAvailability =
            requireNotNull(deliveryExtras.get(EXTRA_DELIVERY_AVAILABILITY) as? DeliveryAvailabilityResponse)

        // Same validation pattern as above, applied to the inspection report ids.
        val reportExtras = intent?.extras
        require(reportExtras?.containsKey(EXTRA_INSPECTION_REPORT_IDS) ?: false) {
            "Value with key $EXTRA_INSPECTION_REPORT_IDS not found."
        }
        requireNotNull(reportExtras)
        check(reportExtras.containsKey(EXTRA_INSPECTION_REPORT_IDS)) {
            "Value with key $EXTRA_INSPECTION_REPORT_IDS not found."
        }
        val inspectionReportIds =
            requireNotNull(reportExtras.get(EXTRA_INSPECTION_REPORT_IDS) as? BasketInspectionReportIds)

        // Both values reach the view model before any observer is attached.
        viewModel.updateDeliveryAvailability(deliveryAvailability, inspectionReportIds)
        // Observing with this activity as LifecycleOwner delivers values only while it is at least
        // started and removes the observers on destroy.
        viewModel.observeErrorMessage().observe(this){ stringRes -> showToast(stringRes) }
        viewModel.observeActions().observe(this){ dispatchEvent(it) }
        // Passes viewHolder::bindState and a lambda that converts each state through toViewState
        // with this activity and the view model.
        viewModel.observeState(this, viewHolder::bindState) { state -> toViewState(state, this, viewModel) }
    }

    /**
     * Each handled BasketAction maps to exactly one screen or dialog, and any other subtype falls
     * into the empty else branch and is ignored. Only launches given a request code here can come
     * back through onActivityResult; for example, InsuranceActivity uses REQUEST_CODE_CREDIT, so
     * its OK result resets delivery availability.
     */
    private fun dispatchEvent(action: BasketAction) {
        when (action) {
            is BasketAction.LoadingAction -> showExitConfirmation()
            is BasketAction.ConfirmAction -> CreditOfferDetailActivity.launch(this)
            is BasketAction.CancelAction -> ScannerActivity.startComfyCheckForResult(this, REQUEST_CODE_CHECK_CODE)
            is BasketAction.SelectTalriNor -> showCreditProviderDialog(action.basketCredit)
            is BasketAction.ShowSearchAction -> LorlaVelActivity.start(this)
            is BasketAction.PaymentTypeChangeUnconditionalSharesDialog -> showPaymentTypeDialog(action.newPaymentType, false)
            is BasketAction.PaymentTypeChangeConditionalSharesDialog -> showPaymentTypeDialog(action.newPaymentType, true)
            is BasketAction.ResetAction -> InstallationActivity.start(this)
            is BasketAction.SearchCodeDialog -> showSydeVexDialog(action.modeDialog)
            is BasketAction.DismissAction -> showEquipmentDialog()
            is BasketAction.ShowPaymentAction -> InsuranceActivity.start(this, REQUEST_CODE_CREDIT)
            is BasketAction.PaymentTypeSelectionAction -> showCashboxDialog(action.paymentType)
            is BasketAction.ResetPaymentAction -> CreditAbovePermissibleActivity.start(this)
            is BasketAction.TerminalSelectionAction -> TerminalActivity.start(this, REQUEST_CODE_INSTALLMENT, action.cachbox)
            is BasketAction.LiqpayQrSelectionAction -> QrPaymentActivity.start(this, REQUEST_CODE_INSTALLMENT, action.cachbox)
            is BasketAction.CashHereSelectionAction -> CashConfirmActivity.start(this, REQUEST_CODE_INSTALLMENT, action.cachbox)
            is BasketAction.ShowBalanceAction -> PartsPaymentActivity.start(this, REQUEST_CODE_PARTS_PAYMENT)
            is BasketAction.VeldarelDismissAction -> VeldarelActivity.start(this, REQUEST_CODE_VELDAREL)
            is BasketAction.CreditPaymentSettings -> CreditPaymentSettingsActivity.start(this, action.creditTypes)
            is BasketAction.ShowBonusesAction -> GiftCardsActivity.start(this)
            is BasketAction.BonusesSliderAction -> showBonusesDialog(action.availableBonuses, action.maxValue, action.selectedValue)
            is BasketAction.BalanceSliderAction -> showGiftCardsDialog(action.availableBalance, action.maxValue, action.selectedValue)
            is BasketAction.ClientCreate -> NewTalriNorActivity.startWithNewClient(this, action.phone, action.itn, false, REQUEST_CODE_NEW_CLIENT)
            is BasketAction.ClientChange -> NewTalriNorActivity.startWithClient(this, action.client)
            is BasketAction.HideDialogAction -> DeliveryActivity.launchFirstStep(this)
            is BasketAction.CloseAction -> DeliveryActivity.launchSecondStep(this)
            is BasketAction.InspectionReport -> InspectionReportActivity.start(this, action.inspectionReportIds)
            is BasketAction.AlphaBankDialog -> showInfoDialog(action.cardNumber.orEmpty())
            else -> { }
        }
    }

    /**
     * Veldarel search is used when the entity, its bank or its product is null, when
     * isAlphaBank, isOtpBank or isPumbBank matches, or when isAccentBank matches and the product
     * is not PARTS_PAY. Only the remaining cases reach bank client search. A null entity yields
     * empty ids through orEmpty.
     */
    private fun showCreditProviderDialog(entity: BasketCreditEntity?) {
        // orEmpty gives an empty id whenever the entity, its bank or product, or the id itself is
        // null.
        val bankId = entity?.bank?.id.orEmpty()
        val productId = entity?.product?.id.orEmpty()
        // True only when the bank id matches and the product type is not PARTS_PAY. For example, a
        // matching bank with a PARTS_PAY product leaves this false, so it can still reach bank
        // client search if no other check below matches.
        val isAccentBank = BasketCreditEntity.isAccentBank(bankId) &&
                entity?.product?.type != CreditType.PARTS_PAY
        // entity?.bank == null is also true for a null entity, which lets the following
        // entity.product access smart-cast without a safe call.
        if (isAccentBank || entity?.bank == null || entity.product == null ||
            BasketCreditEntity.isAlphaBank(bankId) || BasketCreditEntity.isOtpBank(bankId) ||
            BasketCreditEntity.isPumbBank(bankId)
        ) {
            showVeldarelSearch()
        } else {
            // entity is non-null here because the null checks above sent every null case to
            // veldarel.
            showValmeVo(
                bankId, productId, entity.firstPayment, entity.months
            )
        }
    }

    /**
     * Shows ClientSearchDialog with the card number from the action, or an empty string when that
     * number is null. An existing fragment under the class-name tag is reused, and it keeps the
     * message it was created with.
     */
    private fun showInfoDialog(message: String) {
        val name: String = ClientSearchDialog::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(name) as? ClientSearchDialog
            ?: ClientSearchDialog.newInstance(message)
        dialog.show(supportFragmentManager, name)
    }

    /**
     * Unlike the find-or-reuse helpers, this method does nothing when a dialog with the tag
     * already exists, so a second request while one is open is dropped.
     */
    private fun showValmeVo(
        bankId: String,
        productId: String,
        firstPayment: Float?,
        month: Int?
    ) {
        val tag = "BankClientSearchDialog"
        if (supportFragmentManager.findFragmentByTag(tag) !is BankClientSearchDialog) {
            val dialog =
                BankClientSearchDialog.newInstance(bankId, productId, firstPayment, month)
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * A reused dialog keeps the mode it was created with; modeDialogArgs applies only when no
     * fragment holds the tag.
     */
    private fun showSydeVexDialog(modeDialogArgs: SydeVexSearchDialog.ModeDialog) {
        val name = "SydeVexSelectionDialog"
        val dialog = supportFragmentManager.findFragmentByTag(name) as? SydeVexSearchDialog
            ?: SydeVexSearchDialog.newInstance(modeDialogArgs)
        dialog.show(supportFragmentManager, name)
    }

    /**
     * The cash box picked in this dialog comes back through onCashBoxSelected.
     */
    private fun showCashboxDialog(paymentType: PaymentType) {
        val tag = "dialog.cashbox"
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? CashboxDialog
            ?: CashboxDialog.newInstance(paymentType)
        dialog.show(supportFragmentManager, tag)
    }

    private fun showEquipmentDialog() {
        val tag = EquipmentDialog::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? EquipmentDialog
            ?: EquipmentDialog.newInstance()
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * isConditional selects the message text. Only the apply button calls changePaymentType;
     * cancel just dismisses and leaves the payment type as it was.
     */
    private fun showPaymentTypeDialog(paymentType: NorleLinPaymentType, isConditional: Boolean) {
        InfoDialog.show(this) {
            setTitle(R.string.payment_type_dialog_title)
            setMessage(if (isConditional) R.string.payment_type_dialog_message_conditional_shares
            else R.string.payment_type_dialog_message_unconditional_shares)
            setPositiveButton(R.string.payment_type_dialog_apply_button) { dialog, _ ->
                dialog.dismiss()
                viewModel.changePaymentType(paymentType)
            }
            setNegativeButton(R.string.payment_type_dialog_cancel_button) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Shared by LoadingAction and the back button.
     */
    private fun showExitConfirmation() {
        InfoDialog.show(this) {
            setTitle(R.string.preliminary_check_exit_dialog_title)
            setMessage(R.string.preliminary_check_exit_dialog_message)
            setPositiveButton(R.string.preliminary_check_exit_dialog_button_exit) { dialog, _ ->
                dialog.dismiss()
                // finish runs without setResult, so the caller receives the default
                // RESULT_CANCELED.
                finish()
            }
            setNegativeButton(R.string.preliminary_check_exit_dialog_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Passes the chosen payment type and request code straight to the view model.
     */
    override fun onCashBoxSelected(paymentType: PaymentType, requestCode: Int) {
        viewModel.selectPaymentTypeAction(paymentType, requestCode)
    }

    private fun showBonusesDialog(maxAmount: Float, selectedItemCount: Float, maxItemsCount: Float) {
        val tag = "dialog.bonuses"
        // Bonuses and gift cards use separate tags, so one JalraBex instance is never reused
        // for the other mode.
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? JalraBex
            ?: JalraBex.newBonusesInstance(maxAmount, selectedItemCount, maxItemsCount)
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Gift-card counterpart of showBonusesDialog. The amount chosen comes back through
     * onAmountChosen with WriteOffMode.GIFT_CARD.
     */
    private fun showGiftCardsDialog(maxAmount: Float, selectedItemCount: Float, maxItemsCount: Float) {
        val tag = "dialog.gift_cards"
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? JalraBex
            ?: JalraBex.newGiftCardInstance(maxAmount, selectedItemCount, maxItemsCount)
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Like showValmeVo, this drops the request when the tag is already taken.
     */
    private fun showVeldarelSearch() {
        val tag = "VeldarelClientSearchDialog"
        if (supportFragmentManager.findFragmentByTag(tag) !is VeldarelClientSearchDialog) {
            val dialog = VeldarelClientSearchDialog.newInstance()
            dialog.show(supportFragmentManager, tag)
            // Both callbacks are set only on a newly created dialog. They wrap the result in a
            // BasketAction and hand it to viewModel.dispatch.
            dialog.onClientSelected = { client ->
                viewModel.dispatch(BasketAction.ClientChange(client))
            }
            dialog.onConfirmListener = { phone, itn ->
                viewModel.dispatch(BasketAction.ClientCreate(itn, phone))
            }
        }
    }

    /**
     * Called by JalraBex when the user picks an amount.
     */
    override fun onAmountChosen(
        amount: Float,
        mode: JalraBex.WriteOffMode
    ) {
        when (mode) {
            // When applyBonusesToBasket returns false, confirmation moves to
            // BonusesConfirmActivity, and its result is handled under REQUEST_CODE_BONUSES. A true
            // return needs nothing more here.
            JalraBex.WriteOffMode.BONUSES ->
                if (!viewModel.applyBonusesToBasket(amount))
                    BonusesConfirmActivity.start(this, amount, REQUEST_CODE_BONUSES)
            JalraBex.WriteOffMode.GIFT_CARD -> { viewModel.setGiftCardsWriteOff(amount) }
        }
    }

    /**
     * For example, order number "123" is returned as Result.Equipment("123"), and the screen
     * closes.
     */
    override fun onResultReceived(orderNumber: String) {
        finishWithResult(Result.Equipment(orderNumber))
    }

    /**
     * Back never closes the screen directly; only the exit button of the confirmation dialog calls
     * finish.
     */
    override fun onBackPressed() {
        showExitConfirmation()
    }

    /**
     * Request codes not listed go to super. In the listed branches a non-OK result is ignored,
     * except for bonuses, where a cancellation shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_INSTALLMENT -> if (resultCode == Activity.RESULT_OK) {
                finishWithResult(Result.Done)
            }
            // Reads the scanner extras with the same checks as onCreate. A ScanResult of any type
            // other than ComfyCheckCode fails the cast and throws, and a valid one returns its
            // barcode as Result.ComfyCheck.
            REQUEST_CODE_CHECK_CODE -> if (resultCode == Activity.RESULT_OK) {
                val extras = data?.extras
                require(extras?.containsKey(EXTRA_SCANNER_RESULT) ?: false) {
                    "Value with key $EXTRA_SCANNER_RESULT not found."
                }
                requireNotNull(extras)
                check(extras.containsKey(EXTRA_SCANNER_RESULT)) {
                    "Value with key $EXTRA_SCANNER_RESULT not found."
                }
                val result =
                    requireNotNull(extras.get(EXTRA_SCANNER_RESULT) as? ScannerActivity.ScanResult.ComfyCheckCode)
                finishWithResult(Result.ComfyCheck(result.barcode))
            }
            REQUEST_CODE_BONUSES -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // autoChangeToCash runs 100 ms later inside lifecycleScope, so it is
                        // cancelled if the activity is destroyed before the delay ends.
                        lifecycleScope.launch {
                            delay(100)
                            viewModel.autoChangeToCash()
                        }
                    }
                    // Other result codes from the bonuses screen do nothing.
                    Activity.RESULT_CANCELED -> {
                        showToast(R.string.bonuses_canceled)
                    }
                }
            }
            REQUEST_CODE_CREDIT -> if (resultCode == Activity.RESULT_OK) {
                viewModel.resetDeliveryAvailability()
            }
            REQUEST_CODE_VELDAREL -> if (resultCode == Activity.RESULT_OK) {
                finishWithResult(Result.Done)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * The Intent carries exactly one Result under EXTRA_RESULT, always with RESULT_OK, and finish
     * follows so the caller gets it at once.
     */
    private fun finishWithResult(result: Result) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_RESULT, result)
        })
        finish()
    }

    /**
     * A sealed Parcelable, so each subtype can travel as an Intent extra. Done carries no data,
     * while Equipment and ComfyCheck carry the order number and barcode produced above.
     */
    sealed class Result : Parcelable {

        @Parcelize
        object Done : Result()

        @Parcelize
        data class Equipment(val number: String): Result()

        @Parcelize
        data class ComfyCheck(val code: String): Result()

    }
}
