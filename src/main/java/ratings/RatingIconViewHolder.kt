/*
 * Shows a rating icon chosen from a category string. bindCategory matches the string against the
 * codes "1", "2" and "3" and sets the drawable for the matching level. Any other string leaves the
 * image untouched, so a recycled row keeps its earlier icon.
 */
package ratings

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

class RatingIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    enum class RatingLevel(val value: String) {
        FIRST("1"),
        SECOND("2"),
        THIRD("3")
    }

    fun bindCategory(category: String) {
        val ratingLevel = RatingLevel.values().find { it.value == category }

        ratingLevel?.let { level ->
            itemView.findViewById<ImageView>(ViewIds.ratingIconImageView).setImageResource(getRatingIconRes(level))
        }
    }

    private fun getRatingIconRes(rating: RatingLevel): Int {
        // The when is exhaustive over the three enum constants, so adding a level forces a new
        // drawable mapping here.
        return when (rating) {
            RatingLevel.FIRST -> R.drawable.img_rating_first
            RatingLevel.SECOND -> R.drawable.img_rating_second
            RatingLevel.THIRD -> R.drawable.img_rating_third
        }
    }
}
