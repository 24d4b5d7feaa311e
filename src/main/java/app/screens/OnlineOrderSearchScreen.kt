/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order Search".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderSearchScreen : AnalyticsTracker.TitledScreen("Online Order Search")
