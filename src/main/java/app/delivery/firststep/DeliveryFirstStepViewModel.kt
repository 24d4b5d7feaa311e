/*
 * Drives the first step of a delivery change: it prefills a recipient from the basket, loads saved
 * addresses for that recipient's phone, and keeps the address type and selection in State. At
 * construction, prefillRecipientFromBasket reads the basket and calls setRecipient, which starts
 * fetchSavedDeliveryAddresses whenever the phone differs from the stored one. A successful load
 * records the list and preselects its first entry. submitRecipientChange combines the recipient
 * with the selected address (kept only for the SAVED type) into a SecondStep that is published on
 * the navigation LiveData. Failures are logged and exposed as a string resource, and every Rx
 * subscription shares one CompositeDisposable that is disposed in onCleared.
 */
package app.delivery.firststep

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.basket2.BasketRepository
import livedata.SingleEventLiveData
import app.paging.Schedulers as SchedulerProvider
import app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryRecipientName
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import javax.inject.Inject

class DeliveryFirstStepViewModel(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State
) : BaseViewModel<DeliveryFirstStepViewModel.State>(schedulers, initialState) {

    /**
     * The injected path starts with no recipient, the SAVED address type, no load status and no
     * selected address.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        schedulers: SchedulerProvider,
        analytic: AnalyticsTracker
    ) : this(
        basketUseCase,
        schedulers,
        analytic,
        State(
            null,
            AddressType.SAVED,
            null,
            null
        )
    )

    /**
     * Holds the basket and address subscriptions so that onCleared can stop both of them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val errorMessageRes: SingleEventLiveData<Int> = SingleEventLiveData()
    private val navigationEvents = SingleEventLiveData<Step>()

    fun getNavigation(): LiveData<Step> = navigationEvents
    fun getErrorMessageRes(): LiveData<Int> = errorMessageRes
    /**
     * This is null until a state exists and a recipient has been set.
     */
    val selectedRecipient: DeliveryRecipientShipping? get() = currentState()?.recipient

    enum class AddressType {
        SAVED,
        NEW
    }

    data class State(
        val recipient: DeliveryRecipientShipping?,
        val addressType: AddressType,
        val savedAddressesStatus: Resource<List<SavedDeliveryAddress>>?,
        val selectedAddress: SavedDeliveryAddress?
    )

    sealed class Step {
        object Idle : Step()
        data class SecondStep(
            val savedAddress: SavedDeliveryAddress?,
            val data: DeliveryChangeRequest
        ) : Step() {
            override fun toString(): String {
                return "SecondStep(savedAddress=$savedAddress, data=$data)"
            }
        }
    }

    init {
        // Runs once per instance. Through setRecipient, it also triggers the first saved-address
        // load.
        prefillRecipientFromBasket()
    }

    private fun fetchSavedDeliveryAddresses(basketId: String) {
        val disposable = basketUseCase.getSavedDeliveryAddresses(basketId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe {
                // Sets the loading status as soon as the request is subscribed, before any result
                // arrives.
                updateState { state -> state.copy(savedAddressesStatus = Resource.loading()) }
            }
            .subscribe({ addresses ->
                updateState { state -> state.copy(
                    savedAddressesStatus = Resource.success(addresses),
                    selectedAddress = addresses.firstOrNull()
                ) }
            }, {
                // Only the status changes on failure. Any previous selectedAddress stays in state.
                updateState { state ->
                    state.copy(
                        savedAddressesStatus = Resource.error(it)
                    )
                }
                handleError(it, R.string.delivery_first_step_saved_addresses_error)
            })
        disposables.add(disposable)
    }


    private fun prefillRecipientFromBasket() {
        val disposable = basketUseCase.getBasket()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSuccess { basket ->
                val delivery = basket.delivery
                val shipping = delivery?.shipping
                val shippingRecipient = shipping?.recipient
                // Prefers the recipient already stored on the basket's shipping details, including
                // its secondary phone. Otherwise it falls back to the client, using an empty
                // secondary phone and empty first and last names when the name is missing.
                val recipient =
                    if (delivery != null && shipping != null && shippingRecipient != null) {
                        DeliveryRecipientShipping(
                            shippingRecipient.phone.value,
                            shippingRecipient.secondaryPhone.value,
                            DeliveryRecipientName(
                                shippingRecipient.name.first,
                                shippingRecipient.name.last,
                                shippingRecipient.name.middle
                            )
                        )
                    } else {
                        val client = basket.client
                        if (client != null) {
                            val name = client.name
                            DeliveryRecipientShipping(
                                client.phoneNumber.value, "",
                                DeliveryRecipientName(
                                    name?.first ?: "",
                                    name?.last ?: "",
                                    name?.middle
                                )
                            )
                        } else {
                            null
                        }
                    }
                // If neither source yields a recipient, the state is left alone and no address
                // load starts.
                if (recipient != null) {
                    setRecipient(recipient)
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * The throwable goes to the logger, while the view receives only the string resource id.
     */
    private fun handleError(throwable: Throwable, @StringRes message: Int) {
        logging.ErrorLogger.log(throwable)
        errorMessageRes.value = message
    }

    fun setAddressType(type: AddressType) {
        // Only switching to NEW is tracked. Choosing SAVED sends no analytics event.
        if (type == AddressType.NEW) {
            analytic.track(AnalyticsTracker.TitledScreen.NewAddressScreen())
        }
        updateState { state -> state.copy(addressType = type) }
    }

    fun navigateTo(to: Step) {
        navigationEvents.value = to
    }

    fun submitRecipientChange(recipient: DeliveryRecipientShipping) {
        val data = DeliveryChangeRequest(recipient = recipient)
        val address = currentState()?.selectedAddress
        // For example, with type NEW and an address selected, savedAddress is null, so the second
        // step gets only the recipient. The selection itself stays in state for a later switch
        // back to SAVED.
        val savedAddress = if (currentState()?.addressType == AddressType.SAVED) address else null
        navigateTo(Step.SecondStep(savedAddress, data))
    }

    fun selectSavedAddress(address: SavedDeliveryAddress) {
        updateState { state -> state.copy(selectedAddress = address) }
    }

    fun setRecipient(recipient: DeliveryRecipientShipping) {
        // On the first call the stored recipient is null, so a load always starts. Changing only
        // the name while keeping the same phone skips the reload. The phone value is passed as the
        // fetch argument.
        if (currentState()?.recipient?.phone != recipient.phone) {
            // fetch addresses only when phone change
            fetchSavedDeliveryAddresses(recipient.phone)
        }
        updateState { state -> state.copy(recipient = recipient) }
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, the CompositeDisposable rejects new subscriptions, so nothing should
        // subscribe once the view model is cleared.
        disposables.dispose()
    }

}
