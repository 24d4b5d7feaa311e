/*
 * Declares the "Inventory Scaner" TitledScreen with nested +1, -1 and confirm screens, each with
 * its own fixed title.
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryScannerScreen : AnalyticsTracker.TitledScreen("Inventory Scaner") {

    class InventoryScannerPlusOneScreen : AnalyticsTracker.TitledScreen("Inventory Scaner +1")

    class InventoryScannerMinusOneScreen : AnalyticsTracker.TitledScreen("Inventory Scaner -1")

    class InventoryScannerConfirmScreen : AnalyticsTracker.TitledScreen("Inventory Scaner Confirm")
}
