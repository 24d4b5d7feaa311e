package app.analytics

/**
 * Sent when a payment document is completed (cash confirmation, QR payment).
 */
class DocumentCompletedEvent : AnalyticsTracker.TitledScreen("Document Completed")
