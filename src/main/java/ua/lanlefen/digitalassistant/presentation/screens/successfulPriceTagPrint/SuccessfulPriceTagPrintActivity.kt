/*
 * Shows the screen that follows a price tag print, from which the user can reprint the same tags
 * or close it. The companion start methods pack a list of PriceTagEntity and a PriceTagPrintData
 * into the intent, and onCreate reads both back. A repeat click sends those values to
 * SuccessfulPriceTagPrintViewModel. Its repeatState LiveData then drives the spinner, the repeat
 * button's visibility and the result toasts. Both clicks are logged through AnalyticsTracker.
 */
package ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.TitledScreen
import app.ui.extensions.showToast
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.ui.state.Loading
import app.ui.state.Failure
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.PriceTagPrintData
import printing.SuccessfulPriceTagPrintViewModel
import views.ViewIds

class SuccessfulPriceTagPrintActivity : AppCompatActivity(R.layout.activity_successful_price_tag_print) {

  companion object {

    /**
     * The list is copied into an ArrayList so it can travel as one extra; despite the key's name,
     * whole PriceTagEntity objects are stored.
     */
    fun start(context: Context, priceTags: List<PriceTagEntity>, printData: PriceTagPrintData) {
      val intent = Intent(context, SuccessfulPriceTagPrintActivity::class.java)
      intent.putExtra(".extras.product_ids", ArrayList(priceTags))
      intent.putExtra(".extras.print_data", printData)
      context.startActivity(intent)
    }

    /**
     * Wraps the single tag in a one-element list under the same key, so onCreate reads both start
     * variants the same way.
     */
    fun start(context: Context, priceTag: PriceTagEntity, printData: PriceTagPrintData) {
      val intent = Intent(context, SuccessfulPriceTagPrintActivity::class.java)
      intent.putExtra(".extras.product_ids", ArrayList(listOf(priceTag)))
      intent.putExtra(".extras.print_data", printData)
      context.startActivity(intent)
    }

  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analytic: AnalyticsTracker

  private lateinit var viewModel: SuccessfulPriceTagPrintViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory and analytic are set before
    // anything in this method reads them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    // Both extras are mandatory; a missing or mistyped value fails fast.
    val extras = intent.extras
    require(extras?.containsKey(".extras.product_ids") ?: false) { "Value with key .extras.product_ids not found." }
    requireNotNull(extras)
    check(extras.containsKey(".extras.product_ids")) { "Value with key .extras.product_ids not found." }
    // The as? cast yields null for a value of another type, and requireNotNull turns that into an
    // IllegalArgumentException.
    val productIds = requireNotNull(extras.get(".extras.product_ids") as? ArrayList<PriceTagEntity>)

    val printExtras = intent.extras
    require(printExtras?.containsKey(".extras.print_data") ?: false) { "Value with key .extras.print_data not found." }
    requireNotNull(printExtras)
    check(printExtras.containsKey(".extras.print_data")) { "Value with key .extras.print_data not found." }
    val printDataEntity = requireNotNull(printExtras.get(".extras.print_data") as? PriceTagPrintData)

    viewModel = ViewModelProvider(this, viewModelFactory).get(SuccessfulPriceTagPrintViewModel::class.java)

    findViewById<Button>(ViewIds.successfulPriceTagPrintCloseButton).setOnClickListener(::onCloseClick)
    // The listener captures the tags and print data read above, so every repeat resends exactly
    // what the screen was started with.
    findViewById<Button>(ViewIds.successfulPriceTagPrintRepeatButton).setOnClickListener { onRepeatClick(productIds, printDataEntity, it) }

    viewModel.repeatState.observe(this, Observer {
      // Loading counts as the in-progress state: the spinner shows and the repeat button
      // hides.
      val working = it is Loading
      progressBar.visibility = if (working) View.VISIBLE else View.GONE
      // INVISIBLE rather than GONE keeps the button's space in the layout while the spinner shows.
      repeatButton.visibility = if (working) View.INVISIBLE else View.VISIBLE
      when (it) {
        is Success -> showToast(R.string.successful_price_tag_print_repeat_done)
        is Failure -> showToast(R.string.backend_default_error)
        else -> Unit
      }
    })
  }

  /**
   * Looked up with findViewById on every access instead of being cached.
   */
  private val progressBar: ProgressBar
    get() = findViewById(ViewIds.successfulPriceTagPrintRepeatProgressBar)

  private val repeatButton: Button
    get() = findViewById(ViewIds.successfulPriceTagPrintRepeatButton)

  private fun onCloseClick(view: View) {
    analytic.track(TitledScreen.CloseClick())
    finish()
  }

  private fun onRepeatClick(priceTags: List<PriceTagEntity>, printDataEntity: PriceTagPrintData, view: View) {
    // The print request is started before the click is tracked.
    viewModel.repeatPrint(priceTags, printDataEntity)
    analytic.track(TitledScreen.RepeatClick())
  }

  /**
   * Back presses are swallowed, so the screen is left through the close button, which logs the
   * click and then finishes.
   */
  override fun onBackPressed() {
    //do nothing
  }

}
