/*
 * Lets code in this package refer to the app's R.id entries as ViewIds.
 */
package views

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
