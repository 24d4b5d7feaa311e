/*
 * Holds the client being edited for one change type, validates edits and sends the update through
 * the client repository. The call order is prepare first, which stores the client and the type.
 * After that, updateClient replaces the client and publishes validation results for only the
 * fields of that type. apply builds an update from the current client and runs it on the io
 * scheduler, posting loading, success or error states as Resource values on the main scheduler.
 * Each subscription is added to one CompositeDisposable, which is disposed when the view model is
 * cleared.
 */
package clientchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.ui.state.Result as Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity.ChangeType
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientUpdate
import app.domain.client.ClientRepository
import validation.BirthDateValidation
import validation.EmailValidation
import validation.NameValidation.FirstNameValidation
import validation.NameValidation.LastNameValidation
import validation.NameValidation.MiddleNameValidation
import validation.ValidationResult
import validation.Validator

class ClientChangeViewModel @Inject constructor(
        private val clientUseCase: ClientRepository,
        private val scheduler: SchedulerProvider
) : ViewModel() {

    private val rxDisposables = CompositeDisposable()
    private val clientLiveData = MutableLiveData<Resource<Client>>()
    private val resultLiveData = MutableLiveData<ValidationResult>()
    /**
     * Created once, on first access. It emits true or false each time a new ValidationResult is
     * set, according to whether that result is valid.
     */
    private val transformedLiveData by lazy { resultLiveData.map { result -> result.isValid() } }
    private val validator = Validator()
    /**
     * prepare must run before updateClient or apply. Otherwise reading client or type throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var client: Client
    private lateinit var type: ChangeType

    /**
     * The update is built from updateType as passed in, not from the type stored by prepare, so
     * the caller picks which field is sent.
     */
    fun apply(updateType: ChangeType) {
        val update = buildUpdate(client, updateType)
        val disposable = clientUseCase.updateClient(update)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.main())
                .doOnSubscribe { clientLiveData.value = Resource.loading() }
                .subscribe(
                        { clientLiveData.value = Resource.success(it) },
                        { clientLiveData.value = Resource.error(it) })
        rxDisposables.add(disposable)
    }

    fun updateClient(newClient: Client) {
        this.client = newClient
        // Each call publishes a new ValidationResult, so observers see only the errors for the
        // latest edit.
        resultLiveData.value = buildValidations(newClient, type)
    }

    fun prepare(client: Client, type: ChangeType) {
        this.client = client
        this.type = type
    }

    val currentClient: LiveData<Resource<Client>>
        get() = clientLiveData

    val validationResult: LiveData<ValidationResult>
        get() = resultLiveData

    val transformedValidationResult: LiveData<Boolean>
        get() = transformedLiveData

    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }

    // Phone, id and email are always sent; only the field being changed is added on top.
    private fun buildUpdate(client: Client, type: ChangeType): ClientUpdate {
        var builder = ClientUpdate(
                phoneNumber = client.phoneNumber,
                id = client.id,
                email = client.email)
        builder = when (type) {
            ChangeType.FULL_NAME -> builder.copy(name = client.name)
            // Email is already part of the base update, so EMAIL adds nothing on top.
            ChangeType.EMAIL -> builder
            ChangeType.BIRTH_DATE -> builder.copy(birthDate = client.birthDate)
        }
        return builder
    }

    private fun buildValidations(client: Client, type: ChangeType): ValidationResult {
        val result = ValidationResult()
        when (type) {
            // Safe calls pass null name parts to the validator as null instead of throwing. The
            // first name is validated with the flag true, while the last and middle names use
            // false.
            ChangeType.FULL_NAME -> result.addAll(FirstNameValidation(validator.validateName(client.name?.first, true)),
                    LastNameValidation(validator.validateName(client.name?.last, false)),
                    MiddleNameValidation(validator.validateName(client.name?.middle, false)))
            ChangeType.EMAIL -> result.add(EmailValidation(validator.validateEmail(client.email?.value, true)))
            // The birth date reaches the validator as its toString text, or as null when it is
            // absent.
            ChangeType.BIRTH_DATE -> result.add(BirthDateValidation(
                    validator.validateBirthDate(client.birthDate?.toString(), true)))
        }
        return result
    }
}
