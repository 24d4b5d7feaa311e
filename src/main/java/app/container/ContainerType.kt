/*
 * Lists the container kinds; each maps to one root screen.
 */
package app.container

enum class ContainerType {
    START,
    COMPARE,
    BASKET,
    CLIENT,
    CABINET
}
