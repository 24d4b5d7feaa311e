/*
 * Lets the user find a client by phone number and hands the chosen client back to the activity
 * that launched this screen. Text typed into the search panel passes through an Rx stream into the
 * view model, whose LiveData drives the panel's progress and found-client views. Confirming either
 * finishes at once with the client or, for a client without a card, opens client editing. The
 * verification dialog opens the MiteDor screen by SMS or by call. Each successful exit, including
 * a client found by the scanner, goes through finishWithClient, which puts a ClientResult in the
 * result intent.
 */
package ua.lanlefen.digitalassistant.presentation.screens.clientSearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.clientsearch.ClientDetailsViewModel as ClientSearchViewModel
import app.clientsearch.ClientSearchPanel as ClientSearchViewHolder
import app.analytics.AnalyticsTracker
import app.ui.extensions.showToast
import app.ui.extensions.throttleAction
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.dialog2.VerificationTypeDialog as ChoiceDialog
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_client_search.*
import logging.ErrorLogger
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result as Resource
import app.ui.state.Success
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client

class ClientSearchActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var scheduler: SchedulerProvider
    @Inject
    lateinit var analytic: AnalyticsTracker
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var viewHolder: ClientSearchViewHolder
    private lateinit var viewModel: ClientSearchViewModel
    /**
     * Holds the query subscription and is also passed to throttleAction; it is cleared in
     * onDestroy.
     */
    private val rxDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and the other @Inject
        // fields are set before anything below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_search)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ClientSearchViewModel::class.java)
        // These observers are registered before viewHolder is assigned. LiveData only delivers
        // once the activity is started, which happens after onCreate returns, so renderSearchState
        // does not reach an unassigned viewHolder.
        observeSearchState(viewModel)
        observeFavoriteErrors(viewModel)
        viewHolder = ClientSearchViewHolder(clientSearchMainContainer).configure {
            setOnChangeFavoritesClick({ viewModel.toggleFavorite() }.throttleAction(disposables = rxDisposables))
            setOnConfirmClick {
                viewModel.getCurrentClient()?.let { client ->
                    // если у клиента есть карта, сразу возвращаем его данные
                    if (client.card != null) {
                        finishWithClient(client)
                    } else {
                        // The current client is read again rather than reusing client; if it is
                        // null by now, nothing happens.
                        viewModel.getCurrentClient()?.apply {
                            // Uses request code 1, so the edited client comes back through the
                            // requestCode 1 branch of onActivityResult.
                            openClientCreate(this)
                        }
                    }
                }
            }
            setOnScanClick { openScanner() }
            setOnBackClick { finish() }
            setOnOpenClientClick({
                showVerificationDialog()
                // The analytics event is sent after the dialog is requested, on every click that
                // gets past the throttle.
                analytic.trackScreen(AnalyticsTracker.TitledScreen.VerificationDialogOpened())
            }.throttleAction(disposables = rxDisposables))
            bindSearchStream(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription in the container, including the query stream, so
        // searches stop with the screen.
        rxDisposables.clear()
    }

    private fun openMiteDor(verificationType: MiteDorActivity.VerificationType) {
        // Shares request code 1 with client editing, so a verified client is also read from the
        // client_create extra.
        MiteDorActivity.startWithPhoneNumber(this, viewModel.requirePhoneNumber(), verificationType, 1)
    }

    private fun openClientCreate(client: Client) {
        ClientCreateActivity.startEdition(this, client = client, requestCode = 1)
    }

    private fun openScanner() {
        // Request code 0 routes the scan result to the scanner branch below.
        ScannerActivity.startBonusCardScanForResult(this, requestCode = 0)
    }

    /**
     * Results that are not RESULT_OK are ignored in both known branches, and the user stays on the
     * search screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // scanner
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val key = ".result.scanner_data"
                    val extras = data?.extras
                    // A RESULT_OK intent without extras or without this key throws
                    // IllegalArgumentException here, so the screen crashes instead of ignoring the
                    // result.
                    require(extras?.containsKey(key) ?: false) { "Value with key $key not found." }
                    requireNotNull(extras)
                    check(extras.containsKey(key)) { "Value with key $key not found." }
                    // Anything under the key that is not a ScanResult makes the cast yield null,
                    // and requireNotNull then throws.
                    val result = requireNotNull(extras.get(key) as? ScannerActivity.ScanResult)
                    // Only FoundClient ends the screen; any other scan result leaves the user here
                    // to search by phone.
                    when (result) {
                        is ScannerActivity.ScanResult.FoundClient -> {
                            finishWithClient(result.client)
                        }
                        else -> Unit
                    }
                }
            }
            // client creation and verification
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val key = "ua.lanlefen.digitalassistant.result.data.client_create"
                    val extras = data?.extras
                    require(extras?.containsKey(key) ?: false) { "Value with key $key not found." }
                    requireNotNull(extras)
                    check(extras.containsKey(key)) { "Value with key $key not found." }
                    // The value must be a Client; any other type or null throws
                    // IllegalArgumentException.
                    val client = requireNotNull(extras.get(key) as? Client)
                    finishWithClient(client)
                }
            }
            else -> {
                // Unknown request codes go to the superclass, which may route them to fragments.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private fun showVerificationDialog() {
        val dialogRenderer: (ChoiceDialog) -> Unit = { dialog ->
            dialog.apply {
                setSecondaryAction {
                    analytic.trackScreen(AnalyticsTracker.TitledScreen.SmsVerificationSelected())
                    openMiteDor(MiteDorActivity.VerificationType.Sms)
                }
                setPrimaryAction {
                    analytic.trackScreen(AnalyticsTracker.TitledScreen.CallVerificationSelected())
                    openMiteDor(MiteDorActivity.VerificationType.Call)
                }
            }
        }
        showDialog(dialogRenderer)
    }

    private fun showDialog(l: (ChoiceDialog) -> Unit) {
        // The class's simple name serves as the fragment tag, both for lookup and for show.
        val simpleName = ChoiceDialog::class.simpleName
        // A dialog already in the fragment manager, for example one restored after a configuration
        // change, is reused instead of stacking a second one.
        val dialog = supportFragmentManager.findFragmentByTag(simpleName).let {
            when (it) {
                is ChoiceDialog -> it
                else -> ChoiceDialog.newInstance(
                    titleId = R.string.client_verification_two_way_title,
                    subtitleId = R.string.client_verification_two_way_subtitle,
                    iconId = R.drawable.ic_verification_type
                )
            }
        }
        // Actions are set on every call, also on a reused dialog, because lambdas are not restored
        // along with a recreated fragment.
        l.invoke(dialog)
        // A dialog that is already added is not shown again, since showing it twice under the same
        // tag would add a duplicate.
        if (dialog.isAdded.not()) {
            dialog.show(supportFragmentManager, simpleName)
        }
    }

    private fun finishWithClient(client: Client) {
        val data = Intent().apply {
            // Callers must read this key and expect a ClientResult.
            putExtra("ua.lanlefen.digitalassistant.result.data.client_search", ClientResult(client))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun observeFavoriteErrors(viewModel: ClientSearchViewModel) {
        viewModel.getErrorData().observe(this, Observer {
            showFavoriteError(it)
        })
    }

    private fun showFavoriteError(throwable: Throwable) {
        showToast(R.string.client_search_change_favorites_error)
        ErrorLogger.logError(throwable, "Не удалось изменить статус избранного клиента")
    }

    private fun observeSearchState(viewModel: ClientSearchViewModel) {
        viewModel.getClientData().observe(this, Observer {
            renderSearchState(it)
        })
    }

    private fun renderSearchState(data: Resource<Client>?) {
        // A null value, which LiveData can hold before its first post, is ignored.
        when (data) {
            is Success -> {
                viewHolder.setClientFoundVisible(true)
                viewHolder.setProgressVisible(false)
                viewHolder.bindClient(data.value)
            }
            is Failure -> {
                viewHolder.setClientFoundVisible(false)
                viewHolder.setProgressVisible(false)
                // On failure the panel hides the client and the error is only logged; no message
                // is shown to the user.
                ErrorLogger.logError(data.error, "Не удалось найти клиента")
            }
            is Loading -> {
                // Loading only turns progress on and leaves the found-client view as the previous
                // state left it.
                viewHolder.setProgressVisible(true)
            }
            null -> Unit
        }
    }

    private fun bindSearchStream(viewHolder: ClientSearchViewHolder) {
        // The input is deduplicated before trimming, so " 0671234567" followed by "0671234567"
        // both pass. Only values of at least 10 characters go on; "0671234567" becomes
        // PhoneNumber("380671234567"), while "501234567" (9 characters) is dropped.
        viewHolder.getQueryRelay()
            .distinctUntilChanged()
            .map { it.trim() }
            .filter { it.length >= 10 }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .map { PhoneNumber("38$it") }
            .subscribe {
                // This runs on the main thread because of observeOn. Each query that gets through
                // starts a new search and sends a PhoneSearched event.
                viewModel.searchClient(it)
                analytic.trackScreen(AnalyticsTracker.TitledScreen.PhoneSearched())
            }
            .addTo(rxDisposables)
    }

    /**
     * Parcelable wrapper that carries the found client in the result intent.
     */
    data class ClientResult(val client: Client) : Parcelable {
        /**
         * A null client in the parcel makes !! throw NullPointerException while it is being read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Client>(ClientResult::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(client, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android's Parcelable lookup needs a static field named CREATOR, and naming the companion
         * CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<ClientResult> {
            override fun createFromParcel(parcel: Parcel): ClientResult {
                return ClientResult(parcel)
            }

            override fun newArray(size: Int): Array<ClientResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Launches the search for a result. With RESULT_OK, the caller's onActivityResult gets the
         * ClientResult under the client_search key.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ClientSearchActivity::class.java), requestCode)
        }
    }
}
