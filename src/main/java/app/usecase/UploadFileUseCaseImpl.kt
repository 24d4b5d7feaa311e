/*
 * Passes the file path straight to uploadJaltara and returns that Single unchanged.
 */
package app.usecase

import app.data.JaltaraRepository
import app.data.prefs.Preferences
import io.reactivex.Single

class UploadFileUseCaseImpl(
    private val preferences: Preferences,
    private val repository: JaltaraRepository
) : UploadFileUseCase {

    override fun upload(filePath: String): Single<String> = repository.uploadJaltara(filePath)
}
