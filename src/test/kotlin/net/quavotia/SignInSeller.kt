package net.quavotia

import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.data.sync.ClientRepository
import app.repository3.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import push.FirebaseTopicManager
import stubs.server.StandInServer
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

/** The app's sign-in service over [http], with no basket kept on the device; sessions land in [preferences]. */
fun authService(http: HttpClient, preferences: Preferences): AuthServiceImpl {
    val noBasket = object : BasketLocalSource {
        override fun clearBasket() = Completable.complete()
        override fun getBasket(): Single<BasketCacheEntity> = Single.never()
        override fun clearCachedBasket() = Completable.complete()
        override fun getCachedBasket(): Single<BasketCacheEntity> = Single.never()
    }
    return AuthServiceImpl(AuthClient(http, MessagingAuthManager(preferences)).authRepository, noBasket, FirebaseTopicManager(preferences), preferences)
}

/** Signs the stand-in server's seller in through the app's sign-in service; the session lands in [preferences]. */
fun signInSeller(http: HttpClient, preferences: Preferences) {
    authService(http, preferences).signIn("seller", "secret-1").test().await().assertComplete()
}

/** A client source that never answers, for job tests whose basket needs no client. */
val noClients = object : ClientRepository {
    override fun getClientById(id: ClientEntity.Id) = Single.never<Client?>()
    override fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean) = Single.never<Client?>()
    override fun updateClient(client: Client, userLogin: String) = Single.never<Client?>()
    override fun loadClientById(clientId: ClientEntity.Id) = Maybe.never<Client?>()
}

/** The stand-in server, fresh for each test (`@get:Rule val server = StandInServerRule()`), with the app's server setting pointed at it. */
class StandInServerRule : StandInServer(), TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            HttpClient.baseUrl = start().url()
            try { base.evaluate() } finally { stop() }
        }
    }
}
