/*
 * Uploads a file through UploadFileUseCase and publishes the outcome as Result values in a
 * LiveData. Each upload call replaces the previous subscription. The work runs on the io scheduler
 * and the result is delivered on the main thread, which posts loading and then success or failure.
 * onCleared disposes the last subscription.
 */
package app.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.Success
import app.usecase.UploadFileUseCase
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class UploadViewModel @Inject constructor(
    private val useCase: UploadFileUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private var disposable: Disposable? = null

    private val result = MutableLiveData<Result<String>>()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun upload(filePath: String) {
        // Once an upload has succeeded, later calls are ignored. After a failure, or while an
        // upload is loading, a new call starts the upload again.
        if (result.value is Success) return
        // Disposing first keeps only one upload subscribed, so a slower earlier upload cannot
        // overwrite the result of a newer one.
        disposable?.dispose()
        disposable = useCase.upload(filePath)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { result.value = Result.loading() }
            .subscribe(
                { result.value = Result.success(it) },
                {
                    // A failure is published to observers and also logged.
                    result.value = Result.failure(it)
                    Logger.logError(it)
                }
            )
    }

    fun getResult(): LiveData<Result<String>> = result
}
