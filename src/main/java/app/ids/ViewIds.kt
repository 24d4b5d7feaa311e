/*
 * Gives the generated view id resource class the shorter name ViewIds.
 */
package app.ids

typealias ViewIds = ua.lanlefen.digitalassistant.R.id
