/*
 * Translates between the filter screen's back button and two radio groups and the SortingType and
 * ViewType values. Callers register lambdas inside setup's block, and setup then attaches Android
 * listeners that turn checked radio ids into enum values and invoke those lambdas. setSorting and
 * setViewType work the other way, checking the radio button that matches a value.
 */
package filter

import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType

class FilterViewBinder(private val rootView: View) {
  private companion object
  /**
   * The three callbacks stay null until registered, and each handler skips a null one with a safe
   * call.
   */
  private var onBackClick: (() -> Unit)? = null
  private var onSortingChanged: ((SortingType) -> Unit)? = null
  private var onViewChanged: ((ViewType) -> Unit)? = null

  fun setOnBackClickListener(listener: () -> Unit) {
    onBackClick = listener
  }

  fun setOnSortingChangedListener(listener: (SortingType) -> Unit) {
    onSortingChanged = listener
  }

  fun setOnViewChangedListener(listener: (ViewType) -> Unit) {
    onViewChanged = listener
  }

  fun setSorting(value: SortingType) {
    rootView.findViewById<RadioGroup>(ViewIds.sortingRadioGroup).check(toSortingRadioId(value))
  }

  fun setViewType(value: ViewType) {
    rootView.findViewById<RadioGroup>(ViewIds.viewTypeRadioGroup).check(toViewRadioId(value))
  }

  /**
   * Because listeners are attached only after config runs, checks made inside config are silent. A
   * later setSorting or setViewType that changes the selection does reach the callbacks, since
   * RadioGroup.check notifies its listener.
   */
  fun setup(config: FilterViewBinder.() -> Unit): FilterViewBinder {
    apply(config)
    rootView.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener(::handleBackClick)
    rootView.findViewById<RadioGroup>(ViewIds.sortingRadioGroup)
        .setOnCheckedChangeListener(::handleSortingChecked)
    rootView.findViewById<RadioGroup>(ViewIds.viewTypeRadioGroup).setOnCheckedChangeListener(::handleViewChecked)
    return this
  }

  private fun handleBackClick(view: View) {
    onBackClick?.invoke()
  }

  /**
   * An id other than the three sorting buttons, such as -1 from a cleared group, makes
   * toSortingType throw.
   */
  private fun handleSortingChecked(group: RadioGroup, id: Int) {
    onSortingChanged?.invoke(id.toSortingType())
  }

  private fun handleViewChecked(group: RadioGroup, id: Int) {
    onViewChanged?.invoke(id.toViewType())
  }

  private fun Int.toSortingType(): SortingType {
    return when (this) {
      R.id.sortingAscRadioButton -> SortingType.ASCENDING
      R.id.sortingDesRadioButton -> SortingType.DESCENDING
      R.id.sortingRelevanceRadioButton -> SortingType.RELEVANT
      else -> throw IllegalArgumentException("Unknown radiobutton id")
    }
  }

  /**
   * The when has no else, so a new SortingType constant will not compile until it is mapped here.
   * toSortingType must be kept in step by hand.
   */
  private fun toSortingRadioId(value: SortingType): Int {
    return when (value) {
      SortingType.ASCENDING -> R.id.sortingAscRadioButton
      SortingType.DESCENDING -> R.id.sortingDesRadioButton
      SortingType.RELEVANT -> R.id.sortingRelevanceRadioButton
    }
  }

  private fun toViewRadioId(value: ViewType): Int {
    return when (value) {
      ViewType.LIST -> R.id.sortingViewListRadioButton
      ViewType.GRID -> R.id.sortingViewGridRadioButton
    }
  }

  /**
   * Must stay the exact inverse of toViewRadioId, or a checked button maps to a different view
   * type than the one that set it.
   */
  private fun Int.toViewType(): ViewType {
    return when (this) {
      R.id.sortingViewGridRadioButton -> ViewType.GRID
      R.id.sortingViewListRadioButton -> ViewType.LIST
      else -> throw IllegalArgumentException("Unknown radiobutton id")
    }
  }
}
