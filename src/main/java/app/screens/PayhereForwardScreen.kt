/*
 * Declares a TitledScreen subclass carrying the fixed title "Payhere_forward".
 */
package app.screens

import app.analytics.AnalyticsTracker

class PayhereForwardScreen : AnalyticsTracker.TitledScreen("Payhere_forward")
