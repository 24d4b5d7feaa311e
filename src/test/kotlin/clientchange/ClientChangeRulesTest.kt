/*
 * Covers ClientChangeViewModel with a proxied ClientRepository that answers only updateClient,
 * returning the original client and saving the ClientUpdate it received in sent. A test first
 * calls prepare with a client and a change type. It then feeds edited copies through updateClient
 * and either reads transformedValidationResult or calls apply and inspects the sent update and
 * currentClient.
 */
package clientchange

import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Success
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity.ChangeType
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.ClientUpdate
import java.lang.reflect.Proxy
import java.util.Date

/** Changing a client's name, e-mail or birth date (client change screen). */
@RunWith(RobolectricTestRunner::class)
class ClientChangeRulesTest {

    private val client = Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null,
        Email("petro@mail.example"), ClientEntity.Name("Petro", "Client", null), null, null)
    private var sent: ClientUpdate? = null

    /**
     * Any other repository method throws, so the tests fail if the view model calls anything but
     * updateClient.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientRepository::class.java)) { _, method, args ->
        when (method.name) {
            "updateClient" -> Single.just(client).also { sent = args[0] as ClientUpdate }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ClientRepository

    private val viewModel = ClientChangeViewModel(repository, Schedulers())

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun editsAreCheckedForTheChangedFieldOnly() {
        viewModel.prepare(client, ChangeType.FULL_NAME)
        // Observed so that the transformed LiveData computes a value as each edit arrives.
        viewModel.transformedValidationResult.observeForever { }

        viewModel.updateClient(client.copy(name = ClientEntity.Name("", "Client", null)))
        // An empty first name fails when the change type is FULL_NAME.
        assertFalse(viewModel.transformedValidationResult.value!!)

        viewModel.updateClient(client.copy(name = ClientEntity.Name("Ivan", "Client", null), email = Email("bad")))
        // With a non-empty first name the result is true, even though the e-mail was also edited,
        // since only the name is checked for FULL_NAME.
        assertTrue(viewModel.transformedValidationResult.value!!)
    }

    @Test
    fun applySendsTheChangedFieldAndGivesTheSavedClient() {
        val birthDate = Date(0)
        viewModel.prepare(client, ChangeType.BIRTH_DATE)
        // This edit also changes the name, but for BIRTH_DATE only the birth date is expected to
        // be sent.
        viewModel.updateClient(client.copy(birthDate = birthDate, name = ClientEntity.Name("Other", null, null)))

        viewModel.apply(ChangeType.BIRTH_DATE)

        // The update carries the new birth date, no name and the prepared client's e-mail, and
        // currentClient holds what the repository returned.
        assertEquals(birthDate, sent!!.birthDate)
        assertNull(sent!!.name)
        assertEquals(client.email, sent!!.email)
        assertEquals(client, (viewModel.currentClient.value as Success).value)
    }
}
