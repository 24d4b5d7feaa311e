/*
 * Shows a bottom-sheet dialog where a code is typed, searched for through SydeVexViewModel and
 * then saved. newInstance stores a ModeDialog in the arguments, and onViewCreated reads it back,
 * builds the view holder, and wires state rendering through toViewState and RenderStateFunction.
 * The same method also observes dismiss events and toast messages. Each text change flows into
 * viewModel.search, and its subscription is held in disposables until onDestroyView clears it.
 * bindSearchInput runs last because acceptValue reads the viewModel field, which is assigned just
 * before it.
 */
package sydevex

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.extensions.hideKeyboardFromFragment
import app.ui.extensions.showToastRes
import kotlinx.android.parcel.Parcelize
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import seller.selection.SydeVexViewModel
import seller.selection.SydeVexSelectionView as SydeVexSelectionViewHolder
import io.reactivex.rxkotlin.addTo

class SydeVexSearchDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SydeVexViewModel

    /**
     * Holds the text-change subscription; it is cleared rather than disposed, so the container can
     * take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set for every later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_code_seller_search, container, false)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether it comes from the EXIT event or from the user closing
        // the sheet.
        hideKeyboardFromFragment()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewHolder = SydeVexSelectionViewHolder(view)
        // This local shadows the field; it is scoped to this fragment, so the same instance is
        // returned for as long as the fragment lives.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(SydeVexViewModel::class.java)
        // Each State is mapped to a ViewState by toViewState, where !! throws on a null state, and
        // the result is handed to RenderStateFunction.
        viewModel.observeState(
            viewLifecycleOwner,
            RenderStateFunction(viewHolder),
            { it!!.toViewState(requireContext(), viewModel) }
        )
        observeDismissAction(viewModel)
        observeSelectedId(viewModel)
        // A savedInstanceState holding KEY_MODE replaces arguments as its source. Without that
        // key, require throws IllegalArgumentException.
        val args = savedInstanceState?.takeIf { it.containsKey(KEY_MODE) } ?: arguments
        require(args?.containsKey(KEY_MODE) ?: false) { "Value with key $KEY_MODE not found." }
        val bundle = requireNotNull(args)
        check(bundle.containsKey(KEY_MODE)) { "Value with key $KEY_MODE not found." }
        // If the stored value is not a ModeDialog, the safe cast gives null and requireNotNull
        // throws IllegalArgumentException.
        val mode = requireNotNull(bundle.get(KEY_MODE) as? ModeDialog)
        viewModel.mode = mode
        this.viewModel = viewModel
        bindSearchInput(viewHolder)
    }

    private fun bindSearchInput(viewHolder: SydeVexSelectionViewHolder) {
        // Each emitted string is passed unchanged to search; the subscription lives until
        // disposables is cleared.
        viewHolder.textChanges.subscribe(
            { acceptValue(it) }
        ).addTo(disposables)
    }

    private fun acceptValue(value: String) {
        viewModel.search(value)
    }

    private fun observeSelectedId(viewModel: SydeVexViewModel) {
        // Each Int emitted by message is passed to showToastRes and shown as a toast.
        viewModel.message.observe(viewLifecycleOwner, { onIdSelected(it) })
    }

    private fun onIdSelected(selectedId: Int) {
        showToastRes(selectedId)
    }

    private fun observeDismissAction(vm: SydeVexViewModel) {
        vm.screenEvents.observe(viewLifecycleOwner, { onDismissAction(it) })
    }

    private fun onDismissAction(action: SydeVexViewModel.ScreenEvent?) {
        // Only EXIT closes the dialog; a null event or any other event is ignored.
        if (action == SydeVexViewModel.ScreenEvent.EXIT) {
            dismiss()
        }
    }

    companion object {

        /**
         * This is the Bundle key under which newInstance stores the ModeDialog and onViewCreated
         * looks it up.
         */
        private const val KEY_MODE = ".bundle.mode"

        fun newInstance(mode: ModeDialog): SydeVexSearchDialog {
            return SydeVexSearchDialog().apply {
                // setStyle is called on the fresh instance, before any dialog exists, so the
                // bottom sheet is built with this theme.
                setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard)
                arguments = Bundle().apply {
                    putParcelable(KEY_MODE, mode)
                }
            }
        }
    }

    @Parcelize
    data class ModeDialog(val type: ModeType, val source: BasketItemSourceEntity?, val item: ModeItem) : Parcelable {
        enum class ModeType {
            SELLER, PROMOTER
        }

        /**
         * Because the class is sealed, a when over ModeItem needs to handle only Product and
         * Service.
         */
        sealed class ModeItem : Parcelable {

            @Parcelize
            data class Product(val productId: String) : ModeItem()

            @Parcelize
            data class Service(val productId: String, val serviceId: String) : ModeItem()
        }
    }
}
