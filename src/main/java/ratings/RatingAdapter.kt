/*
 * Displays rating groups in a RecyclerView as a flat list where each header row precedes the
 * groups it introduces. addRatings appends rows and refreshes the whole list, getItemViewType maps
 * each row to a type code, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder passes the row's data to the matching holder.
 */
package ratings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.SellerRatingGroup

class RatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A row is either a header carrying its category text or one rating group; the sealed
     * hierarchy lets rowType match exhaustively.
     */
    private sealed class Row {
        data class RatingHeaderRow(val headerCategory: String) : Row()
        data class RatingRow(val rating: SellerRatingGroup) : Row()
    }

    private val rows = mutableListOf<Row>()

    /**
     * Appends after existing rows; for example addRatings("c", listOf(g1, g2)) on an empty adapter
     * gives [header c, g1, g2] with view types 0, 1, 1.
     */
    fun addRatings(headerCategory: String, ratingList: List<SellerRatingGroup>) {
        rows.add(Row.RatingHeaderRow(headerCategory))
        rows.addAll(ratingList.map { Row.RatingRow(it) })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = rowType(rows[position])

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            RATING_HEADER_ROW -> RatingIconViewHolder(inflater.inflate(R.layout.item_rating_header, parent, false))
            RATING_ROW -> SellerRatingViewHolder(inflater.inflate(R.layout.item_rating, parent, false))
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    /**
     * If a row's class does not match the holder, the safe cast yields null and the holder is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RatingIconViewHolder -> (rows[position] as? Row.RatingHeaderRow)
                ?.let { (headerCategory) ->
                    holder.bindCategory(headerCategory)
                }
            is SellerRatingViewHolder -> (rows[position] as? Row.RatingRow)
                ?.let { (rating) ->
                    holder.bind(rating)
                }
            else -> throw IllegalArgumentException("Unknown holder type $holder")
        }
    }

    private fun rowType(row: Row): Int =
        when (row) {
            is Row.RatingHeaderRow -> RATING_HEADER_ROW
            is Row.RatingRow -> RATING_ROW
        }

    private companion object {
        const val RATING_ROW = 1
        const val RATING_HEADER_ROW = 0
    }
}
