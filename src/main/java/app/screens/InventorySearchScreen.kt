/*
 * Declares a TitledScreen subclass carrying the fixed title "Inventory Search".
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventorySearchScreen : AnalyticsTracker.TitledScreen("Inventory Search")
