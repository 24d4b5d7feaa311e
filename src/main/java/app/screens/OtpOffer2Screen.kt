/*
 * A singleton TitledScreen titled "otp_offer2", so one shared instance is used everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object OtpOffer2Screen : AnalyticsTracker.TitledScreen("otp_offer2")
