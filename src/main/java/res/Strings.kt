/*
 * Lets this package refer to the app's string resources as Strings.
 */
package res

typealias Strings = ua.lanlefen.digitalassistant.R.string
