/*
 * Lets the code refer to the app's string resource ids under this shorter name.
 */
package jb

typealias StringResources = ua.lanlefen.digitalassistant.R.string
