/*
 * Declares a TitledScreen subclass carrying the fixed title "Online Order Cash Store".
 */
package app.screens

import app.analytics.AnalyticsTracker

class OnlineOrderCashStoreScreen : AnalyticsTracker.TitledScreen("Online Order Cash Store")
