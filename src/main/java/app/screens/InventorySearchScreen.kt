package app.screens

/**
 * Reported as "Inventory Search"; editing the string renames the tracked screen.
 */
class InventorySearchScreen : AnalyticsTracker.TitledScreen("Inventory Search")
