/*
 * Loads CyneVex data for a barcode and exposes the progress as a flow of Result states. fetch
 * calls ProductApi.getCyneVex on the IO dispatcher within viewModelScope. It then publishes
 * success with the value, or failure with the cause, which it also logs. state reads from the same
 * ValueDispatcher that fetch writes to.
 */
package app.cynevex

import logging.ErrorLogger as Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.single.singleSafe
import app.state.Result
import app.state.ValueDispatcher
import data.product.ProductApi
import ua.lanlefen.domain.models.network.CyneVex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class CyneVexViewModel @Inject constructor(private val productUseCase: ProductApi) : ViewModel() {
    private val stateHolder = ValueDispatcher<Result<CyneVex>>(viewModelScope)

    fun fetch(barcode: String) {
        // Loading is dispatched before the request starts, so collectors see it even when the call
        // fails at once.
        stateHolder.dispatch(Result.Companion.loading())
        viewModelScope.singleSafe(Dispatchers.IO) {
            productUseCase.getCyneVex(
                barcode
            )
        }
            .launch(
                { product: CyneVex -> stateHolder.dispatch(Result.Companion.success(product)) },
                { cause: Throwable ->
                    stateHolder.dispatch(
                        Result.Companion.failure(
                            cause
                        )
                    )
                    Logger.logError(cause)
                })
    }

    val state: Flow<Result<CyneVex>>
        get() = stateHolder.getFlow()
}
