/*
 * Lets this package refer to the app's styleable attributes as Styleable.
 */
package resources

typealias Styleable = ua.lanlefen.digitalassistant.R.styleable
