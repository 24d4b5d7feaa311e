/*
 * A singleton TitledScreen titled "SearchOrderByOrderID", so one shared instance is used
 * everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object SearchOrderByOrderIdScreen : AnalyticsTracker.TitledScreen("SearchOrderByOrderID")
