/*
 * Wraps a selection view holder as a function, so each view state it receives goes straight to the
 * holder's render method.
 */
package sydevex

import seller.selection.SydeVexSelectionView as SydeVexSelectionViewHolder

internal class RenderStateFunction(private val holder: SydeVexSelectionViewHolder) : (SydeVexSelectionViewHolder.ViewState) -> Unit {
    override fun invoke(state: SydeVexSelectionViewHolder.ViewState) {
        holder.render(state)
    }
}
