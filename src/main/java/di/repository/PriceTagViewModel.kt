package di.repository

import logging.ErrorLogger as Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.usecase.PriceTagUseCase
import livedata.SingleEventLiveData
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

class PriceTagViewModel @Inject constructor(
    private val schedulers: Schedulers,
    private val useCase: PriceTagUseCase
) : ViewModel() {

    // Mutable LiveData для внутреннего использования
    private val priceTagExists = MutableLiveData<Boolean>()
    /**
     * Emits after a successful add or remove, and the dialog dismisses itself when it receives it.
     */
    private val refreshSubject = SingleEventLiveData<Unit>()
    /**
     * Carries the string id of the add or remove outcome: its success message or the error.
     */
    private val messageEvent = SingleEventLiveData<Int>()

    // CompositeDisposable для управления подписками
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so no callback updates LiveData after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    /**
     * Добавляет ценник товара
     */
    fun addPriceTag(product: Product) {
        // Work runs on the io2 scheduler and results come back on mainThread2, so the success and
        // error callbacks run on the main thread.
        disposables += useCase.addPriceTag(product)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe(
                { onPriceTagAdded() },
                { handleAddError(it) }
            )
    }

    /**
     * Проверяет существует ли ценник товара
     */
    fun checkPriceTagIsExist(product: Product) {
        // On success, updatePriceTagExists stores the result, and the dialog uses it to choose
        // which button to show.
        disposables += useCase.checkPriceTagIsExists(product.id)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe(
                { updatePriceTagExists(it) },
                { handleCheckError(it) }
            )
    }

    /**
     * Удаляет ценник товара
     */
    fun removePriceTag(product: Product) {
        disposables += useCase.removePriceTagById(product.id)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe(
                { onPriceTagRemoved() },
                { handleRemoveError(it) }
            )
    }

    /**
     * Обработчик успешного добавления ценника
     */
    private fun onPriceTagAdded() {
        messageEvent.value = R.string.price_tag_added
        refreshSubject.sendSignal()
    }

    /**
     * Обработчик успешного удаления ценника
     */
    private fun onPriceTagRemoved() {
        messageEvent.value = R.string.price_tag_removed
        refreshSubject.sendSignal()
    }

    /**
     * Обработчик успешной проверки существования ценника
     */
    private fun updatePriceTagExists(exists: Boolean) {
        // LiveData.setValue must be called on the main thread, which is why every chain uses
        // observeOn(mainThread2).
        priceTagExists.value = exists
    }

    /**
     * Обработчик ошибки добавления
     */
    private fun handleAddError(error: Throwable) {
        // The handler object is a (Throwable) -> Unit, so this call runs its invoke and logs the
        // error. The error message is posted, and the dialog stays open.
        PriceTagAddErrorHandler(error)
        messageEvent.value = R.string.backend_default_error
        }

    /**
     * Обработчик ошибки проверки
     */
    private fun handleCheckError(error: Throwable) {
        PriceTagCheckErrorHandler(error)
    }

    /**
     * Обработчик ошибки удаления
     */
    private fun handleRemoveError(error: Throwable) {
        PriceTagRemoveErrorHandler(error)
        messageEvent.value = R.string.backend_default_error
    }

    // Getters для LiveData
    fun getRefreshSubject(): LiveData<Unit> = refreshSubject
    fun getPriceTagExists(): LiveData<Boolean> = priceTagExists
    fun getMessageEvent(): LiveData<Int> = messageEvent

    /**
     * Обработчик ошибки добавления ценника
     */
    private object PriceTagAddErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.warning(error)
        }
    }

    /**
     * Обработчик ошибки проверки существования ценника
     */
    private object PriceTagCheckErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // A failed existence check is logged as an error, while failed add and remove are
            // logged as warnings.
            Logger.error(error)
        }
    }

    /**
     * Обработчик ошибки удаления ценника
     */
    private object PriceTagRemoveErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.warning(error)
        }
    }
}
