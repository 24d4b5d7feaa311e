/*
 * Converts the presenter's State into the ViewState that StoreSelectionViewHolder renders. Only a
 * successful store fetch produces list items: each city adds a header, its stores and a spacer,
 * and the selected store gets a check icon and a tinted background. The loading, error and empty
 * flags, the message content and the index of the selected store are all derived from the same
 * fetch status.
 */
package storeselection

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import storeselection.ShopSelectPresenter.State
import storeselection.StoreAdapter.Item
import storeselection.StoreAdapter.Item.CityHeader
import storeselection.StoreSelectionViewHolder.ViewState
import ua.lanlefen.digitalassistant.R

fun toViewState(
    state: State?,
    context: Context,
    presenter: ShopSelectPresenter
): ViewState {
    val items = mutableListOf<StoreAdapter.Item>()
    (state?.fetchStoresStatus as? Success)?.value.orEmpty().forEach { city ->
        items += CityHeader(city.name)
        // A city with 2 stores adds 4 items: its header, 2 stores and a spacer.
        items += city.stores.map { store ->
            val (image, color) = when (store.id) {
                // A store is marked when its id equals the id of the selected store.
                state?.selectedStore?.id -> R.drawable.ic_check_green to context.getColor(
                    R.color.main_green_transparent_25
                )
                else -> 0 to context.getColor(R.color.white)
            }
            // Tapping a store sends it to the presenter, whose next state re-renders the list with
            // the new mark.
            Item.Store(store, image, color) {
                presenter.selectStore(store)
            }
        }
        items += Item.Spacer()
    }

    val hasError = state?.fetchStoresStatus is Failure<*>
    // Each city adds at least a header and a spacer, so this is true only when the fetch succeeded
    // with no cities. Cities that have no stores still count as non-empty.
    val isEmpty = items.isEmpty() && state?.fetchStoresStatus is Success<*>
    val showProgress = state?.fetchStoresStatus is Loading<*>

    // Error takes precedence over empty, and an error message has no subtitle. In every other case
    // the image, title and subtitle are all null.
    val (messageImageRes, firstMessage, secondMessage) = when {
        hasError -> Triple(R.drawable.ic_error_logo, context.getString(R.string.label_error_unknown), null)
        isEmpty -> Triple(
            R.drawable.ic_empty_logo,
            context.getString(R.string.label_found_nothing),
            context.getString(R.string.label_found_nothing_additional)
        )
        else -> null
    } ?: Triple(null, null, null)

    val showMessageContainer = hasError || isEmpty

    // -1 when no listed store is selected
    val indexOfSelected = items.indexOfFirst {
        it is Item.Store && it.shop.id == state?.selectedStore?.id
    }

    return ViewState(
        isProgressVisible = showProgress,
        isMessageContainerVisible = showMessageContainer,
        imageMessageRes = messageImageRes,
        messageTitle = firstMessage,
        messageSubtitle = secondMessage,
        storeList = items,
        selectedStoreIndex = indexOfSelected,
        onBackClick = {
            presenter.emitExit()
        }
    )
}
