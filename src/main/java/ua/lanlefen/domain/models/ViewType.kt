/*
 * Two display layouts, list or grid, carrying no data.
 */
package ua.lanlefen.domain.models

enum class ViewType {
  LIST, GRID
}
