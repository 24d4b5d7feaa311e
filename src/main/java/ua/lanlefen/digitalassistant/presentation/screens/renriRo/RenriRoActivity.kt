/*
 * Shows a list of credit offers for the bank credits passed in by a caller, and reports back to
 * that caller whether a credit flow was completed. The screen is wired to a CreditPresenter: the
 * presenter's state is drawn through a RenriRoScreen, and the presenter's one-off effects drive
 * navigation. Those effects open client-search or confirmation dialogs, or start child activities
 * with request code 0 or 1. A successful child result, or a confirmed ValmeVoDialog, is routed
 * back through the presenter as PrivatBankNavigation, which closes this screen with RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.renriRo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.valmevo.ValmeVoDialog
import credit.presenter.RenriRoScreen as RenriRoViewHolder
import credit.presenter.toRenriRoState
import credit.presenter.CreditPresenter
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import veldarel.clientsearch.VeldarelClientSearchDialog
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CreditOfferWithBank
import app.util2.ConnectivityHelper as MessageUtils

class RenriRoActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_CREDIT_BANKS = "extras.credit_banks"
        private const val EXTRA_FIRST_PAYMENT = "extras.first_payment"
        private const val EXTRA_MONTH_COUNT = "extras.month_count"
        /**
         * The caller gets RESULT_OK only after PrivatBankNavigation. DismissEffect or the back
         * button finish without setting a result, so the caller sees RESULT_CANCELED.
         */
        fun start(activity: Activity, creditBanks: List<BankCredit>, firstPayment: Float?, monthCount: Int?, requestCode: Int) {
            val intent = Intent(activity, RenriRoActivity::class.java).apply {
                putExtra(EXTRA_CREDIT_BANKS, creditBanks.toTypedArray())
                putExtra(EXTRA_FIRST_PAYMENT, firstPayment)
                putExtra(EXTRA_MONTH_COUNT, monthCount)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var viewModel: CreditPresenter
    private var firstPayment: Float? = null
    private var monthCount: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the presenter is
        // requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_offers)
        val extras = intent?.extras
        // Without the bank list this screen has nothing to show, so it fails fast with
        // IllegalArgumentException instead of rendering an empty screen.
        require(extras?.containsKey(EXTRA_CREDIT_BANKS) == true) { "Value with key $EXTRA_CREDIT_BANKS not found." }
        val bundle = requireNotNull(extras)
        check(bundle.containsKey(EXTRA_CREDIT_BANKS)) { "Value with key $EXTRA_CREDIT_BANKS not found." }
        // Only the BankCredit items of the passed array are kept
        val creditBanks = requireNotNull(bundle.get(EXTRA_CREDIT_BANKS) as? Array<*>).filterIsInstance<BankCredit>()
        // getFloat and getInt return 0 when the extra is missing or was put as null, and takeIf
        // turns that 0, or any negative value, into null. For example, a monthCount of 12 stays
        // 12, while 0 becomes null.
        firstPayment = intent?.extras?.getFloat(EXTRA_FIRST_PAYMENT)?.takeIf { it > 0 }
        monthCount = intent?.extras?.getInt(EXTRA_MONTH_COUNT)?.takeIf { it > 0 }

        val root: LinearLayout = findViewById(R.id.renriRoMainContainer)
        val screen = RenriRoViewHolder(root)

        // The presenter is scoped to this activity through ViewModelProvider, so it outlives
        // configuration changes. loadCreditBanks below is still called on every onCreate.
        val presenter = ViewModelProvider(this, viewModelFactory).get(CreditPresenter::class.java)
        // The presenter gets this activity as lifecycle owner, the screen's render as its output,
        // and a mapper that builds the view state from the presenter.
        presenter.bindViewState(
            this,
            screen::render,
            { toRenriRoState(this@RenriRoActivity, presenter) },
        )
        presenter.loadCreditBanks(creditBanks, firstPayment, monthCount)
        observeEvents(presenter)
        observeMessages(presenter)
        // The dialog callbacks read viewModel only when a dialog reports back, which happens after
        // this assignment.
        viewModel = presenter
    }

    private fun observeEvents(presenter: CreditPresenter) {
        val eventObserver = Observer<CreditPresenter.Effect> { event -> handleEvent(event) }
        presenter.getEffects().observe(this, eventObserver)
    }

    /**
     * The when covers the nine effect types listed here. Child activities are started with request
     * code 0 for offer details and 1 for client screens, which onActivityResult relies on.
     */
    private fun handleEvent(effect: CreditPresenter.Effect) {
        when (effect) {
            is CreditPresenter.Effect.DismissEffect -> finish()
            is CreditPresenter.Effect.PrivatBankNavigation -> finishWithResult()
            is CreditPresenter.Effect.VeldarelClientSearchDialog -> showVeldarelDialog(effect.firstPayment, effect.monthCount)
            is CreditPresenter.Effect.ValmeVoDialog -> showValmeVoDialog(effect.creditProduct)
            is CreditPresenter.Effect.CreditOfferDetail -> CreditOfferDetailActivity.launchForResult(this, effect.creditOffer, effect.firstPayment, effect.monthCount, 0)
            is CreditPresenter.Effect.ClientChanging -> NewTalriNorActivity.startWithPayment(this, effect.client, effect.firstPayment, effect.monthCount, 1)
            is CreditPresenter.Effect.ClientCreation -> NewTalriNorActivity.startWithNewClient(this, effect.phone, effect.itn, effect.removeData, 1)
            is CreditPresenter.Effect.AlphaBankNavigation -> showClientSearchDialog()
            is CreditPresenter.Effect.ClientChangingForAlpha -> NewTalriNorActivity.startWithClient(this, effect.client, 1)
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun observeMessages(presenter: CreditPresenter) {
        val messageObserver = Observer<Int> { message -> showMessage(message) }
        // Each Int emitted by getBasketCount is shown as a message resource id.
        presenter.getBasketCount().observe(this, messageObserver)
    }

    private fun showMessage(messageId: Int) {
        MessageUtils.showMessage(this, messageId)
    }

    private fun showClientSearchDialog() {
        // This shares its tag with the veldarel dialog, so at most one client search dialog is
        // ever shown, even if an effect arrives twice.
        val searchFragment = supportFragmentManager.findFragmentByTag("VeldarelClientSearchDialog")
        if (searchFragment !is VeldarelClientSearchDialog) {
            val dialog = VeldarelClientSearchDialog.newInstance()
            dialog.show(supportFragmentManager, "VeldarelClientSearchDialog")
            // The selected client is sent back through the presenter, so it reaches handleEvent as
            // ClientChangingForAlpha and opens the client screen.
            dialog.onClientSelected = { client -> viewModel.navigate(CreditPresenter.Effect.ClientChangingForAlpha(client)) }
            // Unlike the veldarel flow, client creation from here passes false for removeData.
            dialog.onConfirmListener = { phone, itn -> viewModel.navigate(CreditPresenter.Effect.ClientCreation(phone, itn, false)) }
        }
    }

    /**
     * The dialog takes firstPayment and monthCount from this activity's fields, as normalised in
     * onCreate, not from the effect. A dialog already shown under the same tag blocks a second
     * one.
     */
    private fun showValmeVoDialog(bank: CreditOfferWithBank) {
        val searchFragment = supportFragmentManager.findFragmentByTag("ValmeVoDialog")
        if (searchFragment !is ValmeVoDialog) {
            val dialog = ValmeVoDialog.newInstance(bank.bankId, bank.offer.id, firstPayment, monthCount)
            dialog.show(supportFragmentManager, "ValmeVoDialog")
            // Confirmation goes back through the presenter, so it ends in finishWithResult through
            // PrivatBankNavigation.
            dialog.onConfirmed = { viewModel.navigate(CreditPresenter.Effect.PrivatBankNavigation) }
        }
    }

    /**
     * Unlike showValmeVoDialog, this dialog uses the payment values carried by the effect and
     * passes them on to ClientChanging.
     */
    private fun showVeldarelDialog(firstPayment: Float?, monthCount: Int?) {
        val searchFragment = supportFragmentManager.findFragmentByTag("VeldarelClientSearchDialog")
        if (searchFragment !is VeldarelClientSearchDialog) {
            val dialog = VeldarelClientSearchDialog.newInstance()
            dialog.show(supportFragmentManager, "VeldarelClientSearchDialog")
            dialog.onClientSelected = { client -> viewModel.navigate(CreditPresenter.Effect.ClientChanging(client, firstPayment, monthCount)) }
            dialog.onConfirmListener = { phone, itn -> viewModel.navigate(CreditPresenter.Effect.ClientCreation(phone, itn, true)) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A RESULT_OK from either child request is turned into PrivatBankNavigation, so this
            // activity also finishes with RESULT_OK and the success reaches its own caller. Any
            // other result code from 0 or 1 is ignored, and other request codes go to the
            // superclass.
            0, 1 -> if (resultCode == RESULT_OK)viewModel.navigate(CreditPresenter.Effect.PrivatBankNavigation)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
