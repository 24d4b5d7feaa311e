/*
 * Aliases the app's R.id class so ids read as ViewIds.name.
 */
package app.ui

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
