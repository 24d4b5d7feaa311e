package app.screens

/**
 * Reported as "Planograms Open"; a new instance is made per use.
 */
class PlanogramsOpenScreen : AnalyticsTracker.TitledScreen("Planograms Open")
