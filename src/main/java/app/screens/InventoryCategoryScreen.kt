/*
 * Declares a TitledScreen subclass carrying the fixed title "Inventory Category".
 */
package app.screens

import app.analytics.AnalyticsTracker

class InventoryCategoryScreen : AnalyticsTracker.TitledScreen("Inventory Category")
