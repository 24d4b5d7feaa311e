/*
 * Holds the client being created or edited, its validated form state, and the outcome of saving
 * it. The caller must invoke setMode before reading client or calling createClient, because both
 * mode and the client are set there. The setClient method swaps in an edited client and rebuilds
 * formState. The createClient method runs an optional delete followed by a save off the main
 * thread and reports loading, success or error through createResult.
 */
package clientcreate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.domain.client.ClientRepository
import javax.inject.Inject
import app.ui.state.Result as Resource
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Date
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity.Mode
import ua.lanlefen.domain.models.entity.Client
import app.repository3.UserUseCase
import validation.BirthDateField
import validation.EmailField
import validation.FormState
import validation.NameField.FirstNameField
import validation.NameField.LastNameField
import validation.NameField.MiddleNameField
import validation.Validator

class ClientCreateViewModel @Inject constructor(
    private val clientUseCase: ClientRepository,
    private val userUseCase: UserUseCase,
    private val scheduler: SchedulerProvider
) : ViewModel() {
    private lateinit var mode: Mode


    private val stateLiveData = MutableLiveData<FormState>()
    private val resultLiveData = MutableLiveData<Resource<Client>>()

    private val validator = Validator()

    private val rxDisposables = CompositeDisposable()

    private lateinit var _client: Client

    val client: Client
        get() = _client

    val createResult: LiveData<Resource<Client>>
        get() = resultLiveData

    val formState: LiveData<FormState>
        get() = stateLiveData

    /**
     * This emits true whenever the latest form state reports itself valid. It is built on first
     * access.
     */
    val isProcessing: LiveData<Boolean> by lazy {
        stateLiveData.map {
            it.isValid()
        }
    }

    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }

    /**
     * This replaces the client that createClient will save and recomputes validation for every
     * field.
     */
    fun setClient(client: Client) {
        _client = client
        stateLiveData.value = buildFormState(client)
    }

    /**
     * Every field is validated with the same false flag. The birth date goes in as the Date's
     * toString text.
     */
    private fun buildFormState(client: Client) = FormState().apply {
        add(
            FirstNameField(validator.validateName(client.name?.first, false)),
            LastNameField(validator.validateName(client.name?.last, false)),
            MiddleNameField(validator.validateName(client.name?.middle, false)),
            BirthDateField(validator.validateBirthDate(client.birthDate?.toString(), false)),
            EmailField(validator.validateEmail(client.email?.value, false))
        )
    }

    /**
     * An existing client is deleted by id first. Because andThen subscribes to the save only after
     * the delete completes, a failed delete skips the save and is reported as an error.
     */
    fun createClient() {
        val deleteSingle = when (mode) {
            is Mode.ExistingClient -> clientUseCase.deleteClient(client.id)
            is Mode.NewClient -> Completable.complete()
        }
        val createSingle = clientUseCase.saveClient(client, mode is Mode.NewClient)

        val resultSingle = deleteSingle
            .andThen(createSingle)
        // Results are observed on the main scheduler, so setting the LiveData values from the
        // callbacks happens on that thread.
        resultSingle
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .doOnSubscribe { resultLiveData.value = Resource.loading() }
            .subscribe(
                { resultLiveData.value = Resource.success(it) },
                { resultLiveData.value = Resource.error(it) }
            )
            .addTo(rxDisposables)
    }

    /**
     * This does not touch formState. A new client gets the mode's id and phone, false, and the
     * current time as its Date, with the remaining fields null, while an existing client is
     * copied.
     */
    fun setMode(mode: Mode) {
        val client = when (mode) {
            is Mode.NewClient -> Client(mode.id, mode.phoneNumber, false, Date(), null, null, null, null, null)
            is Mode.ExistingClient -> mode.client.copy()
        }
        this.mode = mode
        _client = client
    }

}
