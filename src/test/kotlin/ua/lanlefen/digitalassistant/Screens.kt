package ua.lanlefen.digitalassistant

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.data.prefs.Preferences
import net.quavotia.HttpClient
import net.quavotia.signInSeller
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.data.local.Database
import java.time.Duration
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
