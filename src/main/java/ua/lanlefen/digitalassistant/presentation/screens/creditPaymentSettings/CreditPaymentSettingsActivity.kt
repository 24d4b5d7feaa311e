/*
 * Shows a screen where the user picks a first payment and a month count for credit, sends those
 * choices to the view model and opens the offers screen when the view model asks for it. onCreate
 * reads the credit type list from the launch intent and connects the view model's state, error
 * messages and navigation effects to this activity and its view holder. Only after that does it
 * subscribe to the holder's input streams, whose subscriber reads the viewModel field. A RESULT_OK
 * from the offers screen is handed back to the view model as a Reset effect, and Reset effects
 * observed from the view model finish this activity.
 */
package ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import basket.credit.CreditPaymentSettingsView as CreditPaymentSettingsViewHolder
import basket.credit.CreditProductsViewModel as CreditPaymentSettingsViewModel
import basket.credit.toViewState
import app.paging.Schedulers as SchedulerProvider
import app.ui.extensions.showToast
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity
import ua.lanlefen.domain.models.network.CreditType

class CreditPaymentSettingsActivity : AppCompatActivity() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var schedulerProvider: SchedulerProvider

  lateinit private var viewModel: CreditPaymentSettingsViewModel
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so that viewModelFactory is already set when
    // ViewModelProvider uses it below.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_credit_payment_settings)

    val extras = intent?.extras
    // A null bundle or a missing key throws IllegalArgumentException here; the next two lines let
    // the compiler treat extras as non-null.
    require(extras?.containsKey(CREDIT_TYPE_KEY) ?: false) { "Value with key $CREDIT_TYPE_KEY not found." }
    requireNotNull(extras)
    check(extras.containsKey(CREDIT_TYPE_KEY)) { "Value with key $CREDIT_TYPE_KEY not found." }
    // If the stored value is not an ArrayList, the safe cast gives null and requireNotNull throws.
    val creditTypes = requireNotNull(extras.get(CREDIT_TYPE_KEY) as? ArrayList<CreditType>)

    val holder = CreditPaymentSettingsViewHolder(
      findViewById<ConstraintLayout>(R.id.creditPaymentSettingsMainContainer)
    )
    ViewModelProvider(this, viewModelFactory)
      .get(CreditPaymentSettingsViewModel::class.java).apply {
        // Each state goes through toViewState, with the view model and this activity as arguments,
        // before holder.render draws it.
        bindState(
          lifecycleOwner = this@CreditPaymentSettingsActivity,
          renderer = holder::render,
          transform = { state -> toViewState(state, this, this@CreditPaymentSettingsActivity) }
        )
        setCreditTypes(creditTypes)
        observeMessages(this)
        observeNavigation(this)
        fetchInitialCredits()
        // The field must be set here, before observeFirstPayment below, because its subscriber and
        // onActivityResult both read it.
        viewModel = this
      }

    observeFirstPayment(holder)
  }

  private fun observeNavigation(viewModel: CreditPaymentSettingsViewModel) {
    viewModel.effectsLiveData.observe(this, Observer { navigation ->
      handleNavigation(navigation)
    })
  }

  private fun handleNavigation(navigation: CreditPaymentSettingsViewModel.Effect) {
    when (navigation) {
      is CreditPaymentSettingsViewModel.Effect.Reset -> finish()
      is CreditPaymentSettingsViewModel.Effect.CreditProducts -> RenriRoActivity.start(
        this, navigation.credits, navigation.firstPayment, navigation.monthCount, REQUEST_CODE_CREDIT_OFFERS
      )
    }
  }

  override
  fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    when (requestCode) {
      REQUEST_CODE_CREDIT_OFFERS -> {
        // Only a successful result leads to Reset; a cancelled offers screen leaves the user on
        // this screen.
        if (resultCode == AppCompatActivity.RESULT_OK) {
          viewModel.emitEffect(CreditPaymentSettingsViewModel.Effect.Reset)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private
  fun observeFirstPayment(holder: CreditPaymentSettingsViewHolder) {
    // combineLatest emits only once both streams have produced a value, then again on every change
    // of either one. For example, text "1500" with index 2 calls loadCredits(1500.0f, 2), while an
    // empty or non-numeric text passes a null first payment.
    Observable.combineLatest(
      holder.firstPaymentField,
      holder.countIndicator,
      BiFunction<CharSequence, Int, Pair<Float?, Int>> { firstPayment, index ->
        firstPayment.toString().toFloatOrNull() to index
      }
    )
      .subscribe {
        viewModel.loadCredits(firstPayment = it.first, monthCount = it.second)
      }
      .addTo(disposables)
  }

  private
  fun observeMessages(viewModel: CreditPaymentSettingsViewModel) {
    viewModel.errorMessageLiveData.observe(this, Observer { msg ->
      showToast(msg)
    })
  }

  override fun onDestroy() {
    // Disposing the input subscription stops it from calling the view model after the activity is
    // gone.
    disposables.clear()
    super.onDestroy()
  }

  companion object {

    private const val CREDIT_TYPE_KEY = ".extras.credit_type"
    private const val REQUEST_CODE_CREDIT_OFFERS = 0

    /**
     * The list is stored under CREDIT_TYPE_KEY, which is the key that onCreate requires.
     */
    fun start(context: Context, creditTypes: ArrayList<CreditType>) {
      context.startActivity(
        Intent(context, CreditPaymentSettingsActivity::class.java)
          .apply {
            putExtra(CREDIT_TYPE_KEY, creditTypes)
          }
      )
    }
  }
}
