/*
 * Emits each department of the given list in order so the name filter can test them one at a time.
 */
package app.areasearch

import io.reactivex.Observable
import ua.lanlefen.domain.models.network.Department

internal object DepartmentsToStream : (List<Department>) -> Observable<Department> {
    override fun invoke(data: List<Department>): Observable<Department> {
        return Observable.fromIterable(data)
    }
}
