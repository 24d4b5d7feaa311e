/*
 * Emits each area of a list in order so the name filter can test them one by one.
 */
package app.areasearch

import io.reactivex.Observable
import ua.lanlefen.domain.models.network.Area

internal object AreaListFlatten : (List<Area>) -> Observable<Area> {
    override fun invoke(areas: List<Area>): Observable<Area> {
        return Observable.fromIterable(areas)
    }
}
