/*
 * A singleton TitledScreen titled "SearchOrderByPhone", so one shared instance is used everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object SearchOrderByPhoneScreen : AnalyticsTracker.TitledScreen("SearchOrderByPhone")
