/*
 * Declares the "Inventory Check" TitledScreen with nested cancel and confirm screens, each with
 * its own fixed title.
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryCheckScreen : AnalyticsTracker.TitledScreen("Inventory Check") {

    class InventoryCheckCancelScreen : AnalyticsTracker.TitledScreen("Inventory Check Cancel")

    class InventoryCheckConfirmScreen : AnalyticsTracker.TitledScreen("Inventory Check Confirm")

}
