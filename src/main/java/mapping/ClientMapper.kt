package mapping

import kotlin.reflect.KClass
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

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
}
