package app.repository3

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Shop

/**
 * The signed-in seller's settings: the shop, the search history and the search view.
 */
interface UserUseCase {
    fun deleteSearchQuery(): Completable
    fun getShop(): Shop?
    fun getSearchHistory(): LiveData<List<String>>
    fun setAvailability(value: AvailabilityType)
    fun setSorting(value: SortingType)
    fun getAvailability(): AvailabilityType
    fun getPriceAvailability(): AvailabilityType
    fun saveSearchQuery(query: String): Completable
    fun getSorting(): SortingType
    fun clearImageCache(): Completable
    fun saveShop(value: Shop?)
    fun setViewType(value: ViewType)
    fun getViewType(): ViewType
    fun checkVersionChanged(): Boolean
}
