/*
 * Checks how CreditPresenter.State becomes the renriRo view state: each row's payment count,
 * whether "apply all" is hidden, and whether the empty indicator shows. The presenter is built
 * with a BasketRepository made by java.lang.reflect.Proxy and a tracker built from fixed
 * arguments. One base state is mapped as it is and then copied twice, with a PARTS_PAY-only list
 * and with an empty list.
 */
package credit.presenter

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.data.prefs.Preferences
import app.basket2.BasketRepository
import app.paging.Schedulers
import com.amplitude.api.AmplitudeClient
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.network.CreditOffer
import ua.lanlefen.domain.models.network.CreditOfferWithBank
import ua.lanlefen.domain.models.network.CreditProductTotal
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.GracePeriod
import ua.lanlefen.domain.models.network.GracePeriodPaymentAmount
import ua.lanlefen.domain.models.network.RepaymentPeriod

@RunWith(RobolectricTestRunner::class)
class RenriRoMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds an offer of the given type: 12 repayments of 150 on 1800, from bank "bank"; only the
     * type and the grace period change between calls.
     */
    private fun offer(type: CreditType, grace: GracePeriod?) = CreditOfferWithBank(
        CreditOffer("o", "Offer", type, grace, RepaymentPeriod(150f, 1f, 1800f, 12),
            CreditProductTotal(12, 1800f, 1800f, 0f, 0f, 0f, 0f, 0f)),
        "bank", "Bank"
    )

    @Test
    fun offerRowsCountGracePaymentsAndApplyAllHidesAfterPartsPay() {
        // Every call on this repository, whatever the method, returns a MutableLiveData holding
        // null.
        val basket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketRepository::class.java)) { _, _, _ ->
            MutableLiveData(null)
        } as BasketRepository
        val tracker = AnalyticsTracker(AmplitudeClient(), Preferences(context), false, false, { false }, { "" }, null, null, null)
        val presenter = CreditPresenter(tracker, basket, Schedulers())
        val installment = offer(CreditType.INSTALLMENT_PLAN, GracePeriod(900f, 3, GracePeriodPaymentAmount(100f, 120f)))
        // The last argument is the offer list, the renriRo field that the copies below replace.
        val state = CreditPresenter.State(null, null, 1800f, 2000f, null, null, listOf(installment, offer(CreditType.CREDIT, null)))

        val view = state.toRenriRoState(context, presenter)
        // The installment offer has a 3-payment grace period, so its row shows "3" rather than its
        // 12 repayments; the plain credit has no grace period and shows "12".
        assertEquals(listOf("3", "12"), view.renriRo.map { it.paymentCount })
        // With an installment and a credit offer in the list, "apply all" stays visible and the
        // empty indicator stays hidden.
        assertFalse(view.isInvisibleApplyAllValidOffers)
        assertFalse(view.isEmptyIndicatorVisible)

        // A list holding only a PARTS_PAY offer hides "apply all".
        assertTrue(state.copy(renriRo = listOf(offer(CreditType.PARTS_PAY, null))).toRenriRoState(context, presenter).isInvisibleApplyAllValidOffers)
        // An empty offer list turns the empty indicator on.
        assertTrue(state.copy(renriRo = emptyList()).toRenriRoState(context, presenter).isEmptyIndicatorVisible)
    }
}
