package navigation

/** The bottom navigation's items are the main screen's tabs. */
typealias NavigationItem = app.container.ContainerType
