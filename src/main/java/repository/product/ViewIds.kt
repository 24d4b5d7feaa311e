/*
 * Lets this package refer to the app's view ids as ViewIds.
 */
package repository.product

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
