/*
 * Holds the recipient being edited and validates it on every update. The valid or invalid flag is
 * published at once, while the detailed per-field result passes through a one-second debounce
 * before reaching LiveData. It also exposes the active basket's client as LiveData.
 * setSecondaryPhoneRequired must be called before the first updateRecipient, because validation
 * reads that flag.
 */
package app.recipient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.validation.FieldType
import app.validation.FieldValidator
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import ua.lanlefen.digitalassistant.domain.model.ui.RecipientData
import ua.lanlefen.digitalassistant.domain.model.validation.RecipientValidation
import ua.lanlefen.domain.models.entity.Client
import javax.inject.Inject

class RecipientViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers,
    private val validator: FieldValidator
): ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val validityLiveData = MutableLiveData<Boolean>()
    private val validationResultLiveData = MutableLiveData<RecipientValidation>()
    /**
     * A UnicastSubject accepts only one observer; the init block below is that observer, so no
     * other code may subscribe to it.
     */
    private val validationResultSubject = io.reactivex.subjects.UnicastSubject.create<RecipientValidation>()
    /**
     * A result is delivered only after one second passes with no newer update. The switch to the
     * main thread is needed because LiveData.value may only be set there.
     */
    init {
        // Debounce validation result publishing
        validationResultSubject
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .subscribe { validationResultLiveData.value = it }
            .let { disposables.add(it) }
    }

    /**
     * Must run on the main thread, since validityLiveData is set directly. During rapid calls the
     * validity flag changes on every call, but only the last detailed result may be published.
     */
    fun updateRecipient(recipient: RecipientData) {
        _recipient = recipient

        val validation = recipient.toValidation()
        validityLiveData.value = validation.isValid()
        validationResultSubject.onNext(validation)
    }

    /**
     * Read by getRecipient, which throws until updateRecipient has run once.
     */
    private lateinit var _recipient: RecipientData

    /**
     * Returns null until clientLiveData has an active observer, because a mapped LiveData only
     * computes values while it is observed.
     */
    val client: Client?
        get() = clientLiveData.value

    /**
     * Observe client.
     */
    val clientLiveData: LiveData<Client?> by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access without synchronization, so it should be touched from one thread
        // only.
        basketUseCase.getActiveBasketLive()
            .map { it?.client }
    }

    fun getValidityLiveData(): LiveData<Boolean> = validityLiveData
    fun getValidationResultLiveData(): LiveData<RecipientValidation> = validationResultLiveData
    fun getRecipient(): RecipientData = _recipient
    fun setSecondaryPhoneRequired(required: Boolean) {
        secondaryPhoneIsRequired = required
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is set;
     * toValidation reads it on every update.
     */
    private var secondaryPhoneIsRequired by Delegates.notNull<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Disposing drops any debounced result still waiting to be published.
        disposables.dispose()
    }

    /**
     * The boolean argument is true for phone, surname and name, false for patronymic, and follows
     * secondaryPhoneIsRequired for the second phone. A null middle name is validated as empty
     * text, while a null secondary phone is passed on as null.
     */
    private fun RecipientData.toValidation(): RecipientValidation {
        val phoneFieldValidation = validator.validate(phone, FieldType.PHONE_NUMBER, true)
        val secondaryPhoneFieldValidation = validator.validate(secondaryPhone, FieldType.PHONE_NUMBER, secondaryPhoneIsRequired)
        val surnameFieldValidation = validator.validate(last, FieldType.NAME, true)
        val nameFieldValidation = validator.validate(first, FieldType.NAME, true)
        val patronymicFieldValidation = validator.validate(middle.orEmpty(), FieldType.NAME, false)

        return RecipientValidation(
            phoneFieldValidation,
            secondaryPhoneFieldValidation,
            surnameFieldValidation,
            nameFieldValidation,
            patronymicFieldValidation
        )
    }

    private companion object
}
