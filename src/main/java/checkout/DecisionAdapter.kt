/*
 * Shows bank decisions in a RecyclerView, one row per DecisionViewState. The ListAdapter diffs
 * each submitted list with the callback from DecisionViewState. It inflates
 * item_veldarel_bank_decision for each new row and passes the row's item to
 * DecisionViewHolder.bind, which copies the logo, text, colour, style and end icon onto the row's
 * views.
 */
package checkout

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankLogo
import ua.lanlefen.domain.models.network.logo

class DecisionAdapter :
  ListAdapter<DecisionAdapter.DecisionViewState, DecisionAdapter.DecisionViewHolder>(DecisionViewState.getDiffCallback()) {

  override fun onBindViewHolder(holder: DecisionViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecisionViewHolder {
    return DecisionViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_veldarel_bank_decision, parent, false)
    )
  }

  class DecisionViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Every field is written on each call, nulls included: a null logo clears the image and a null
     * drawableEnd removes the icon, so a recycled row never keeps values from the item it showed
     * before.
     */
    fun bind(state: DecisionViewState) {
      itemView.findViewById<ImageView>(R.id.decisionLogo).setImageDrawable(
        state.bankLogo?.run { logo(itemView.context) })
      itemView.findViewById<TextView>(R.id.bankDecision).apply {
        text = state.decision
        setTextColor(state.decisionColor)
        // Passing the view's current typeface changes only the style, for example to
        // Typeface.BOLD, and keeps the font family.
        setTypeface(typeface, state.decisionTypeFace)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, state.drawableEnd,
          null)
      }
    }
  }

  data class DecisionViewState(
    val bankLogo: BankLogo?,
    val decision: String,
    val decisionColor: Int,
    val decisionTypeFace: Int,
    val drawableEnd: Drawable?
  ) {
    companion object {
      /**
       * Both identity and contents are decided by data-class equality over all five fields; the
       * annotation silences the lint check on equals use in DiffUtil callbacks.
       */
      @SuppressLint("DiffUtilEquals")
      fun getDiffCallback() : DiffUtil.ItemCallback<DecisionViewState>{
        return object : DiffUtil.ItemCallback<DecisionViewState>() {
          override fun areItemsTheSame(
            oldItem: DecisionViewState,
            newItem: DecisionViewState
          ): Boolean {
            return oldItem == newItem
          }

          override fun areContentsTheSame(
            oldItem: DecisionViewState,
            newItem: DecisionViewState
          ): Boolean {
            return oldItem == newItem
          }
        }
      }
    }
  }
}
