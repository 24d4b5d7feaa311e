package clientlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import c8.b_2
import schedulers.SchedulerProvider
import usecase.ConnectionManager
import ua.lanlefen.domain.models.entity.Client
import y8.a_2

class ClientListViewModel(
    private val clientUseCase: ConnectionManager,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    private val disposables = b_2()

    override fun onCleared() {
        super.onCleared()
        // Disposes the favorite updates still tracked when the ViewModel goes away.
        disposables.dispose()
    }

    /**
     * Not cached here: every read asks clientUseCase for its LiveData.
     */
    val clients: LiveData<List<Client>> get() = clientUseCase.getClients()

    fun setFavorite(client: Client, favorite: Boolean) {
        // The change runs on the io scheduler, and completion is observed on the ui scheduler.
        val disposable = (if (favorite)
            clientUseCase.addFavorite(client)
        else
            clientUseCase.removeFavorite(client))
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe()
        a_2.a(disposable, disposables)
    }
}
