/*
 * Loads accessories and motivation data for a product off the main thread and publishes each
 * outcome as a Result in LiveData. Each request subscribes on the io2 scheduler, delivers on
 * mainThread2, and writes success or failure to its private MutableLiveData, exposed read-only.
 * Every subscription joins one CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package injection.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.rxkotlin.addTo
import data.product.ProductApi
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.repository3.CartRepository
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SpecificationsList

class ProductDetailViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val salesUseCase: CartRepository,
    private val scheduler: Schedulers
) : ViewModel() {

    private val specificationsLiveData = MutableLiveData<Result<SpecificationsList>>()
    /**
     * These getters read fields declared below; that works because a getter runs only when called,
     * after construction.
     */
    val accessories: LiveData<Result<AccessoriesList>> get() = accessoriesLiveData
    val motivation: LiveData<Result<MotivationResponse>> get() = motivationLiveData

    private val motivationLiveData = MutableLiveData<Result<MotivationResponse>>()
    private val accessoriesLiveData = MutableLiveData<Result<AccessoriesList>>()

    private val rxDisposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight requests so no callback writes LiveData after clearing.
        rxDisposables.dispose()
    }

    fun fetchAccessories(product: Product, shopId: String) {

        // Each call adds a new subscription without cancelling earlier ones, so with overlapping
        // calls whichever finishes last sets the value.
        productUseCase.getAccessories(product.id, shopId)
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe { accessoriesLiveData.value = Result.loading() }
            .subscribe(
                {
                    accessoriesLiveData.value = Result.success(it)
                },
                {
                    accessoriesLiveData.value = Result.failure(it)
                }
            )
            .addTo(rxDisposables)
    }

    /**
     * No loading state is emitted here; observers see only success or failure.
     */
    fun fetchMotivation(item: String, shopId: String, discountPrice: Float?) {
        salesUseCase.getMotivationResponse(item, shopId, discountPrice)
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .subscribe(
                {
                    motivationLiveData.value = Result.success(it)
                },
                {
                    motivationLiveData.value = Result.failure(it)
                }
            )
            .addTo(rxDisposables)
    }
}
