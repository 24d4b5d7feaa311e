package app.usecase

import io.reactivex.Single

/**
 * Uploads a store document; gives the server's answer.
 */
interface UploadFileUseCase {
    fun upload(filePath: String): Single<String>
}
