/*
 * Shows a bundle as a list of rows: each main-part item gets its own fixed row, and all items that
 * share a non-main part are grouped into one row that steps through them by priority. setItems
 * rebuilds the rows, picks each group's starting item from the basket ids and refreshes the list.
 * The extra holders' up and down taps reach moveItem, which shifts that group's index and rebinds
 * the row. After each rebuild or move, emitBundle sends the chosen items to onBundleChanged, one
 * per row in row order.
 */
package upsell.bundle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BundleItem

class BundleAdapter(
  var onBundleChanged: ((items: List<BundleItem>) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private enum class Direction {
    UP,
    DOWN,
  }

  private sealed class Row {
    data class MainRow(val item: BundleItem) : Row() {
      override fun toString(): String = "Main(value=$item)"
    }

    /**
     * currentProductIndex is not bounds-checked when it moves; it stays inside list only because
     * moveItem runs from buttons that onBindViewHolder enables from hasPreviousItem and
     * hasNextItem.
     */
    data class ExtrasRow(val list: List<BundleItem>, var currentProductIndex: Int) : Row() {

      val currentItem: BundleItem
        get() = list[currentProductIndex]

      fun hasNextItem(): Boolean = currentProductIndex < list.size - 1

      fun hasPreviousItem(): Boolean = currentProductIndex > 0

      fun moveToPrevious() = currentProductIndex--

      fun moveToNext() = currentProductIndex++

      override fun toString(): String =
        "Extras(list=$list, currentProductIndex=$currentProductIndex)"
    }
  }

  private val rows = mutableListOf<Row>()


  /**
   * Builds the list fresh from rows each time, so rows [Main(M), Extras([B, C, A], 1)] send [M,
   * C].
   */
  private fun emitBundle() {
    val bundle = buildList<BundleItem> {
      rows.forEach { itemRow ->
        when (itemRow) {
          is Row.MainRow -> add(itemRow.item)
          is Row.ExtrasRow -> add(itemRow.currentItem)
        }
      }
    }
    onBundleChanged?.invoke(bundle)
  }

  // Index of the first item that is already in the basket, or 0 if there is none.
  private fun findFirstMissingIndex(
    bundleItemsInOnePart: List<BundleItem>,
    itemsIds: List<String>
  ): Int = bundleItemsInOnePart.indexOfFirst { bundleItem -> bundleItem.id in itemsIds }
    .takeIf { it >= 0 }
    ?: 0

  fun setItems(list: List<BundleItem>, itemsIds: List<String>) {
    rows.clear()

    list.forEach { item ->
      if (item.isMainPart()) {
        rows.add(Row.MainRow(item))
      } else {
        // A part already has a row when an existing extras row's first item carries its partId, so
        // later items of that part are skipped.
        if (rows.filterIsInstance<Row.ExtrasRow>().none { it.list.firstOrNull()?.partId == item.partId }) {
          // Example: part items A(priority 1), B(5) and C(3) sort to [B, C, A]; if only A's id is
          // in itemsIds, the row starts at index 2, and with no match it starts at 0.
          val bundleItemsInOnePart = list.filter { it.partId == item.partId }
            .sortedByDescending { it.priority }
          val initialIndex = findFirstMissingIndex(bundleItemsInOnePart, itemsIds)
          rows.add(Row.ExtrasRow(bundleItemsInOnePart, initialIndex))
        }
      }
    }
    notifyDataSetChanged()
    // emitBundle runs synchronously here, so a listener set before setItems receives the initial
    // selection.
    emitBundle()
  }

  private fun moveItem(row: Row.ExtrasRow, direction: Direction, position: Int) {
    when (direction) {
      Direction.UP -> row.moveToPrevious()
      Direction.DOWN -> row.moveToNext()
    }
    notifyItemChanged(position)
    emitBundle()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is MainViewHolder -> {
        (rows[position] as? Row.MainRow)?.run {
          holder.bindMainItem(item)
        }
      }
      is ExtraViewHolder -> {
        (rows[position] as? Row.ExtrasRow)?.run {
          // The lambdas capture this row and the position from this bind; notifyItemChanged in
          // moveItem rebinds the row and replaces them.
          holder.onScrollUp = { moveItem(this, Direction.UP, position) }
          holder.onScrollDown = { moveItem(this, Direction.DOWN, position) }
          holder.bindExtraItem(currentItem, hasPreviousItem(), hasNextItem())
        }
      }
      else -> throw IllegalArgumentException("Unknown holder type $holder")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      TYPE_MAIN -> {
        val view = inflater.inflate(R.layout.item_seldenix_bundle_item_main, parent, false)
        MainViewHolder(view)
      }
      TYPE_EXTRA -> {
        val view = inflater.inflate(R.layout.item_seldenix_bundle_item_extra, parent, false)
        ExtraViewHolder(view)
      }
      else -> throw IllegalArgumentException("Unknown item view type $viewType")
    }
  }

  override fun getItemCount(): Int = rows.size

  override fun getItemViewType(position: Int): Int = when (rows[position]) {
    is Row.ExtrasRow -> TYPE_EXTRA
    is Row.MainRow -> TYPE_MAIN
  }

  companion object {
    private const val TYPE_MAIN = 0
    private const val TYPE_EXTRA = 1
  }

}
