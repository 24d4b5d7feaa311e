/*
 * Shows one review row in a RecyclerView, along with its nested replies. The adapter calls setup
 * with a block that runs bind, and setup then wires the expand and replies buttons, so the
 * listeners are set again on every bind. bind lifts the content line limit, fills every field,
 * rebuilds the reply list from scratch and collapses it. The replies toggle then shows or hides
 * that list.
 */
package app.reviews

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatDateUkrainian
import app.ui.extensions.toDp
import kotlinx.android.synthetic.main.item_review.view.*
import kotlinx.android.synthetic.main.item_review_reply.view.v_reply_rail
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Review
import java.util.Date

class ReviewViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(rootView.context)
    }

    private var rating: Float? = null
    private var date: Date? = null
    private var repliesCount: Int = 0

    fun bind(data: Review) {
        // A recycled holder may still have the 5-line limit from an earlier review, so the limit
        // is lifted before the new text is measured.
        itemView.tv_content.maxLines = Int.MAX_VALUE
        itemView.tv_content.ellipsize = TextUtils.TruncateAt.END
        // Once laid out, collapse long reviews to five lines and offer to expand them
        itemView.tv_content.post {
            // Because no limit is set, lineCount after layout is the full count. For example, 8
            // lines clamps to 5 and shows the button, while 5 lines keeps all the text and hides
            // it.
            itemView.tv_content.let { content ->
                if (content.lineCount > 5) {
                    content.maxLines = 5
                    setExpandButtonVisible(true)
                } else {
                    setExpandButtonVisible(false)
                }
            }
        }

        showNickname(data.nickname)
        showRating(data.rating)
        showDate(data.date)
        showContent(data.content.text)
        showRepliesCount(data.replies.size)
        // Each bind starts collapsed, and showRepliesCount also unchecks the toggle so that it
        // matches.
        setRepliesVisible(false)
        showAdvantages(data.content.advantages)
        showDisadvantages(data.content.disadvantages)

        // Reply views from the review bound earlier are dropped before the new ones are inflated.
        itemView.ll_replies.removeAllViews()
        // The last reply uses the end layout. A lone reply is both first and last, so it gets the
        // end layout plus the first-reply margin.
        data.replies.mapIndexed { index, reply ->
            inflater.inflate(
                if (index == data.replies.lastIndex)
                    R.layout.item_review_reply_end
                else
                    R.layout.item_review_reply,
                itemView.ll_replies, false
            ).also {
                // Only the first reply's rail gets 4 dp of extra top margin. Every bind inflates
                // fresh views, so the += never builds up across rebinds.
                val layoutParams = it.v_reply_rail.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    with(layoutParams) {
                        topMargin += if (index == 0) 4.toDp() else 0.toDp()
                    }
                }
            }.let { replyView ->
                ReplyViewHolder(replyView).apply { bind(reply) }
            }
        }.forEach { replyViewHolder ->
            itemView.ll_replies.addView(replyViewHolder.rootView)
        }
    }

    fun setRepliesVisible(value: Boolean?) {
        itemView.ll_replies.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    fun showNickname(value: CharSequence?) {
        itemView.tv_nickname.text = value
    }

    fun showContent(value: CharSequence?) {
        itemView.tv_content.text = value
        // Content is hidden only for null, so a blank string keeps this view visible.
        itemView.tv_content.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    fun showDate(value: Date?) {
        date = value
        itemView.tv_date.text = value?.formatDateUkrainian(DATE_FORMAT_RESPONSE)
        itemView.tv_date.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    fun showRating(value: Float?) {
        rating = value
        itemView.rb_review.rating = value ?: 0f
        itemView.rb_review.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    fun showAdvantages(value: CharSequence?) {
        itemView.tv_advantages.text = value
        itemView.tv_advantages.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.tv_advantages_label.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun showDisadvantages(value: CharSequence?) {
        itemView.tv_disadvantages.text = value
        itemView.tv_disadvantages.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.tv_disadvantages_label.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setExpandButtonVisible(value: Boolean?) {
        itemView.btn_expand.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    fun showRepliesCount(value: Int) {
        repliesCount = value
        itemView.btn_replies.apply {
            // The count both picks the plural form and fills the format, so 3 replies give the
            // plural text for 3 with the number in it.
            textOn = itemView.resources.getQuantityString(
                R.plurals.reviews_action_hide_replies_format,
                value, value
            )
            textOff = itemView.resources.getQuantityString(
                R.plurals.reviews_action_show_replies_format,
                value, value
            )
            // The toggle is hidden with zero replies; unchecking it makes it show textOff.
            visibility = if (value > 0) View.VISIBLE else View.GONE
            isChecked = false
        }
    }

    fun setup(init: ReviewViewHolder.() -> Unit): ReviewViewHolder {
        init()

        // Expanding lasts until the next bind, whose post call measures and clamps the text again.
        itemView.btn_expand.setOnClickListener {
            itemView.tv_content.let { content ->
                content.maxLines = Int.MAX_VALUE
                setExpandButtonVisible(false)
            }
        }
        // The checked state alone drives the reply list's visibility.
        itemView.btn_replies.setOnCheckedChangeListener { buttonView, isChecked ->
            setRepliesVisible(isChecked)
        }

        return this
    }

    private companion object {
        private const val DATE_FORMAT_RESPONSE = "dd MMMM yyyy"
    }

}
