/*
 * Holds the preorder form and submits it. The update methods write text, with blank turned to
 * empty, and the parsed count into an immutable State kept by a StateHolder, which the screen
 * observes through state. Each field carries its own validation rule, applied on demand by
 * validate. createOrder moves createStatus to loading, sends the current values to the repository
 * on the IO dispatcher, then records the success or the error.
 */
package app.preorder

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import preorder.PreorderRepository
import app.coroutines.single.singleSafe
import app.state.StateHolder
import app.ui.state.Result as Resource
import ua.lanlefen.domain.models.network.PreorderResponse
import app.validation.FieldType
import app.validation.FieldValidator
import app.validation.ValidationResult

class PreorderViewModel(
    private val useCase: PreorderRepository,
    private val validator: FieldValidator,
    initialState: State = State(
        name = State.FieldValidation(
            rule = { validator.validate(it, FieldType.NAME, isRequired = true) },
            value = ""
        ),
        phone = State.FieldValidation(
            rule = { validator.validate(it, FieldType.PHONE_NUMBER, isRequired = true) },
            value = ""
        ),
        count = null,
        createStatus = null
    )
) : ViewModel() {

    /** The constructor Dagger calls: the form starts from the default state. */
    @Inject constructor(repository: PreorderRepository, fieldValidator: FieldValidator) : this(useCase = repository, validator = fieldValidator)

    private val stateStore = StateHolder(initialState, viewModelScope)

    val state get() = stateStore.stateFlow

    data class State(
        val name: FieldValidation,
        val phone: FieldValidation,
        val count: Int?,
        val createStatus: Resource<PreorderResponse>?
    ) {
        /**
         * The rule travels with the value, so copy(value = ...) keeps it; equality between states
         * compares the lambda by reference.
         */
        data class FieldValidation(
            val rule: (String) -> ValidationResult,
            val value: String
        ) {
            fun validate() = rule(value)
        }
    }

    fun updateCount(count: String?) {
        // Anything that is not a plain integer, such as "2.5" or "", becomes null, which disables
        // creation in the mapper.
        stateStore.update { it.copy(count = count?.toIntOrNull()) }
    }

    fun createOrder(productId: String) {
        stateStore.update { it.copy(createStatus = Resource.loading()) }
        val name = stateStore.currentState.name.value
        // The stored digits are sent with the 380 prefix, so "501234567" becomes "380501234567".
        val number = "380" + stateStore.currentState.phone.value
        // This throws IllegalStateException when count is null, so callers must submit only while
        // creation is enabled.
        val count = checkNotNull(stateStore.currentState.count)
        viewModelScope.singleSafe(Dispatchers.IO) {
            useCase.preorder(number, name, productId, count)
        }.launch(
            onSuccess = { response ->
                stateStore.update { it.copy(createStatus = Resource.success(response)) }
            },
            onError = { throwable ->
                stateStore.update { it.copy(createStatus = Resource.error(throwable)) }
                ErrorLogger.log(throwable)
            }
        )
    }

    fun updateName(name: String?) {
        // Null or blank input is stored as an empty string; any other input is kept exactly as
        // typed, spaces included.
        val validName = name.takeUnless { it.isNullOrBlank() } ?: ""
        stateStore.update { state ->
            state.copy(
                name = state.name.copy(value = validName)
            )
        }
    }

    fun updatePhone(phone: String?) {
        val validName = phone.takeUnless { it.isNullOrBlank() } ?: ""
        stateStore.update { state ->
            state.copy(
                phone = state.phone.copy(value = validName)
            )
        }
    }

    private companion object
}
