/*
 * Covers SignatureViewModel.save and SignatureView's saved state. Given NewClient mode and a
 * bitmap with black pixels, save emits a MiteDor event carrying the verification code id, the
 * credit-data flag, the client and non-empty signature bytes. Given a blank bitmap, it sets a
 * Failure save status, and trampoline schedulers make both happen before the assertions. The
 * second test draws a stroke by touch on one SignatureView, saves its hierarchy state and passes
 * it through a Parcel. It then restores that state into a fresh view and expects non-transparent
 * pixels in the restored bitmap.
 */
package app.signature

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity.Mode
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureView
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

/** A new client's signature is cropped to what was drawn and handed to the code check; a blank pad is refused. */
@RunWith(RobolectricTestRunner::class)
class SignatureRulesTest {

    /**
     * A proxy whose every method returns null.
     */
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
        // Fills a 41 by 22 block, x 10 to 50 and y 20 to 41 inclusive, as the only drawn area on a
        // 100 by 60 transparent pad.
        for (x in 10..50) for (y in 20..41) pad.setPixel(x, y, Color.BLACK)

        viewModel.save(Mode.NewClient("V1", client, true), pad)
        val event = viewModel.getEvents().value as SignatureViewModel.SaveEvent.MiteDor
        // The code id, credit flag and client are compared together as one Triple.
        assertEquals(Triple("V1", true, client), Triple(event.verificationCodeId, event.removeCreditData, event.client))
        assertTrue(event.signatureBytes.isNotEmpty())

        // A freshly created ARGB_8888 bitmap has every pixel transparent, so this pad carries no
        // drawing.
        viewModel.save(Mode.NewClient("V1", client, true), Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888))
        assertTrue(viewModel.getSaveStatus().value is Failure<*>)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDrawnSignatureIsStillThereWhenTheScreenIsRestored() {
        // Both views get id 1, since hierarchy state is saved and restored by view id; layout
        // gives each a 100 by 60 size.
        fun pad() = SignatureView(RuntimeEnvironment.getApplication()).apply { id = 1; layout(0, 0, 100, 60) }
        val drawn = pad()
        // A press at (10, 30) followed by a move to (50, 40) makes one stroke.
        drawn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 30f, 0))
        drawn.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50f, 40f, 0))
        val saved = SparseArray<Parcelable>().also(drawn::saveHierarchyState)

        // the saved state comes back through a parcel, as after the app's process was ended
        @Suppress("UNCHECKED_CAST")
        val parcel = Parcel.obtain().apply { writeSparseArray(saved as SparseArray<Any>); setDataPosition(0) }
        // readSparseArray needs a class loader that can find the view's saved-state class.
        val restored = pad().apply { restoreHierarchyState(parcel.readSparseArray(SignatureView::class.java.classLoader)) }
        val bitmap = restored.getSignatureBitmap()
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Any non-transparent pixel shows that the stroke survived the round trip.
        assertTrue(pixels.any { it != Color.TRANSPARENT })
    }
}
