/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderScreen : AnalyticsTracker.TitledScreen("Online Order")
