/*
 * Builds an AlertDialog whose title and body are custom views inflated from layouts, the body
 * being a RecyclerView that callers fill through contentView. A Builder collects an optional title
 * resource and a negative button, and the companion create runs a configuration lambda on it
 * before build. Title text goes into the inflated title view rather than the platform title.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import ua.lanlefen.digitalassistant.R

@SuppressLint("InflateParams")
class FilterDialog(context: Context) : AlertDialog(context) {

    private val titleView: TextView by lazy {
        layoutInflater
            .inflate(R.layout.dialog_filter_title, null) as TextView
    }

    val contentView: RecyclerView by lazy {
        layoutInflater
            .inflate(R.layout.dialog_filter_content, null) as RecyclerView
    }

    /**
     * Both views must be handed over before super.onCreate, which lays out the dialog from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setCustomTitle(titleView)
        setView(contentView)
        super.onCreate(savedInstanceState)
    }

    override fun setTitle(titleId: Int) {
        titleView.text = context.getString(titleId)
    }

    class Builder(private val context: Context) {

        @StringRes
        private var titleRes: Int? = null

        private var buttonText: CharSequence? = null
        private var buttonListener: DialogInterface.OnClickListener? = null

        fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener) {
            this.buttonText = context.getString(textId)
            this.buttonListener = listener
        }

        fun setTitle(@StringRes title: Int?) {
            this.titleRes = title
        }

        fun build(): FilterDialog {
            val dialog = FilterDialog(context)
            // Goes through the overridden setTitle, so the lazy title view is inflated at this
            // point.
            titleRes?.let(dialog::setTitle)

            // The button is added only when both text and listener were set; either one alone is
            // ignored.
            buttonText?.let {
                buttonListener?.let {
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, buttonListener)
                }
            }

            return dialog
        }
    }

    companion object {

        fun create(context: Context, init: Builder.() -> Unit): FilterDialog {
            val builder = Builder(context)
            builder.init()

            return builder.build()
        }
    }
}
