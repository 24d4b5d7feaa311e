/*
 * Shows a bottom sheet listing packets and reports the chosen packet's id to a listener set by the
 * caller. onAttach injects the factory. onCreate gets the activity-scoped AddPacketViewModel and
 * starts the fetch. onViewCreated wires the adapter and subscribes to packetsFlow. Each emitted
 * list is mapped to rows whose click invokes the listener, then dismisses the dialog.
 */
package ui.basketpacket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.viewLifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.BasketPacketBinding as DialogBasketPacketBinding
import viewbinding.viewBinding

class AddPacketDialog : BottomSheetDialogFragment() {

  private val binding by viewBinding(DialogBasketPacketBinding::inflate)
  /**
   * Not kept in saved state, so after the system recreates the dialog it is null and a row click
   * only dismisses.
   */
  private var onPacketSelected: ((String) -> Unit)? = null
  private val packetAdapter = PacketsAdapter()

  private lateinit var viewModel: AddPacketViewModel

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  companion object {
    fun createInstance() = AddPacketDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoping to requireActivity shares one view model instance with the activity, so it outlives
    // this dialog.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
      .get(AddPacketViewModel::class.java)
    // Fetches on every creation, even when the shared view model already holds packets.
    viewModel.fetchPackets()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews(binding)
    collectData(viewModel)
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate uses
    // it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun setOnPacketSelectedListener(onPacketSelected: ((String) -> Unit)?) {
    this.onPacketSelected = onPacketSelected
  }

  private fun setupViews(viewBinding: DialogBasketPacketBinding) {
    viewBinding.itemsRecyclerView.adapter = packetAdapter
    viewBinding.cancelButton.setOnClickListener(::onCloseClicked)
  }

  private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    dismiss()
  }

  private fun collectData(viewModel: AddPacketViewModel) {
    // Since packetsFlow is a StateFlow, the current list, possibly empty, arrives at once and each
    // later value refreshes the adapter.
    viewModel.packetsFlow
      .onEach {
        val items = it.map { packet ->
          val onClick: () -> Unit = {
            onPacketSelected?.invoke(packet.itemId)
            dismiss()
          }
          val item = PacketsAdapter.ItemViewState(packet.name, onClick)
          item
        }
        packetAdapter.submitItems(items)
      }
      .launchIn(viewLifecycleScope)
  }
}
