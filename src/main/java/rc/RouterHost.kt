package rc

import com.github.terrakok.cicerone.Router

/**
 * An activity that hands its fragments the router of its screen container.
 */
interface RouterHost {
    val router: Router
}
