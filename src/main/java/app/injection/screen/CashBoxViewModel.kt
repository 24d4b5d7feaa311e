/*
 * Holds the cash box ids and the checked index as one StateFlow pair, starting at an empty list
 * with index -1. fetch loads the options for a payment type on Dispatchers.IO through singleSafe
 * and replaces the pair with the index set to 0; select only changes the index.
 */
package app.injection.screen

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.coroutines.single.singleSafe
import ua.lanlefen.domain.models.PaymentType

class CashBoxViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
) : ViewModel() {

    private val state = MutableStateFlow(emptyList<Int>() to -1)

    fun fetch(paymentType: PaymentType) {
        viewModelScope.singleSafe(Dispatchers.IO) {
            basketUseCase.getInstallmentOptions(paymentType)
        }.launch({
            state.value = it to 0
        })
    }

    fun getState(): StateFlow<Pair<List<Int>, Int>> = state

    fun getSelectedValue(): Int {
        // Indexes the list directly, so with the initial (empty, -1) pair this throws.
        return state.value.first[state.value.second]
    }

    fun select(index: Int) {
        state.value = state.value.copy(second = index)
    }
}
