/*
 * Passes the client repository's observeClient LiveData for a given client to the fragment and
 * keeps no state itself.
 */
package sysanix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.domain.client.ClientRepository
import ua.lanlefen.domain.models.entity.Client
import javax.inject.Inject

class SysaNixViewModel @Inject constructor(private val clientUseCase: ClientRepository) : ViewModel() {
    fun loadClient(client: Client): LiveData<Client> = clientUseCase.observeClient(client)
}
