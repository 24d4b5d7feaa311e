/*
 * Declares the "Inventory Multiple Input" TitledScreen with nested confirm and cancel screens,
 * each with its own fixed title.
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryMultipleInputScreen : AnalyticsTracker.TitledScreen("Inventory Multiple Input") {

    class InventoryMultipleInputConfirmScreen : AnalyticsTracker.TitledScreen("Inventory Multiple Input Confirm")

    class InventoryMultipleInputCancelScreen : AnalyticsTracker.TitledScreen("Inventory Multiple Input Cancel")
}
