/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order Credit".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderCreditScreen : AnalyticsTracker.TitledScreen("Online Order Credit")
