/*
 * Declares the "Inventory PDP" TitledScreen with nested return, +1 and -1 screens, each with its
 * own fixed title.
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryPdpScreen : AnalyticsTracker.TitledScreen("Inventory PDP") {

    class InventoryPdpReturnScreen : AnalyticsTracker.TitledScreen("Inventory PDP Return")

    class InventoryPdpPlusOneScreen : AnalyticsTracker.TitledScreen("Inventory PDP +1")

    class InventoryPdpMinusOneScreen : AnalyticsTracker.TitledScreen("Inventory PDP -1")
}
