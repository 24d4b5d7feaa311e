/*
 * Gives this package its own ViewIds name for the app's ids.
 */
package resources

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
