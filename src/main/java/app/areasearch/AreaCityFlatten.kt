/*
 * Emits each city of a list in order, so the city search can filter them one by one.
 */
package app.areasearch

import io.reactivex.Observable
import ua.lanlefen.domain.models.network.AreaCity

internal object AreaCityFlatten : (List<AreaCity>) -> Observable<AreaCity> {
    override fun invoke(cities: List<AreaCity>): Observable<AreaCity> {
        return Observable.fromIterable(cities)
    }
}
