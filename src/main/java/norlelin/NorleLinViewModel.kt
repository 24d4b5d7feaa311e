/*
 * Defines reducers that each take a 17-field view state and return a copy in which one field, or a
 * small set of fields, is replaced, with every other field passed back through its componentN
 * value. Most reducers move a status slot between Result.loading(), Result.success(Unit) and
 * Result.failure(error). ApplyDeliveryAvailability, SetPaymentTypes and SetPosManagedStore write
 * loaded data instead. ApplyStateTransform applies any of these to a current state,
 * EmitStateObserver and LiveDataSetter pass results on, and the Timber handlers log throwables.
 * None of the reducers mutates its input, and all of them build the copy positionally, so
 * reordering ViewState's constructor means revisiting every copy call here.
 */
package norlelin

import a9.e_2
import timber.log.Timber
import androidx.lifecycle.x_2
import app.ui.state.Result
import kotlinx.coroutines.delay
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.Shop

/**
 * The status reducers share one slot layout. Slot 7: ClearState, SetErrorState. Slot 8:
 * ShowLoadingState, SetLoadingState, SetPaymentError. Slot 9: ClearDialog. Slot 10:
 * ClearSomeState, SetState, SetErrorMessageAlt. Slot 11: ClearPending, SetDialogState,
 * SetDialogError. Slot 12: ClearDeliveryError, SetShopError, SetBasketError. Slot 13: ClearNotice,
 * SetStateFlag, SetPendingError. Slot 14: ClearBasketError, SetBasketLoading, SetErrorMessage.
 * Pick a reducer by the slot it writes.
 */
class NorleLinViewModel {
    /**
     * Applies the given transform to the given state and returns the result, so a sequence of
     * transforms can be folded over a starting state. For example, invoking it with s and
     * ClearDialog gives exactly ClearDialog(s), which differs from s only in component9.
     */
    object ApplyStateTransform : Function2<ViewState, ((ViewState) -> ViewState), ViewState> {
        override fun invoke(state: ViewState, stateTransform: (ViewState) -> ViewState): ViewState {
            return stateTransform(state)
        }
    }

