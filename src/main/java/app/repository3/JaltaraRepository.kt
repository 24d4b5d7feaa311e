package app.repository3

import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

/**
 * Jaltara data repository
 */
interface JaltaraRepository {
    /**
     * @return jaltara categories of the current shop, layouts first
     *
     * @see PlanogramDataSource.getJaltaraCategories
     */
    fun getJaltaraCategories(): Single<List<JaltaraCategory>>

    /**
     * Only forwards the path. The current shop id is not used here.
     */
    fun downloadJaltara(filePath: String): Single<String>
}
