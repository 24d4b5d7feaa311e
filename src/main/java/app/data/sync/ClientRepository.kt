/*
 * Narrower RxJava client contract: id lookup emits a non-null Client, phone lookup and update may
 * emit null, and loadClientById is a Maybe that can complete empty.
 */
package app.data.sync

import io.reactivex.Maybe
import io.reactivex.Single

import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

interface ClientRepository {

	fun getClientById(id: ClientEntity.Id): Single<Client>

	fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client?>

	fun updateClient(client: Client, userLogin: String): Single<Client?>

	fun loadClientById(clientId: ClientEntity.Id): Maybe<Client?>
}
