/*
 * Declares a TitledScreen subclass carrying the fixed title "Planograms Open".
 */
package app.screens

import app.analytics.AnalyticsTracker

class PlanogramsOpenScreen : AnalyticsTracker.TitledScreen("Planograms Open")
