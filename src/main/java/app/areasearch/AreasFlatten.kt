/*
 * Opens an Areas response into a stream of its areas, feeding the blank-name filter before
 * caching.
 */
package app.areasearch

import io.reactivex.Observable
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.Areas

internal object AreasFlatten : (Areas) -> Observable<Area> {
    override fun invoke(areas: Areas): Observable<Area> {
        return Observable.fromIterable(areas.areas)
    }
}
