package app.clientdb

/**
 * The notifications table; no query of it is called yet.
 */
abstract class NotificationDao
