/*
 * Lets this package refer to the app's drawables as Drawables.
 */
package res

typealias Drawables = ua.lanlefen.digitalassistant.R.drawable
