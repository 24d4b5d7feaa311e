/*
 * Lets this package refer to the app's string resources as StringResources.
 */
package strings

typealias StringResources = ua.lanlefen.digitalassistant.R.string
