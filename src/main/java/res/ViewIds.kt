/*
 * Gives this package its own ViewIds name for the app's ids.
 */
package res

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
