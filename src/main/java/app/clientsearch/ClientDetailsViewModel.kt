/*
 * Looks up a client by phone number through the repository and publishes loading, success or
 * failure on one LiveData, with favorite-toggle errors on a second LiveData. Calling searchClient
 * caches the phone and replaces any lookup still running. toggleFavorite acts only when the
 * current state is a success, and it writes the flipped flag back into the same LiveData. Requests
 * subscribe on io2 and deliver on mainThread2. onCleared disposes the favorite calls and the
 * current search.
 */
package app.clientsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.Success
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import javax.inject.Inject

class ClientDetailsViewModel @Inject constructor(
        private val useCase: ClientRepository,
        private val schedulers: Schedulers
) : ViewModel() {

    /**
     * Holds only the latest lookup so the next search can cancel it; it is kept out of disposables
     * because it is replaced, not accumulated.
     */
    private var searchDisposable: Disposable? = null
    private var phoneNumber: PhoneNumber? = null
    private val clientLiveData: MutableLiveData<Result<Client>> = MutableLiveData()
    private val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        searchDisposable?.dispose()
    }

    fun toggleFavorite() {
        val currentClient = getCurrentClient()

        // While the state is loading, failure or not yet set, getCurrentClient gives null and the
        // tap does nothing.
        if (currentClient != null) {
            val isFavorite = !currentClient.isFavorite

            (if (isFavorite) useCase.addToFavorites(currentClient) else useCase.removeFromFavorites(currentClient))
                    .subscribeOn(schedulers.io2())
                    .observeOn(schedulers.mainThread2())
                    .subscribe({
                        clientLiveData.value = Result.success(currentClient.copy(isFavorite = isFavorite))
                    }, {
                        // The unchanged client is set again, so observers are notified and can
                        // restore the favorite control; the error goes out separately.
                        clientLiveData.value = Result.success(currentClient)
                        errorLiveData.value = it
                    }).addTo(disposables)
        }
    }

    fun searchClient(phone: PhoneNumber) {
        this.phoneNumber = phone

        // Cancels the previous lookup so its late result cannot overwrite this one.
        searchDisposable?.dispose()

        searchDisposable = useCase.getClientByPhone(phone, false)
                .subscribeOn(schedulers.io2())
                .observeOn(schedulers.mainThread2())
                .doOnSubscribe {
                    // Loading is published before any result, so the panel can show progress.
                    clientLiveData.value = Result.loading()
                }.subscribe({
                    clientLiveData.value = Result.success(it)
                }, {
                    clientLiveData.value = Result.failure(it)
                })
    }

    /**
     * Throws until searchClient has run at least once.
     */
    fun requirePhoneNumber(): PhoneNumber = phoneNumber
            ?: throw IllegalStateException("Phone number is not cached")

    /**
     * Null unless the latest state is Success.
     */
    fun getCurrentClient(): Client? = (clientLiveData.value as? Success<Client>)?.value

    fun getErrorData(): LiveData<Throwable> = errorLiveData

    fun getClientData(): LiveData<Result<Client>> = clientLiveData

}
