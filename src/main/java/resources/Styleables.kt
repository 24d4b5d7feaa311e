/*
 * Lets this package use Styleables for the app's styleable attributes.
 */
package resources

typealias Styleables = ua.lanlefen.digitalassistant.R.styleable
