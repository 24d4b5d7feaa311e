/*
 * Builds an AnalyticsTracker over an AmplitudeClient, with a lambda that says whether logging is
 * on. The first test checks the logged event names in order, the user id, an event property and
 * the shop user property. The second checks that an event tracked while the lambda returns false
 * is not logged.
 */
package app.analytics

import app.data.prefs.Preferences
import app.screens.CashDaScreen
import com.amplitude.api.AmplitudeClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val application = RuntimeEnvironment.getApplication()

    /**
     * The lambda is passed in rather than a fixed value, so the tracker sees the setting as it is
     * at each track call.
     */
    private fun tracker(amplitude: AmplitudeClient, loggerEnabled: () -> Boolean) = AnalyticsTracker(
        amplitude, Preferences(application), false, true, loggerEnabled, { "key" }, "seller", "42", null
    )

    @Test
    fun trackedEventsReachAmplitudeForTheUserAndShop() {
        val amplitude = AmplitudeClient()
        val tracker = tracker(amplitude) { true }
        tracker.attach(application)

        tracker.track(AnalyticsTracker.Event.Layout.complete(true))
        tracker.trackScreen(CashDaScreen())
        tracker.track(AnalyticsTracker.Event.ComparisonGroupTapped(3))

        assertEquals(listOf("Layout Promo Complete", "CashDA", "Comparison Group Tapped"), amplitude.loggedEvents.map { it.eventType })
        assertEquals("seller", amplitude.loggedEvents.first().userId)
        // ComparisonGroupTapped(3) is sent with the property comparison_count set to 3.
        assertEquals(3, amplitude.loggedEvents.last().properties.getInt("comparison_count"))
        assertEquals("42", amplitude.userProperties.getString("shopId"))
    }

    @Test
    fun nothingIsSentWhileTheLoggerSettingIsOff() {
        val amplitude = AmplitudeClient()
        // The lambda captures this variable, so changing it switches logging without building a
        // new tracker.
        var enabled = false
        val tracker = tracker(amplitude) { enabled }
        tracker.attach(application)

        tracker.track(AnalyticsTracker.Event.SessionStart())
        enabled = true
        tracker.track(AnalyticsTracker.Event.EnterButton())

        // SessionStart was tracked while logging was off, so only EnterButton is logged.
        assertEquals(listOf("Enter Button"), amplitude.loggedEvents.map { it.eventType })
    }
}
