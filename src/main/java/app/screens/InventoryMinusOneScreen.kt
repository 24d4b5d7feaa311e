/*
 * Declares a TitledScreen subclass carrying the fixed title "Inventory -1".
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryMinusOneScreen : AnalyticsTracker.TitledScreen("Inventory -1")
