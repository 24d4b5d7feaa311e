/*
 * Serves user settings and the current user's search history by combining a preferences store, a
 * search query repository and Glide. The login used for search history comes from
 * userLoginSupplier, which by default reads the stored user login. The shop is rebuilt from, or
 * split into, separate preference entries.
 */
package app.repository3

import androidx.lifecycle.LiveData
import app.preferences.PreferencesStore
import app.data.SearchQueryRepository as UserRepository
import app.user.UserSession
import com.bumptech.glide.Glide
import io.reactivex.Completable
import java.util.Date
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.entity.SearchQueryEntity
import ua.lanlefen.domain.models.network.Shop

class SettingsRepositoryImpl(private val userRepository: UserRepository,
                             private val preferences: PreferencesStore,
                             private val glide: Glide,
                             private val userLoginSupplier: () -> String? = { preferences.getUserLogin() }) : UserUseCase, UserSession {
    override fun deleteSearchQuery(): Completable = userRepository.clearSearchHistory(login)

    // Falls back to an empty string when the supplier returns null, so history calls still run
    // with a blank login.
    override val login: String
        get() = userLoginSupplier() ?: ""

    override fun getShop(): Shop? {
        val id = preferences.getShopId()
        val name = preferences.getShopName()
        val posManagedStore = preferences.getPosManagedStore()
        val warehouseId = preferences.getWarehouseId() ?: ""
        // Shop id and name are both required; a missing warehouse id becomes an empty string
        // instead of discarding the shop.
        return if (id == null || name == null) null else Shop(id, name, warehouseId, posManagedStore)
    }

    override fun getSearchHistory(): LiveData<List<String>> {
        return userRepository.getSearchHistory(login)
    }

    override fun setAvailability(value: AvailabilityType) {
        preferences.saveAvailability(value)
    }

    override fun setSorting(value: SortingType) {
        preferences.saveSorting(value)
    }

    override fun getAvailability(): AvailabilityType = preferences.getAvailability()

    override fun getPriceAvailability(): AvailabilityType = preferences.getPriceAvailability()

    // The query is stamped with the login and the time of this call, not the time of subscription.
    override fun saveSearchQuery(query: String): Completable = userRepository.saveSearchQuery(
        SearchQueryEntity(query, login, Date())
    )

    override fun getSorting(): SortingType = preferences.getSorting()

    // Clearing Glide's disk cache is deferred until subscription, so the subscriber's scheduler
    // decides which thread it runs on.
    override fun clearImageCache(): Completable = Completable.fromCallable {
        glide.clearDiskCache()
    }

    override fun saveShop(value: Shop?) {
        preferences.saveShopId(value?.id)
        preferences.saveShopName(value?.name)
        preferences.saveWarehouseId(value?.warehouseId)
        // A null shop saves a null id, name and warehouse id, and stores posManagedStore as false.
        preferences.savePosManagedStore(value?.posManagedStore == true)
    }

    override fun setViewType(value: ViewType) = preferences.saveViewType(value)

    override fun getViewType(): ViewType = preferences.getViewType()

    override fun checkVersionChanged(): Boolean {
        val currentVersion = "1.50.0 build-0"
        // The current version is saved before returning, so only the first call after the stored
        // value differs returns true.
        val isVersionChanged = preferences.getVersion() != currentVersion
        preferences.saveVersion(currentVersion)
        return isVersionChanged
    }
}
