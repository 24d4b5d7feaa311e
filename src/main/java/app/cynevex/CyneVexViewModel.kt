package app.cynevex

import app.logging.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.single.singleSafe
import app.state.Result
import app.state.ValueDispatcher
import data.product.ProductApi
import ua.lanlefen.domain.models.network.CyneVex
import w9.t0_2
import z9.c_2

class CyneVexViewModel(private val productUseCase: ProductApi) : ViewModel() {
    private val stateHolder = ValueDispatcher<Result<CyneVex>>(viewModelScope)

    fun fetch(barcode: String) {
        // Loading is published before the request starts, so observers see it while the fetch
        // runs.
        stateHolder.dispatch(Result.Companion.loading())
        singleSafe(viewModelScope, t0_2.b()) {
            productUseCase.getCyneVex(
                barcode
            )
        }
            .subscribe(
                { product: CyneVex -> stateHolder.dispatch(Result.Companion.success(product)) },
                { cause: Throwable ->
                    stateHolder.dispatch(
                        Result.Companion.error(
                            cause
                        )
                    )
                    // Failures go both to the state, for the UI, and to the log.
                    Logger.logError(cause)
                })
    }

    /**
     * Observers read results through this flow; dispatch is the only way they change.
     */
    val state: c_2<Result<CyneVex>>
        get() = stateHolder.getFlow()
}
