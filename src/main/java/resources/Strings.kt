/*
 * Lets this package refer to the app's strings as Strings.
 */
package resources

typealias Strings = ua.lanlefen.digitalassistant.R.string
