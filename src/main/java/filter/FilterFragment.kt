/*
 * Hosts the sorting and view-type screen and wires its widgets to stored preferences. Injection
 * and the Navigator lookup run in onAttach and the view model is built in onCreate, so both exist
 * by the time onViewCreated hands the inflated view to FilterViewBinder. The binder's callbacks
 * write the choice into FilterViewModel first and then notify the optional FilterListener, while
 * back clicks go to the host Context.
 */
package filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.ViewType

class FilterFragment : Fragment() {
  companion object FilterFragmentFactory {
    fun newInstance() = FilterFragment()
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: FilterViewModel
  private var binder: FilterViewBinder? = null
  private lateinit var navigator: Navigator

  var listener: FilterListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AndroidSupportInjection.inject(this)
    // Fails at attach time if the host does not implement Navigator, rather than on the first back
    // click.
    navigator = (context as? Navigator)
        ?: throw ClassCastException("$context must implement FilterFragment.Navigator")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(FilterViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.fragment_sorting, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setup runs this block before attaching widget listeners, so the initial setSorting and
    // setViewType calls below do not echo back into the view model or listener.
    binder = FilterViewBinder(view).setup {
      setOnBackClickListener {
        navigator.onBackClick()
      }
      setOnSortingChangedListener {
        // The stored sorting is already updated when onFilterChanged runs.
        viewModel.sorting = it
        listener?.onFilterChanged()
      }
      setOnViewChangedListener {
        viewModel.viewType = it
        listener?.onViewChanged(it)
      }
      setSorting(viewModel.sorting)
      setViewType(viewModel.viewType)
    }
  }

  interface FilterListener {
    fun onViewChanged(viewType: ViewType)
    fun onFilterChanged()
  }

  interface Navigator {
    fun onBackClick()
  }
}
