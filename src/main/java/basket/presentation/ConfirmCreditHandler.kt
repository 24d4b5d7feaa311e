/*
 * When invoked, it logs the parts-pay confirmation screen only for PARTS_PAY credit, then sets the
 * basket's confirm-order state to loading.
 */
package basket.presentation

import io.reactivex.disposables.Disposable
import app.analytics.AnalyticsTracker
import ua.lanlefen.domain.models.network.CreditType

class ConfirmCreditHandler(private val creditType: CreditType, private val viewModel: BasketViewModel) : (Disposable) -> Unit{

    override fun invoke(disposable: Disposable) {
        if (creditType == CreditType.PARTS_PAY) {
            viewModel.analyticsTracker.log(AnalyticsTracker.TitledScreen.PartsPayConfirm())
        }
        viewModel.updateUi(ShowLoadingStateReducer)
    }
}
