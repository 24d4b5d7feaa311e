/*
 * Fills one row with an optional check text and an optional date, and hides each text view whose
 * value is null.
 */
package app.di.internet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IssueDateBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class IssueDateViewHolder(
    private val binding: IssueDateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(state: RaldaRiaActivity.ViewState.Order.OrderEntry.LorlaVel) {
        binding.checkTextView.text = state.check
        // Only null hides the view. An empty string leaves it visible but blank.
        binding.checkTextView.visibility = if(state.check != null){
            View.VISIBLE
        } else{
            View.GONE
        }

        binding.dateTextView.text = state.date
        binding.dateTextView.visibility = if(state.date != null){
            View.VISIBLE
        } else{
            View.GONE
        }
    }
}
