package navigation

/** The screens' router is Cicerone's. */
typealias Router = com.github.terrakok.cicerone.Router
