package mapping

import java.util.Date
import kotlin.reflect.KClass
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.network.Basket

/**
 * Maps stored and received client data to the domain [Client]; the type argument picks the overload.
 */
class ClientMapper {

    /**
     * The stored row has no favourite flag, so the client is not a favourite; withCard = false
     * leaves the loyalty card out.
     */
    @Suppress("UNUSED_PARAMETER")
    fun map(entity: ClientEntity, withCard: Boolean = true, type: KClass<Client>): Client =
        Client(
            entity.id, entity.phoneNumber, false, entity.createDate, entity.birthDate, entity.email,
            entity.name, entity.card.takeIf { withCard }, entity.identification
        )

    /** The basket's client as the server sends it (id, phone and name), or null when the basket has none. */
    @Suppress("UNUSED_PARAMETER")
    fun mapClient(basket: Basket, type: KClass<Client>): Client? = basket.client?.let {
        Client(
            ClientEntity.Id(it.id), PhoneNumber(it.phone), false, Date(), null, null,
            it.name?.let { name -> ClientEntity.Name(name.first, name.last, name.middle) }, null, null
        )
    }
}
