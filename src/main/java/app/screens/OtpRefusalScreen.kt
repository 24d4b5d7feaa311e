/*
 * A singleton TitledScreen titled "otp_refusal", so one shared instance is used everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object OtpRefusalScreen : AnalyticsTracker.TitledScreen("otp_refusal")
