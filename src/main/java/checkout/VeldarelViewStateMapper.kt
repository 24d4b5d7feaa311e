/*
 * Converts CheckoutViewModel.State into the VeldarelViewState that VeldarelScreen binds. It takes
 * the decision list from the loaded result or from the cache. It maps each decision to a styled
 * DecisionViewState using the context's colours, strings and drawables. It sets the progress flags
 * from whichever statuses are Loading and wraps view-model calls in handler lambdas.
 */
package checkout

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankDecisionHighlighting
import ua.lanlefen.domain.models.network.BankLogo
import ua.lanlefen.domain.models.network.BanksDecisions

/**
 * [CheckoutViewModel.State] -> [VeldarelScreen.VeldarelViewState]
 */
object VeldarelViewStateMapper {

  fun create(
    state: CheckoutViewModel.State,
    context: Context,
    viewModel: CheckoutViewModel
  ): VeldarelScreen.VeldarelViewState {
    return buildViewState(state, context, viewModel)
  }

  /**
   * Any status other than Success, such as Loading or a failure, falls back to
   * banksDecisionsCache, and with no cache the list is empty; a refresh in progress therefore
   * keeps showing the cached rows.
   */
  private fun buildViewState(
    state: CheckoutViewModel.State,
    context: Context,
    viewModel: CheckoutViewModel
  ): VeldarelScreen.VeldarelViewState {
    // Freshly loaded decisions first, then the cached ones
    val decisions = ((state.banksDecisionsStatus as? Success<BanksDecisions>)?.value?.decisions
      ?: state.banksDecisionsCache?.decisions
      ?: emptyList())
      .map { decision ->
        val (color, typeFace) = when (decision.highlighting) {
          // The when is used as an expression with no else, so every highlighting value needs a
          // branch here: NONE gives dark gray normal text and GREEN gives dark green bold text.
          BankDecisionHighlighting.NONE -> ContextCompat.getColor(context,
            R.color.dark_gray) to Typeface.NORMAL
          BankDecisionHighlighting.GREEN -> ContextCompat.getColor(context,
            R.color.dark_green) to Typeface.BOLD
        }
        // bankLogo is null when no BankLogo has a matching id. A blank or missing description shows the
        // waiting-for-decision label, and the signature icon is set only for remote signing.
        DecisionAdapter.DecisionViewState(
          bankLogo = BankLogo.values().find { it.id == decision.bankId },
          decision = decision.description?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.veldarel_label_waiting_for_decision),
          decisionColor = color,
          decisionTypeFace = typeFace,
          drawableEnd = ContextCompat.getDrawable(context, R.drawable.ic_electronic_signature)
            .takeIf { decision.remoteSigning }
        )
      }
    // Each progress flag is true only while its own status is Loading. The invoice button
    // dispatches DismissAction and the cancel button dispatches RetryAction, while refresh calls
    // fetchBankDecisions directly instead of dispatching an action.
    return VeldarelScreen.VeldarelViewState(
      isLoading = state.banksDecisionsStatus is Loading,
      isFinishing = state.orderFinishStatus is Loading,
      isCancelVeldarel = state.cancelVeldarelStatus is Loading,
      stopCountDown = state.stopCountDown,
      decisions = decisions,
      refreshHandler = { viewModel.fetchBankDecisions() },
      invoiceClickHandler = { viewModel.dispatch(CheckoutViewModel.Action.DismissAction) },
      cancelVeldarelHandler = { viewModel.dispatch(CheckoutViewModel.Action.RetryAction) },
      finishOrderHandler = { viewModel.dispatch(CheckoutViewModel.Action.OrderAction) }
    )
  }

}
