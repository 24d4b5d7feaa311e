/*
 * Exposes the repository's client list as LiveData and performs favorite changes off the main
 * thread. Each change runs on the io scheduler, is observed on the ui scheduler, and is added to a
 * CompositeDisposable. That container is disposed when the ViewModel is cleared, ending any
 * pending work.
 */
package clientlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.paging.Schedulers as SchedulerProvider
import app.domain.client.ClientRepository
import ua.lanlefen.domain.models.entity.Client

class ClientListViewModel @Inject constructor(
    private val clientUseCase: ClientRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A getter, so each read calls observeClients again; the fragment reads it once per onStart.
     */
    val clients: LiveData<List<Client>> get() = clientUseCase.observeClients()

    fun setFavorite(client: Client, favorite: Boolean) {
        val disposable = (if (favorite)
            clientUseCase.addToFavorites(client)
        else
            clientUseCase.removeFromFavorites(client))
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe()
        // Kept so onCleared can dispose a favorite change that is still running.
        disposable.addTo(disposables)
    }
}
