package app.repository3

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Shop

/**
 * The signed-in user's settings: the chosen store, search history and list options.
 */
interface UserUseCase {

    /** The stored login, empty when none is stored. */
    val login: String

    fun getShop(): Shop?

    fun saveShop(value: Shop?)

    fun getSearchHistory(): LiveData<List<String>>

    fun saveSearchQuery(query: String): Completable

    fun deleteSearchQuery(): Completable

    fun getAvailability(): AvailabilityType

    fun setAvailability(value: AvailabilityType)

    fun getPriceAvailability(): AvailabilityType

    fun getSorting(): SortingType

    fun setSorting(value: SortingType)

    fun getViewType(): ViewType

    fun setViewType(value: ViewType)

    fun clearImageCache(): Completable

    fun checkVersionChanged(): Boolean
}
