package app.signature

import android.graphics.Bitmap
import android.graphics.Color
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Failure
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity.Mode
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

/** A new client's signature is cropped to what was drawn and handed to the code check; a blank pad is refused. */
@RunWith(RobolectricTestRunner::class)
class SignatureRulesTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val client = Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null, null, null, null, null)
    private val viewModel = SignatureViewModel(unused<ClientRepository>(), unused<BasketRepository>(), Schedulers())

    @Before
    fun immediate() {
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theDrawnPartGoesToTheCodeCheckAndABlankPadFails() {
        val pad = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        for (x in 10..50) for (y in 20..41) pad.setPixel(x, y, Color.BLACK)

        viewModel.save(Mode.NewClient("V1", client, true), pad)
        val event = viewModel.getEvents().value as SignatureViewModel.SaveEvent.MiteDor
        assertEquals(Triple("V1", true, client), Triple(event.verificationCodeId, event.removeCreditData, event.client))
        assertTrue(event.signatureBytes.isNotEmpty())

        viewModel.save(Mode.NewClient("V1", client, true), Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
        assertTrue(viewModel.getSaveStatus().value is Failure<*>)
    }
}
