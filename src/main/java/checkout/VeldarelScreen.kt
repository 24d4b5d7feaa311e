/*
 * Binds the Veldarel checkout views to a VeldarelViewState and runs the order countdown. The
 * constructor attaches one DecisionAdapter to the decisions list. Each bind submits the new
 * decision list, sets the loading, progress and enabled flags, and registers the click and refresh
 * listeners again so they call the latest state's handlers. startCountDown is separate from bind:
 * it drives a Chronometer to a deadline and then calls its callback.
 */
package checkout

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.ProgressLayout

class VeldarelScreen(private val root: View) {

  private val adapter = DecisionAdapter()

  init {
    root.findViewById<RecyclerView>(R.id.decisions).adapter = adapter
  }

  /**
   * stopCountDown switches between two modes: false shows the countdown group and disables Finish
   * order, and true hides the group and enables the button.
   */
  fun bind(state: VeldarelViewState) {
    adapter.submitList(state.decisions)
    root.findViewById<SwipeRefreshLayout>(R.id.orderProgress).isRefreshing = state.isLoading
    root.findViewById<SwipeRefreshLayout>(R.id.orderProgress).setOnRefreshListener { state.refreshHandler() }
    root.findViewById<Button>(R.id.finishOrder).isEnabled = state.stopCountDown
    root.findViewById<Group>(R.id.veldarelCountDownGroup).isVisible = !state.stopCountDown
    root.findViewById<Button>(R.id.finishOrder).setOnClickListener { state.finishOrderHandler() }
    root.findViewById<Button>(R.id.invoiceClick).setOnClickListener { state.invoiceClickHandler() }
    root.findViewById<Button>(R.id.cancelVeldarel).setOnClickListener { state.cancelVeldarelHandler() }
    root.findViewById<ProgressLayout>(R.id.finishOrderProgress).progressIsVisible = state.isFinishing
    root.findViewById<ProgressLayout>(R.id.cancelVeldarelProgress).progressIsVisible = state.isCancelVeldarel
  }

  fun startCountDown(countDown: Long, onStop: () -> Unit) {
    root.findViewById<Chronometer>(R.id.orderCountDown).apply {
      isCountDown = true
      base = SystemClock.elapsedRealtime() + countDown
      // Stopping at the first tick at or past base ends the ticks, so onStop runs once per start;
      // for example, countDown = 60000 ms puts base 60 s after now, and onStop fires on the first
      // tick about 60 s later.
      setOnChronometerTickListener { tickedChronometer ->
        if (SystemClock.elapsedRealtime() >= base) {
          tickedChronometer.stop()
          onStop.invoke()
        }
      }
      start()
    }
  }

  data class VeldarelViewState(
    val isLoading: Boolean,
    val isFinishing: Boolean,
    val isCancelVeldarel: Boolean,
    val stopCountDown: Boolean,
    val decisions: List<DecisionAdapter.DecisionViewState>,
    val refreshHandler: () -> Unit,
    val finishOrderHandler: () -> Unit,
    val cancelVeldarelHandler: () -> Unit,
    val invoiceClickHandler: () -> Unit
  )
}
