package app.repository3

import app.data.JaltaraRepository as PlanogramDataSource
import io.reactivex.Single
import settings.PreferencesStore
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraType

class JaltaraRepositoryImpl(
    private val preferences: PreferencesStore,
    private val repository: PlanogramDataSource,
) : JaltaraRepository {
    /**
     * Throws IllegalStateException when getJaltaraCategories is called without a shop.
     */
    private val shopId get() = checkNotNull(preferences.getShopId()) { "Shop id is null" }

    /**
     * Layouts come first, then planograms, each sorted by name. Categories of any other type are
     * dropped. compareValues puts null names first, so [Jaltara "A", Layout "B"] becomes [Layout
     * "B", Jaltara "A"].
     */
    override fun getJaltaraCategories(): Single<List<JaltaraCategory>> = repository.getJaltaraCategories(shopId)
        .map {  categories ->
            val layouts = categories.filter { it.type == JaltaraType.Layout }
                .sortedWith { o1, o2 -> compareValues(o1.name, o2.name) }

            val planograms = categories.filter { it.type == JaltaraType.Jaltara }
                .sortedWith { o1, o2 -> compareValues(o1.name, o2.name) }

            layouts + planograms
        }

    override fun downloadJaltara(filePath: String) = repository.uploadJaltara(filePath)
}
