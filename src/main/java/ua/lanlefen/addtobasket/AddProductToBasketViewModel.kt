/*
 * Holds the request state and the product whose basket membership the dialog shows. addProduct
 * runs a BasketRepository call on the io scheduler, reports loading on subscribe and success or
 * failure on the main thread through addBasketState, and keeps the subscription in a
 * CompositeDisposable that onCleared disposes. isProductInBasket switches to the repository's
 * checked stream whenever setProduct changes the product.
 */
package ua.lanlefen.addtobasket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

class AddProductToBasketViewModel @Inject constructor(private val basketRepository: BasketRepository,
                                  private val schedulers: Schedulers) : ViewModel() {

    private val addBasketResult = MutableLiveData<Result<Unit>>()
    private val product = MutableLiveData<Product>()
    private val rxDisposables = CompositeDisposable()

    val addBasketState: LiveData<Result<Unit>> get() = addBasketResult

    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }

    private fun postSuccess() {
        addBasketResult.value = Result.success(Unit)
    }

    fun addProduct(product: Product) {
        basketRepository.removeItemService(product.id)
                .subscribeOn(schedulers.io2())
                .observeOn(schedulers.mainThread2())
                .doOnSubscribe { addBasketResult.value = Result.loading() }
                .subscribe(
                        { postSuccess() },
                        { addBasketResult.value = Result.failure(it) })
                .addTo(rxDisposables)
    }

    fun setProduct(product: Product) {
        this.product.value = product
    }

    fun isProductInBasket(): LiveData<Boolean> {
        // Each call builds a new LiveData; a null product yields a fixed false.
        return product.switchMap {
            it?.let { product -> basketRepository.observeItemChecked(product.id) } ?: MutableLiveData(false)
        }
    }

}
