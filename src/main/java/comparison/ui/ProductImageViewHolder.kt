/*
 * Shows one product image loaded through Glide, with a placeholder and a cross-fade, and forwards
 * taps on it to an optional callback.
 */
package comparison.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import di.glide.GlideHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ua.lanlefen.digitalassistant.R

class ProductImageViewHolder(
    rootView: View,
    private var onClick: (() -> Unit)? = null
) : RecyclerView.ViewHolder(rootView) {

    /**
     * The placeholder is shown until the URL loads, and a new load into the same ImageView
     * replaces the previous request for it.
     */
    fun bindImage(url: String) {
        itemView.context.let { context ->
            GlideHelper.getManager(context)
                .load(url)
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemView.findViewById<ImageView>(ViewIds.productImage))
        }
    }

    /**
     * init runs first, so a setOnClick call inside it is in place before the listener is set. The
     * listener reads onClick only at tap time.
     */
    fun configure(init: ProductImageViewHolder.() -> Unit) = apply {
        init.invoke(this)
        itemView.setOnClickListener { onClick?.invoke() }
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }
}
