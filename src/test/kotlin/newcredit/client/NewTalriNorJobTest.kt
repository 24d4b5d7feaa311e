package newcredit.client

import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import app.analytics.AnalyticsTracker
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.validation.RegexFieldValidator
import com.amplitude.api.AmplitudeClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import talrinor.TalriNorView.TalriNorAction
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity.Mode
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import java.lang.reflect.Proxy

/** J21: the credit client form asks the server for a verification code for a new client and goes on to the agreement. */
@RunWith(RobolectricTestRunner::class)
class NewTalriNorJobTest {

    @get:Rule val server = StandInServerRule()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun newClientFormRequestsCodeAndOpensAgreement() {
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val api = ApiClient(http, MessagingAuthManager(preferences)).clientApi
        val clients = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientRepository::class.java)) { _, method, args ->
            if (method.name == "requestVerificationCode") api.requestVerificationCode(args[0] as PhoneNumber)
            else throw UnsupportedOperationException(method.name)
        } as ClientRepository
        val viewModel = NewTalriNorViewModel(Schedulers(), clients, RegexFieldValidator(),
            AnalyticsTracker(AmplitudeClient(), preferences, false, false, { false }, { "" }, null, null, null))
        val effects = mutableListOf<NewTalriNorViewModel.Effect>()
        viewModel.effects.observeForever { effects += it }

        viewModel.setMode(Mode.NewClient("380671112233", "1234567890", true))
        listOf(FieldValue.LastName("Шевченко"), FieldValue.FirstName("Тарас"), FieldValue.MiddleName("Григорович"))
            .forEach { viewModel.dispatch(TalriNorAction.FieldChanged(it)) }
        viewModel.dispatch(TalriNorAction.ApplyClick)

        val agreement = effects.single() as NewTalriNorViewModel.Effect.PersonalDataAgreementNewClient
        assertEquals("380671112233 1234567890 Тарас true", agreement.client.run { "${phoneNumber.value} ${identification?.number} ${name?.first} ${agreement.isVeldarel}" })
        assertEquals(agreement.verificationId, server.data.withArray("smsCodes").single().path("id").asText())
    }
}
