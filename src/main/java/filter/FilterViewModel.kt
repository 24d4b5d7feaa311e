package filter

import androidx.lifecycle.ViewModel
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import app.repository3.UserUseCase

/**
 * This class holds no state of its own. Reads and writes go straight to userUseCase, so values
 * outlive this view model.
 */
class FilterViewModel(private val userUseCase: UserUseCase) : ViewModel() {
  var sorting: SortingType
    get() = userUseCase.sorting
    set(value) {
      userUseCase.sorting = value
    }
  var viewType: ViewType
    get() = userUseCase.viewType
    set(value) {
      userUseCase.viewType = value
    }
}
