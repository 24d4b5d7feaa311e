/*
 * Fills one client row and relays its clicks. A row can be bound from a Client or a PieceClient.
 * Either way it shows the balance (0 when missing), the first name or a fallback string, the
 * formatted phone, an uppercase initial and the favorite state. Click listeners are registered
 * once per holder and call whatever callbacks the adapter set at bind time. The favorite button
 * flips the row's local state and icon immediately, without waiting for data.
 */
package clientlist

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatShortMoneyRes
import ids.ViewIds
import java.util.Locale
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.PieceClient

class ClientViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Set from data on each bind and flipped locally on click; the next bind overrides the local
     * value with the data.
     */
    private var favorite = false
    private var balance = 0f

    var onAddFavoriteClick: (() -> Unit)? = null
    var onRemoveFavoriteClick: (() -> Unit)? = null
    var onItemClick: (() -> Unit)? = null

    init {
        with(itemView) {
            // Registered once per holder; the handlers read the callback properties at click time,
            // so each rebind swaps in the current client's actions.
            setOnClickListener(::handleItemClick)
            findViewById<ImageButton>(ViewIds.favoriteButton)
                .setOnClickListener(::handleFavoriteClick)
        }
    }

    fun bind(client: Client) = with(itemView) {
        // A null card or a null availableBalance both show 0.
        showBalance(client.card?.availableBalance ?: 0f)
        // A null name or an empty or null first name falls back to the without_name string.
        findViewById<TextView>(ViewIds.name).text =
            client.name?.first.let { if (it.isNullOrEmpty()) context.getString(R.string.without_name) else it }
        findViewById<TextView>(ViewIds.phone).text =
            client.phoneNumber.formattedPhoneNumber()
        favorite = client.isFavorite
        updateFavoriteIcon()
        // Takes the first character of the same name-or-fallback and uppercases it in the default
        // locale, e.g. "anna" gives "A".
        findViewById<TextView>(ViewIds.letter).text = client.name?.first.let {
            if (it.isNullOrEmpty()) context.resources.getString(R.string.without_name) else it
        }.first().toString().uppercase(Locale.getDefault())
    }

    /**
     * Same layout as bind, but card and name are accessed directly without null checks on
     * PieceClient.
     */
    fun bindPiece(client: PieceClient) = with(itemView) {
        showBalance(client.card.availableBalance ?: 0f)
        findViewById<TextView>(ViewIds.name).text = client.name.first
            .let { if (it.isNullOrEmpty()) context.getString(R.string.without_name) else it }
        findViewById<TextView>(ViewIds.phone).text =
            client.phoneNumber.formattedPhoneNumber()
        favorite = client.isFavorite
        updateFavoriteIcon()
        findViewById<TextView>(ViewIds.letter).text = client.name.first
            .let { if (it.isNullOrEmpty()) context.resources.getString(R.string.without_name) else it }
            .first().toString().uppercase(Locale.getDefault())
    }

    private fun showBalance(balance: Float) = with(itemView) {
        findViewById<TextView>(ViewIds.balance).also {
            this@ClientViewHolder.balance = balance
            it.text = balance.formatShortMoneyRes(it.resources)
        }
    }

    /** Configuration  */

    fun configure(init: ClientViewHolder.() -> Unit) = this.apply {
        init()
    }

    /** Event handlers  */

    private fun handleItemClick(view: View) {
        onItemClick?.invoke()
    }

    private fun handleFavoriteClick(view: View) {
        // Chooses by the state before the click: a favorite row calls the remove callback,
        // otherwise the add callback; the state is flipped afterwards.
        if (favorite)
            onRemoveFavoriteClick?.invoke()
        else
            onAddFavoriteClick?.invoke()
        favorite = !favorite
        updateFavoriteIcon()
    }

    private fun updateFavoriteIcon() {
        itemView.run {
            // The button's selected state mirrors favorite, so the icon follows both bind and
            // click.
            findViewById<ImageButton>(ViewIds.favoriteButton).isSelected = favorite
        }
    }
}
