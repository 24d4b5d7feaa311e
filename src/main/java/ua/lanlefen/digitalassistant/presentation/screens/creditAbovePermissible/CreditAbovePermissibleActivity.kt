/*
 * Hosts the credit filter screen by binding a CreditStore from the injected factory to a
 * LanvaRelView built over the root layout. State is mapped through toViewState and rendered.
 * Dialog effects become single-choice pickers or close the screen, and messages become toasts.
 * User input flows back as filter-type changes and a debounced first payment, both held in a
 * CompositeDisposable that onDestroy disposes. Offers are fetched only on first creation; after
 * recreation the retained view model keeps what it loaded.
 */
package ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import credit.CreditStore
import credit.CreditStore.Effect
import credit.filter.LanvaRelView
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R

/**
 * Credit above the permitted share: the bank offers for the active basket, filtered by the number
 * of payments or by bank and offer, with the first payment typed in. Picking an offer whose
 * conditions are met applies it to the basket and closes the screen.
 */
class CreditAbovePermissibleActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CreditStore

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, as dagger-android expects for activities, so
        // viewModelFactory is set before it is read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_above_permissible)

        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditStore::class.java)
        val view = LanvaRelView(findViewById(R.id.creditAbovePermissibleRoot))

        viewModel.observeViewState(this, renderer = view::render) {
            // The double bang throws if the store ever emits a null state.
            it!!.toViewState(this, viewModel, onBack = ::finish)
        }
        viewModel.dialogLiveData.observe(this, Observer(::showDialog))
        viewModel.messageLiveData.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        view.filterTypeChanges
            .subscribe(viewModel::selectFilterType)
            .addTo(disposables)
        // The initial text is skipped, so opening the screen sends no payment. After that, text is
        // taken after 500 ms of quiet and repeats are dropped, so quickly typing 1, 2, 0, 0
        // reaches the store once as 1200. debounce emits off the main thread, hence the observeOn
        // before the store is called.
        view.firstPaymentInput
            .skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.selectFirstPayment(it.toFloatOrNull()) }
            .addTo(disposables)

        // Only on first creation; a recreated activity reuses the view model's state and does not
        // fetch again.
        if (savedInstanceState == null) viewModel.fetchCreditProducts(true, null, null)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /** Idle follows an applied offer: the basket now carries the credit, so the screen closes. */
    private fun showDialog(effect: Effect) {
        when (effect) {
            is Effect.Idle -> {
                setResult(RESULT_OK)
                finish()
            }
            is Effect.BanksDialog -> showChoice(effect.data.map { it.name }, effect.data.indexOf(effect.selected)) {
                viewModel.selectBank(effect.data[it])
            }
            is Effect.OffersDialog -> showChoice(effect.data.map { it.name }, effect.data.indexOf(effect.selected)) {
                viewModel.selectOffer(effect.data[it])
            }
            is Effect.MonthsCountDialog -> showChoice(effect.data.map { it.name }, effect.data.indexOf(effect.selected)) {
                viewModel.selectMonths(effect.data[it])
            }
        }
    }

    private fun showChoice(names: List<String>, checked: Int, onPicked: (Int) -> Unit) {
        AlertDialog.Builder(this)
            .setSingleChoiceItems(names.toTypedArray(), checked) { dialog, which ->
                onPicked(which)
                // The dialog closes on the first tap, so each opening yields at most one choice.
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreditAbovePermissibleActivity::class.java))
        }
    }
}
