/*
 * Exposes sorting and view type as properties that read and write straight through UserUseCase
 * without keeping a copy, so each read returns the use case's current value.
 */
package filter

import androidx.lifecycle.ViewModel
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import app.repository3.UserUseCase
import javax.inject.Inject

class FilterViewModel @Inject constructor(private val userUseCase: UserUseCase) : ViewModel() {
  var sorting: SortingType
    get() = userUseCase.getSorting()
    set(value) {
      userUseCase.setSorting(value)
    }
  var viewType: ViewType
    get() = userUseCase.getViewType()
    set(value) {
      userUseCase.setViewType(value)
    }
}
