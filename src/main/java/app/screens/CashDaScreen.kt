/*
 * Declares a TitledScreen subclass whose only content is the fixed title "CashDA".
 */
package app.screens

import app.analytics.AnalyticsTracker

class CashDaScreen : AnalyticsTracker.TitledScreen("CashDA")
