/*
 * Drives a client detail form that loads a client, lets the user edit five fields and then saves
 * the client and links a credit product. load fetches the client on the IO dispatcher, records its
 * stored phone in savedPhone, and publishes form-ready ClientInfo through both fetchStatus and a
 * one-off event flow. onFieldChanged writes each edit into the matching FieldValidation inside the
 * single State held by StateTransformer. bind reads those values back, updates the client and then
 * links the product using the params stored by load, so load must run before bind.
 */
package ralbevia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import app.data.sync.ClientApi
import app.coroutines.single.singleSafe
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger as Logger
import app.state.EventDispatcher
import app.state.Result
import app.state.StateTransformer
import app.state.ValueDispatcher
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.ClientUpdate
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity
import app.validation.FieldType
import app.validation.FieldValidation
import app.validation.FieldValidator
import javax.inject.Inject

/**
 * Takes a ready-made initial state; the injected constructor below builds one with empty fields.
 */
class RalbeviaClientDetailViewModel(
    private val clientRepository: ClientApi,
    private val basketUseCase: BasketRepository,
    initialState: State,
) : ViewModel() {

    /**
     * Every field starts empty, and each rule calls the validator with its own field type; middle
     * name passes false as the third argument, while the other four pass true.
     */
    @Inject constructor(
        clientRepository: ClientApi,
        basketUseCase: BasketRepository,
        validator: FieldValidator,
    ) : this(
        clientRepository = clientRepository,
        basketUseCase = basketUseCase,
        initialState = State(
            bindStatus = null,
            fetchStatus = null,
            nameValidation = FieldValidation(
                value = "",
                rule = { validator.validate(it, FieldType.NAME, true) }
            ),
            surnameValidation = FieldValidation(
                value = "",
                rule = { validator.validate(it, FieldType.NAME, true) }
            ),
            middleNameValidation = FieldValidation(
                value = "",
                rule = { validator.validate(it, FieldType.NAME, false) }
            ),
            phoneNumberValidation = FieldValidation(
                value = "",
                rule = { validator.validate(it, FieldType.PHONE_NUMBER, true) }
            ),
            identificationNumberValidation = FieldValidation(
                value = "",
                rule = { validator.validate(it, FieldType.IDENTIFICATION_NUMBER, true) }
            ),
        )
    )

    /**
     * The phone is always present and holds only the local part; the other fields are null when
     * the client lacks them.
     */
    data class ClientInfo(
        val name: String?,
        val surname: String?,
        val middleName: String?,
        val phone: String,
        val identification: String?,
    )

    data class State(
        val bindStatus: Result<Unit>?,
        val fetchStatus: Result<ClientInfo>?,
        val nameValidation: FieldValidation<String>,
        val surnameValidation: FieldValidation<String>,
        val middleNameValidation: FieldValidation<String>,
        val phoneNumberValidation: FieldValidation<String>,
        val identificationNumberValidation: FieldValidation<String>,
    )

    /**
     * Selects which FieldValidation onFieldChanged replaces.
     */
    enum class Field {
        Name,
        Surname,
        MiddleName,
        PhoneNumber,
        IdentificationNumber,
    }

    /**
     * Set only by load; because it is lateinit, calling bind before load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: RalbeviaClientDetailActivity.Params

    /**
     * Written from the IO block in load and holds the full stored number, unlike ClientInfo.phone,
     * which is trimmed to its last nine characters.
     */
    var savedPhone = null as String?
        private set

    private val bindEvents = EventDispatcher(viewModelScope)
    private val state = StateTransformer(initialState, viewModelScope)
    private val fetchEvents = ValueDispatcher<ClientInfo>(viewModelScope)

    /**
     * Emits each loaded ClientInfo as an event, while stateFlow also keeps the same value in
     * fetchStatus.
     */
    val clientInfoFlow get() = fetchEvents.getFlow()
    val bindStatusFlow get() = bindEvents.getFlow()
    val stateFlow get() = state.stateFlow

    fun bind() {
        state.transform { it.copy(bindStatus = Result.loading()) }

        val currentState = state.currentState
        // The field holds the number without the country code
        val phoneNumber = PhoneNumber("380${currentState.phoneNumberValidation.value}")
        val id = ClientEntity.Id(params.clientId)
        val name = ClientEntity.Name(
            first = currentState.nameValidation.value,
            last = currentState.surnameValidation.value,
            middle = currentState.middleNameValidation.value,
        )
        val valueType = ClientUpdateInfoRequest.IdentificationNumberValidationType.ACCORDING_TO_DOCUMENTS
        val identification = ClientUpdate.Identification(currentState.identificationNumberValidation.value, valueType)
        // The values are sent exactly as typed, and bind runs no validation rule before sending
        // them.
        val clientUpdate = ClientUpdate(phoneNumber, id, identification, name = name)

        // Both calls run in sequence on the IO dispatcher; if the update throws, the product is
        // not linked and onError receives the error.
        viewModelScope.singleSafe(Dispatchers.IO) {
            clientRepository.update(clientUpdate, false).blockingGet()

            basketUseCase.linkCreditProduct(
                clientId = ClientEntity.Id(params.clientId),
                bankId = params.bankId,
                productId = params.productId,
                firstPayment = params.firstPayment,
                months = params.month,
            ).blockingAwait()
        }.launch(
            onSuccess = {
                bindEvents.dispatch()
                state.transform { it.copy(bindStatus = Result.successUnit()) }
            },
            onError = { error ->
                Logger.log(error)
                state.transform { it.copy(bindStatus = Result.failure(error)) }
            }
        )
    }

    internal fun load(detailParams: RalbeviaClientDetailActivity.Params) {
        // The params must be stored first because the IO block below and any later bind read them.
        params = detailParams
        state.transform { it.copy(fetchStatus = Result.loading()) }
        viewModelScope.singleSafe(Dispatchers.IO) {
            val client = clientRepository.getClientById(ClientEntity.Id(params.clientId)).blockingGet()
            // This is set before conversion, so it holds the stored number even if the conversion
            // throws.
            savedPhone = client.phoneNumber.value
            toClientInfo(client)
        }.launch(
            onSuccess = { client ->
                state.transform { it.copy(fetchStatus = Result.success(client)) }
                fetchEvents.dispatch(client)
            },
            onError = { error ->
                state.transform { it.copy(fetchStatus = Result.failure(error)) }
                Logger.log(error)
            }
        )
    }

    fun onFieldChanged(text: CharSequence?, field: Field) {
        // Null text is stored as an empty string.
        val string = text?.toString() ?: ""
        // Each branch replaces only the value and keeps the field's rule.
        when(field) {
            Field.Name -> state.transform { it.copy(nameValidation = it.nameValidation.copy(value = string)) }
            Field.MiddleName -> state.transform { it.copy(middleNameValidation = it.middleNameValidation.copy(value = string)) }
            Field.Surname -> state.transform { it.copy(surnameValidation = it.surnameValidation.copy(value = string)) }
            Field.PhoneNumber -> state.transform { it.copy(phoneNumberValidation = it.phoneNumberValidation.copy(value = string)) }
            Field.IdentificationNumber -> state.transform { it.copy(identificationNumberValidation = it.identificationNumberValidation.copy(value = string)) }
        }
    }

    private fun toClientInfo(client: Client): ClientInfo {
        return ClientInfo(
            name = client.name?.first,
            surname = client.name?.last,
            middleName = client.name?.middle,
            // Only the local part of the number, without the country code
            phone = client.phoneNumber.value.takeLast(9),
            identification = client.identification?.number,
        )
    }
}
