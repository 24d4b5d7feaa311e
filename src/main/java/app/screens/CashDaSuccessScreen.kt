/*
 * Declares a TitledScreen subclass carrying the fixed title "CashDA_success".
 */
package app.screens

import app.analytics.AnalyticsTracker

class CashDaSuccessScreen : AnalyticsTracker.TitledScreen("CashDA_success")
