/*
 * Declares a TitledScreen subclass carrying the fixed title "Planograms Exit".
 */
package app.screens

import app.analytics.AnalyticsTracker

class PlanogramsExitScreen : AnalyticsTracker.TitledScreen("Planograms Exit")
