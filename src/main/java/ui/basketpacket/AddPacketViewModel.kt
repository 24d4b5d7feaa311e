/*
 * Holds the packet list as a StateFlow that starts empty. fetchPackets fills it from
 * ProductApi.getPackets, run through singleSafe with Dispatchers.IO. Success replaces the whole
 * list; a failure is only logged, so observers keep the previous list.
 */
package ui.basketpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.single.singleSafe
import data.product.ProductApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import logging.ErrorLogger as Logger
import ua.lanlefen.domain.models.network.PacketsResponse

class AddPacketViewModel @Inject constructor(private val productUseCase: ProductApi) : ViewModel() {

  private val packetsState = MutableStateFlow<List<PacketsResponse.Packet>>(listOf())

  val packetsFlow: StateFlow<List<PacketsResponse.Packet>>
    get() = packetsState

  fun fetchPackets() {
    viewModelScope
      .singleSafe(Dispatchers.IO) { productUseCase.getPackets() }
      .launch({ response ->
        packetsState.value = response.packets
      }, { e -> Logger.logError(e) })
  }
}
