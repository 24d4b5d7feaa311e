/*
 * A singleton TitledScreen titled "otp_offer", so one shared instance is used everywhere.
 */
package app.screens

import app.analytics.AnalyticsTracker

object OtpOfferScreen : AnalyticsTracker.TitledScreen("otp_offer")
