package ua.lanlefen.digitalassistant

import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.data.prefs.Preferences
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.time.Duration
import net.quavotia.HttpClient
import net.quavotia.signInSeller
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.data.local.Database
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity

// Test helpers for screen-level job tests (the stand-in server runs on loopback: HttpClient.baseUrl).

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Idles the main looper until [value] is there (up to 20 s of real time): the stand-in server answers on the io threads. */
fun <T> await(value: () -> T?): T {
    repeat(200) { idle(); value()?.let { return it }; Thread.sleep(100) }
    return value()!!
}

/** Clicks the view once the screen has bound and rendered it (listener set, enabled, shown): that state is mapped off the main thread. */
fun View.clickWhenBound() = await { takeIf { it.hasOnClickListeners() && it.isEnabled && it.isShown } }.performClick()

/** Taps the view that [view] finds until [result] is there: a tap before the screen listens, or one that its throttle drops, is tapped again. */
fun <T> tapUntil(view: () -> View?, result: () -> T?): T = await { result() ?: null.also { view()?.performClick() } }

/** A finger's tap on the view, handed down from the window as the screen gets it (a view lying over it takes it, as on a device). */
fun View.tap() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0))
    }
}

/** Whether some of the view stands within the window. */
fun View.onScreen() = getGlobalVisibleRect(Rect())

/** Every fragment shown in the activity, nested ones included. */
fun FragmentActivity.visibleScreens(): List<Fragment> {
    fun tree(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::tree)
    return supportFragmentManager.fragments.flatMap(::tree)
}

/**
 * The main screen of the stand-in seller, signed in at shop S001 (its id and name, as the store choice leaves them),
 * once its active basket is set, on a device with an empty database: the program keeps its one database in a static, which outlives the test.
 */
fun signedInMain(): MainActivity {
    Database::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001"; saveShopName("Shop on Main street") }
    signInSeller(HttpClient(), preferences)
    // The main screen fetches the seller's baskets at its start (a new one if there is none) and makes one active: a test's own basket comes after it.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { await<String> { preferences.activeBasketId } }
}

/** The intent of the next [screen] that this activity started (others it started before are passed over). */
fun Activity.startedIntent(screen: Class<*>): Intent =
    await { generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == screen.name } }

/** The next [A] that this activity started, built and set up from its intent. */
inline fun <reified A : Activity> Activity.started(): A = Robolectric.buildActivity(A::class.java, startedIntent(A::class.java)).setup().get()

/** A camera frame (the luminance plane of YUV_420_888) that shows [code] as a barcode (400 px wide: a UPC-E drawn 480 px wide is read in no row). */
fun frame(code: String, format: BarcodeFormat): InputImage {
    val bits = MultiFormatWriter().encode(code, format, 400, 160)
    val luminance = ByteBuffer.allocate(bits.width * bits.height)
    for (y in 0 until bits.height) for (x in 0 until bits.width) luminance.put(if (bits[x, y]) 0 else -1)
    luminance.rewind()
    val plane = object : Image.Plane() {
        override fun getRowStride() = bits.width
        override fun getPixelStride() = 1
        override fun getBuffer() = luminance
    }
    return InputImage.fromMediaImage(object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = bits.width
        override fun getHeight() = bits.height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = arrayOf(plane)
        override fun close() = Unit
    }, 0)
}

/** The value of this object's own field [name], private or not. */
fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * The scanner screen shows [code] to the camera: the frame goes into its CameraX scanner's frame stream, once the
 * scanner listens to it (it subscribes on a computation thread; a frame before that is lost, as on a device).
 */
@Suppress("UNCHECKED_CAST")
fun Any.scan(code: String, format: BarcodeFormat = BarcodeFormat.EAN_13) =
    await { (field("scanner")?.field("imageSubject") as PublishSubject<InputImage>?)?.takeIf { it.hasObservers() } }
        .onNext(frame(code, format))
