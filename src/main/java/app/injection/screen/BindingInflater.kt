/*
 * Wraps an already inflated root view in a CancelSaveItemsBinding, so it can serve as a
 * view-binding factory.
 */
package app.injection.screen

import android.view.View
import app.binding.CancelSaveItemsBinding as DialogCashboxBinding

internal object BindingInflater : (View) -> DialogCashboxBinding {

    override fun invoke(view: View): DialogCashboxBinding {
        return DialogCashboxBinding.bind(view)
    }
}
