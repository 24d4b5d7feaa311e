/*
 * Lets code refer to the app's view ids as ViewIds.
 */
package ids

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
