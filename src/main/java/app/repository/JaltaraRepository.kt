/*
 * Downloads a Jaltara file from the remote service and saves its bytes to document storage, and
 * fetches category lists per shop.
 */
package app.repository

import io.reactivex.Single
import app.data.JaltaraRepository as PlanogramDataSource
import app.data.storage.DocumentStore as DocumentsStorage
import app.data.storage.DocumentType
import data.remote.JaltaraRepository as PlanogramService
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

class JaltaraRepository(private val api: PlanogramService, private val documentsStorage: DocumentsStorage) : PlanogramDataSource {

    override fun uploadJaltara(filePath: String): Single<String> {
        return api.downloadJaltara(filePath)
            .flatMap { response ->
                Single.fromCallable {
                    documentsStorage.save(response.bytes(), DocumentType.Jaltara)
                }
            }
    }

    override fun getJaltaraCategories(shopId: String): Single<List<JaltaraCategory>> {
        return api.getJaltaraCategories(shopId).map { response -> response.categories }
    }
}
