/*
 * A singleton TitledScreen titled "SearchOrderByScan", so one shared instance is used everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object SearchOrderByScanScreen : AnalyticsTracker.TitledScreen("SearchOrderByScan")
