/*
 * Fills one inflated reply view from a Reply. Nickname and content are hidden when null or blank,
 * and the date is hidden only when null. It is not a RecyclerView holder: ReviewViewHolder makes
 * one for each reply and adds its rootView to the review's reply list.
 */
package app.reviews

import android.view.View
import app.ui.extensions.formatDateUkrainian
import kotlinx.android.synthetic.main.item_review_reply.view.*
import ua.lanlefen.domain.models.network.Reply
import java.util.Date

class ReplyViewHolder(val rootView: View) {

    private var date: Date? = null

    fun bind(data: Reply) {
        showNickname(data.nickname)
        showDate(data.date)
        showContent(data.content.text)
    }

    fun showNickname(value: CharSequence?) {
        rootView.tv_nickname.text = value
        rootView.tv_nickname.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun showContent(value: CharSequence?) {
        rootView.tv_reply_content.text = value
        rootView.tv_reply_content.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun showDate(value: Date?) {
        date = value
        // Formatting runs only on a non-null date; a null leaves the text null, and the next line
        // hides the view.
        rootView.tv_date.text = value?.formatDateUkrainian("dd MMMM yyyy")
        rootView.tv_date.visibility = if (value != null) View.VISIBLE else View.GONE
    }

}