    /**
     * Sets slot 7 to Result.success(Unit). SetErrorState writes a failure into the same slot, so
     * whichever of the two runs last decides its value.
     */
    object ClearState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            // Passing each componentN back by position relies on the k-th componentN and copy's
            // k-th parameter naming the same field. Only position 7 receives a new value.
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), Result.success(Unit), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Stores the throwable as Result.failure in slot 7. The error is captured at construction, so
     * one instance writes the same failure however often it is invoked.
     */
    class SetErrorState(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), Result.failure(error), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Logs the throwable with its stack trace at error priority through Timber and leaves state
     * untouched. If no Timber tree is planted, the call has no visible effect.
     */
    object LogErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Puts slot 8 into Result.loading(). For example, applying this and then SetPaymentError(e)
     * leaves slot 8 as failure(e), with the other 16 slots identical to the original state.
     */
    object ShowLoadingState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            // Unchanged fields are passed by reference, so the new state shares those values with
            // the input rather than holding duplicates.
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), Result.loading(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Replaces slot 15 with the given list exactly as passed. An empty list is stored as empty,
     * not skipped.
     */
    class SetPaymentTypes(
        private val paymentTypes: List<PaymentType>
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), paymentTypes, state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.success(Unit) into slot 8, the completion counterpart of ShowLoadingState.
     */
    object SetLoadingState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), Result.success(Unit),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Behaves exactly like LogErrorHandler: an error-level Timber log and no state change.
     */
    object LogFailure : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Writes Result.failure(error) into slot 8, overwriting any loading or success value already
     * there.
     */
    class SetPaymentError(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), Result.failure(error),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes all the loaded data in one copy. Slot 1 gets serviceGroups, slot 2 the item ids, slot
     * 3 the basket entity, slot 4 requiredEquipmentTask, slot 5 servicesWithoutInsurance, and slot
     * 16 the bonuses' availableBalance. Slots 6 to 15 and slot 17 are carried over, so a caller
     * that also needs a status change must apply a separate reducer.
     */
    class ApplyDeliveryAvailability(
        private val response: DeliveryAvailabilityResponse,
        private val basketItemIds: List<String>,
        private val basketDto: BasketCacheEntity
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                response.serviceGroups, basketItemIds, basketDto, response.requiredEquipmentTask,
                response.servicesWithoutInsurance, state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), response.bonuses.availableBalance,
                state.component17()
            )
        }
    }

    /**
     * Sets slot 12 to Result.loading(). SetShopError and SetBasketError later resolve that slot to
     * success or failure.
     */
    object ClearDeliveryError : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), Result.loading(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Copies only the shop's posManagedStore value into slot 17, the last constructor position.
     * Nothing else from the shop is kept.
     */
    class SetPosManagedStore(
        private val shop: Shop
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                shop.posManagedStore
            )
        }
    }

    /**
     * Writes Result.success(Unit) into slot 12, ending the loading phase that ClearDeliveryError
     * starts.
     */
    object SetShopError : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), Result.success(Unit),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.failure(error) into slot 12, replacing whatever ClearDeliveryError or
     * SetShopError left there.
     */
    class SetBasketError(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), Result.failure(error),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Sets slot 14 to Result.loading(). SetBasketLoading or SetErrorMessage then resolve it.
     */
    object ClearBasketError : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), Result.loading(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.success(Unit) into slot 14, where SetErrorMessage would write a failure
     * instead.
     */
    object SetBasketLoading : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), Result.success(Unit), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Sets slot 10 to Result.loading().
     */
    object ClearSomeState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), Result.loading(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Must run inside a coroutine. It suspends for 100 ms without blocking a thread, then calls
     * switchToCashIfDiscountMismatch. If the coroutine is cancelled during the wait, delay throws
     * CancellationException and the call is skipped.
     */
    private suspend fun refreshAfterDelay() {
        delay(100L)
        switchToCashIfDiscountMismatch()
    }

    /**
     * Writes Result.success(Unit) into slot 10, resolving the loading state that ClearSomeState
     * sets.
     */
    object SetState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), Result.success(Unit), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.failure(error) into slot 14.
     */
    class SetErrorMessage(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                state.component13(), Result.failure(error), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.failure(error) into slot 10, the failure partner of ClearSomeState and
     * SetState.
     */
    class SetErrorMessageAlt(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), Result.failure(error), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Forwards each state it receives to the subject's onNext and returns Unit, so it fits a
     * per-item callback. It keeps no reference to the states it passes on.
     */
    class EmitStateObserver(
        private val subject: e_2<ViewState>
    ) : Function1<ViewState, Unit> {
        override fun invoke(state: ViewState) {
            emitState(state)
        }

        private fun emitState(state: ViewState) {
            subject.onNext(state)
        }
    }

    /**
     * Sets slot 13 to Result.loading().
     */
    object ClearNotice : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                Result.loading(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Passes every value to the wrapped object's o call unchanged, including null. Because the
     * parameter is typed Any?, no check on the value happens here.
     */
    class LiveDataSetter(
        private val liveData: x_2<Any?>
    ) : Function1<Any?, Unit> {
        override fun invoke(value: Any?) {
            liveData.o(value)
        }
    }

    /**
     * Writes Result.success(Unit) into slot 13.
     */
    object SetStateFlag : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                Result.success(Unit), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Also logs at error priority through Timber.e, the same as the other two throwable handlers.
     */
    object LogWarning : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Writes Result.failure(error) into slot 13, the failure partner of ClearNotice and
     * SetStateFlag.
     */
    class SetPendingError(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), state.component11(), state.component12(),
                Result.failure(error), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Sets slot 11 to Result.loading().
     */
    object ClearPending : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), Result.loading(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.success(Unit) into slot 11.
     */
    object SetDialogState : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), Result.success(Unit), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Writes Result.failure(error) into slot 11, replacing a loading or success value there.
     */
    class SetDialogError(
        private val error: Throwable
    ) : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                state.component9(), state.component10(), Result.failure(error), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }

    /**
     * Sets slot 9 to Result.loading(). It is the only reducer in this class that writes slot 9.
     */
    object ClearDialog : Function1<ViewState, ViewState> {
        override fun invoke(state: ViewState): ViewState {
            return state.copy(
                state.component1(), state.component2(), state.component3(), state.component4(),
                state.component5(), state.component6(), state.component7(), state.component8(),
                Result.loading(), state.component10(), state.component11(), state.component12(),
                state.component13(), state.component14(), state.component15(), state.component16(),
                state.component17()
            )
        }
    }
}
