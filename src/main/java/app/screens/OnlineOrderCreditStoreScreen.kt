/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order Credit Store".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderCreditStoreScreen : AnalyticsTracker.TitledScreen("Online Order Credit Store")
