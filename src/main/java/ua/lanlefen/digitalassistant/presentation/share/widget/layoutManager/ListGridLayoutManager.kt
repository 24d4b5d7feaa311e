package ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import ua.lanlefen.domain.models.ViewType

/**
 * A grid of one column for [ViewType.LIST] and two columns for [ViewType.GRID].
 */
class ListGridLayoutManager(context: Context, type: ViewType) : GridLayoutManager(context, spanCountOf(type)) {

    var viewType: ViewType = type
        set(value) {
            field = value
            spanCount = spanCountOf(value)
        }

    private companion object {
        fun spanCountOf(type: ViewType): Int = if (type == ViewType.GRID) 2 else 1
    }
}
