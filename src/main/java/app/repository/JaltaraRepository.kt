package app.repository

import io.reactivex.Single
import repositories.PlanogramDataSource
import services.PlanogramService
import storage.DocumentsStorage
import storage.StorageOptions
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

class JaltaraRepository(private val api: PlanogramService, private val documentsStorage: DocumentsStorage) : PlanogramDataSource {

    /**
     * Downloads the body, reads it fully into memory, saves it with DEFAULT mode, and emits save's
     * result string.
     */
    override fun getJaltara(filePath: String): Single<String> {
        return api.getJaltara(filePath)
            .flatMap { response ->
                Single.fromCallable {
                    documentsStorage.save(response.bytes(), StorageOptions.Mode.DEFAULT)
                }
            }
    }

    override fun getJaltaraCategories(shopId: String): Single<List<JaltaraCategory>> {
        // Only the category list is kept; the rest of the response is dropped.
        return api.getJaltaraCategories(shopId).map { response -> response.categories }
    }
}
