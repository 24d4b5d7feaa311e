/*
 * Supplies the shares pager with one page per PaymentType constant, choosing the page's fragment
 * from the type at that position.
 */
package shares

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import share.cash.ui.ConditionalSharesFragment
import cyvedex.ui.CyveDexFragment
import ua.lanlefen.domain.models.PaymentType

class SharesPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Position is used as an index into PaymentType.values(), so page order follows the enum's
     * declaration order. CASH, CASH_HERE, LIQPAY_QR_CODE and TERMINAL each get a new
     * ConditionalSharesFragment, while CREDIT gets a CyveDexFragment.
     */
    override fun getItem(position: Int): Fragment = when (PaymentType.values()[position]) {
        PaymentType.CASH, PaymentType.CASH_HERE, PaymentType.LIQPAY_QR_CODE, PaymentType.TERMINAL -> {
            ConditionalSharesFragment.create()
        }
        PaymentType.CREDIT -> {
            CyveDexFragment.newInstance()
        }
    }

    override fun getCount() = PaymentType.values().size
}
