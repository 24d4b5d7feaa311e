package app.preferences

/** The stored session and settings under the name this package's callers use. */
typealias PreferencesStore = app.data.prefs.Preferences
