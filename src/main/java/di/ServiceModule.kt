/*
 * Provides one AnalyticsTracker for the whole component, built from the preferences.
 */
package di

import app.analytics.AnalyticsTracker
import app.data.prefs.Preferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ServiceModule {

    @Provides
    @Singleton
    fun analyticsTracker(preferences: Preferences): AnalyticsTracker = AnalyticsTracker(preferences)
}
