/*
 * Declares a TitledScreen subclass carrying the fixed title "Planograms Search".
 */
package app.screens

import app.analytics.AnalyticsTracker

class PlanogramsSearchScreen : AnalyticsTracker.TitledScreen("Planograms Search")
