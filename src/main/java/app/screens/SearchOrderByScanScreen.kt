package app.screens

/**
 * Declared as an object, so every use shares one instance titled "SearchOrderByScan".
 */
object SearchOrderByScanScreen : AnalyticsTracker.TitledScreen("SearchOrderByScan")
