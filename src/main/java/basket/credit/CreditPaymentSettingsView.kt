/*
 * Wraps a root view holding the credit payment settings widgets. render applies a ViewState built
 * by toViewState, and two Observable properties expose the first payment text and the seek bar
 * progress for callers to subscribe to. Every render looks up the views by id again and replaces
 * the toolbar and button listeners with the latest state's handlers.
 */
package basket.credit

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import app.util2.EditTextUtils
import com.jakewharton.rxbinding3.widget.textChanges
import app.seekbar.progressChanges
import ua.lanlefen.commons.widgets.indicatorSeekBar.IndicatorSeekBar

class CreditPaymentSettingsView(private val root: View) {

  data class ViewState(
    val title: String,
    val isNextEnabled: Boolean,
    val progressIsVisible: Boolean,
    val maxProgress: Float,
    val tickCount: Int,
    val firstPayment: String?,
    val nextClickHandler: () -> Unit,
    val backClickHandler: () -> Unit,
  )

  /**
   * Both streams are created once at construction, so root must already contain these views.
   */
  val firstPaymentField = root.findViewById<EditText>(ViewIds.creditPaymentSettingsFirstPaymentEditText).textChanges()
  val countIndicator: io.reactivex.Observable<Int> = root.findViewById<IndicatorSeekBar>(ViewIds.creditPaymentSettingsPaymentsCountIndicatorSeekBar).progressChanges()

  fun render(state: ViewState) {
    /**
     * A null firstPayment keeps the user's current text; only a capped value overwrites it.
     */
    if( state.firstPayment != null ){
      EditTextUtils.updateText(root.findViewById<EditText>(ViewIds.creditPaymentSettingsFirstPaymentEditText), state.firstPayment)
    }
    root.findViewById<Toolbar>(ViewIds.creditPaymentSettingsToolbar).title = state.title
    /**
     * Listeners are reset on each render so clicks call the newest state's handlers.
     */
    root.findViewById<Toolbar>(ViewIds.creditPaymentSettingsToolbar).setNavigationOnClickListener {
      state.backClickHandler()
    }
    root.findViewById<Button>(ViewIds.creditPaymentSettingsNextButton).setOnClickListener {
      state.nextClickHandler()
    }
    root.findViewById<Button>(ViewIds.creditPaymentSettingsNextButton).isEnabled = state.isNextEnabled
    root.findViewById<ProgressBar>(ViewIds.creditPaymentSettingsProgressBar).visibility =
      if (state.progressIsVisible) View.VISIBLE else View.GONE
    /**
     * The float term is truncated to max; tickCount counts both ends, so it is one more than max.
     */
    root.findViewById<IndicatorSeekBar>(ViewIds.creditPaymentSettingsPaymentsCountIndicatorSeekBar).max = state.maxProgress.toInt()
    root.findViewById<IndicatorSeekBar>(ViewIds.creditPaymentSettingsPaymentsCountIndicatorSeekBar).tickCount = state.tickCount
  }
}
