/*
 * Hosts a form for creating a new client or editing an existing one, chosen by a Mode passed in
 * the launching intent. onCreate reads that Mode, wires the view holder's clicks and field
 * streams, and hands the Mode to the shared view model. Field edits flow through an Rx pipeline
 * into viewModel.setClient. Validation errors, the processing flag and the create result flow back
 * through LiveData observers. A successful result finishes the activity and returns the Client to
 * the caller.
 */
package ua.lanlefen.digitalassistant.presentation.screens.clientCreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import clientcreate.ClientCreateView as ClientCreateViewHolder
import clientcreate.ClientCreateViewModel
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.addTo
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_client_create.clientCreateMainContainer
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import app.util2.ConnectivityHelper.showError
import validation.ValidationError
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ClientCreateActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var schedulers: Schedulers
    private lateinit var viewModel: ClientCreateViewModel
    private lateinit var viewHolder: ClientCreateViewHolder
    private val rxDisposables = CompositeDisposable()
    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects viewModelFactory and schedulers; both must be set before the view model lookup
        // and bindForm below read them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_create)

        val extras = intent?.extras
        // Throws if the intent lacks extras or the mode key, so the screen must be launched
        // through startCreation or startEdition.
        require(extras?.containsKey(EXTRA_MODE) == true) { "Value with key $EXTRA_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_MODE)) { "Value with key $EXTRA_MODE not found." }
        // The safe cast turns a value of another type into null, which requireNotNull then
        // rejects.
        mode = requireNotNull(extras.get(EXTRA_MODE) as? Mode)

        val container = clientCreateMainContainer
        // The click lambda reads viewModel only when tapped, after onCreate has assigned it below.
        viewHolder = ClientCreateViewHolder(container).apply {
            setOnBackClickListener { finish() }
            setOnCreateClientClickListener { viewModel.createClient() }
            bindMode(mode)
            bindForm()
        }

        // The provider returns the same view model after a configuration change, so the mode and
        // observers are set again on each creation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ClientCreateViewModel::class.java).apply {
            setMode(mode)
            observeErrors()
            observeLoading()
            observeResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the form subscription; the LiveData observers are tied to this activity's
        // lifecycle and stop on their own.
        rxDisposables.clear()
    }

    /**
     * The caller receives the Client under EXTRA_CREATING_RESULT with RESULT_OK; the back button
     * finishes without setting a result, which the caller sees as RESULT_CANCELED.
     */
    private fun finishWithResult(createdClient: Client) {
        val result = Intent()
        result.putExtra(ClientCreateActivity.EXTRA_CREATING_RESULT, createdClient)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun ClientCreateViewModel.observeLoading() {
        isProcessing.observe(this@ClientCreateActivity, Observer { it.applyLoading() })
    }

    private fun Boolean?.applyLoading() {
        viewHolder.setCreateEnabled(this)
    }

    private fun ClientCreateViewModel.observeResult() {
        createResult.observe(this@ClientCreateActivity, Observer { it.applyResult() })
    }

    /**
     * Success hides the progress indicator and casts the value to Client before returning it;
     * Failure hides the indicator, shows a message and logs the error.
     */
    private fun Result<*>.applyResult() {
        when (this) {
            is Loading -> viewHolder.setLoading(true)
            is Success -> {
                viewHolder.setLoading(false)
                finishWithResult(value as Client)
            }

            is Failure -> {
                viewHolder.setLoading(false)
                showError(this@ClientCreateActivity, R.string.client_create_request_error)
                Logger.error(error, "Не удалось создать клиента")
            }
        }
    }

    private fun ClientCreateViewHolder.bindForm() {
        // combineLatest emits only after all five streams have emitted once, then again on any
        // later change. skip(1) drops that first, initial combination. debounce waits for a 200 ms
        // pause, so three keystrokes 100 ms apart yield one update 200 ms after the last.
        Observable.combineLatest(
                firstNameChanges,
                lastNameChanges,
                middleNameChanges,
                emailChanges,
                birthDateChanges,
                Function5 { firstName: CharSequence,
                            lastName: CharSequence,
                            middleName: CharSequence,
                            email: CharSequence,
                            birthDate: ClientCreateViewHolder.DateWrapper ->
                    ClientCreationData(firstName, lastName, middleName, Email(email.toString()), birthDate.date)
                }
        ).skip(1)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe {
                    // copy keeps every other property of the view model's current client and
                    // replaces only the name, email and birth date.
                    val client = viewModel.client

                    val updatedClient =
                            client.copy(
                                    name = ClientEntity.Name(it.firstName, it.lastName, it.middleName),
                                    email = it.email,
                                    birthDate = it.birthDate
                            )
                    viewModel.setClient(updatedClient)
                }.addTo(rxDisposables)
    }

    private fun ClientCreateViewModel.observeErrors() {
        // Each error in the collector goes to its own field's setter; a null message resource
        // passes null, and subtypes not listed here are ignored.
        formState.observe(this@ClientCreateActivity, Observer { collector ->
            collector.items.forEach {
                val message = it.errorMessageRes?.let { id -> getString(id) }
                when (it) {
                    is ValidationError.FirstName -> viewHolder.setFirstNameError(message)
                    is ValidationError.LastName -> viewHolder.setLastNameError(message)
                    is ValidationError.MiddleName -> viewHolder.setMiddleNameError(message)
                    is ValidationError.Email -> viewHolder.setEmailError(message)
                }
            }
        })
    }

    /**
     * Parcelable so it can travel as an intent extra: NewClient carries the phone number and id
     * for a new record, while ExistingClient carries the whole Client to edit.
     */
    sealed class Mode : Parcelable {
        @Parcelize
        data class NewClient(
                val phoneNumber: PhoneNumber,
                val id: ClientEntity.Id
        ) : Mode()

        @Parcelize
        data class ExistingClient(val client: Client) : Mode()
    }

    companion object {

        fun startCreation(
                activity: Activity,
                phoneNumber: PhoneNumber,
                clientId: ClientEntity.Id,
                requestCode: Int
        ) {
            val intent = Intent(activity, ClientCreateActivity::class.java).apply {
                putExtra(ClientCreateActivity.EXTRA_MODE, ClientCreateActivity.Mode.NewClient(phoneNumber, clientId))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        fun startEdition(
                activity: Activity,
                client: Client,
                requestCode: Int
        ) {
            val intent = Intent(activity, ClientCreateActivity::class.java).apply {
                putExtra(ClientCreateActivity.EXTRA_MODE, ClientCreateActivity.Mode.ExistingClient(client))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Private, so only the two start functions can build an intent that onCreate accepts; the
         * result key is public for the caller to read.
         */
        private const val EXTRA_MODE = ".extras.mode"
        const val EXTRA_CREATING_RESULT = "ua.lanlefen.digitalassistant.result.data.client_create"
    }
}
