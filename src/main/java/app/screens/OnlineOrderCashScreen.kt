/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order Cash".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderCashScreen : AnalyticsTracker.TitledScreen("Online Order Cash")
