package mapping

import java.util.Date
import kotlin.reflect.KClass
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.entity.ClientUpdate
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.entity.UserClientEntity
import ua.lanlefen.domain.models.entity.UserWithClientView
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.ClientResponse
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import ua.lanlefen.domain.models.network.FavoritesClientsResponse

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

    /** The server's client; it sends no creation date, so the client is dated now. */
    @Suppress("UNUSED_PARAMETER")
    fun map(response: ClientResponse, type: KClass<Client>): Client = with(response) {
        Client(
            ClientEntity.Id(id), PhoneNumber(phone), isFavorites, Date(), birthDay, email?.let(::Email),
            name?.let { ClientEntity.Name(it.first, it.last, it.middle) },
            card?.let { ClientEntity.Card(Ean13(it.number), it.totalBalance, it.availableBalance, it.reservedBalance) },
            identification?.validationType?.let { ClientEntity.Identification(identification.number, it) }
        )
    }

    @Suppress("UNUSED_PARAMETER")
    fun map(client: Client, type: KClass<ClientUpdateInfoRequest>): ClientUpdateInfoRequest =
        request(client.birthDate, client.email, client.name, client.identification?.let { it.number to it.validationType }, client.phoneNumber)

    @Suppress("UNUSED_PARAMETER")
    fun map(client: ClientUpdate, type: KClass<ClientUpdateInfoRequest>): ClientUpdateInfoRequest =
        request(client.birthDate, client.email, client.name, client.itn?.let { it.number to it.validationType }, client.phoneNumber)

    private fun request(
        birthDate: Date?, email: Email?, name: ClientEntity.Name?,
        itn: Pair<String, ClientUpdateInfoRequest.IdentificationNumberValidationType>?, phone: PhoneNumber
    ) = ClientUpdateInfoRequest(
        birthDate, null, email?.value, name?.let { ClientUpdateInfoRequest.Name(it.first, it.last, it.middle) },
        itn?.let { ClientUpdateInfoRequest.ClientIdentification(it.first, it.second) }, phone.value
    )

    @Suppress("UNUSED_PARAMETER")
    fun map(client: Client, type: KClass<ClientEntity>): ClientEntity = with(client) {
        ClientEntity(id, phoneNumber, createDate, birthDate, email, name, card, identification)
    }

    /** The stored client with the seller's favourite flag of the link. */
    @Suppress("UNUSED_PARAMETER")
    fun map(view: UserWithClientView, type: KClass<Client>): Client =
        map(view.client, type = Client::class).copy(isFavorite = view.value.isFavorite)

    @Suppress("UNUSED_PARAMETER")
    fun map(view: UserWithClientView, type: KClass<UserClientEntity>): UserClientEntity = view.value

    @Suppress("UNUSED_PARAMETER")
    fun map(client: Client, userLogin: String, type: KClass<UserClientEntity>): UserClientEntity =
        UserClientEntity(client.id, userLogin, client.isFavorite, Date())

    /** A favourite from the server's list; the list sends only the first name and no reserved balance. */
    @Suppress("UNUSED_PARAMETER")
    fun map(client: FavoritesClientsResponse.Client, isFavorite: Boolean, type: KClass<PieceClient>): PieceClient =
        PieceClient(
            ClientEntity.Id(client.id), PhoneNumber(client.phoneNumber), isFavorite, ClientEntity.Name(client.firstName, null, null),
            ClientEntity.Card(Ean13(client.card.number), client.card.totalBalance, client.card.availableBalance, null)
        )
}
