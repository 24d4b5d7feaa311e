/*
 * Builds an AlertDialog with a custom inflated title view, optionally themed, from settings
 * gathered in a Builder. Callers configure the Builder through a lambda in the companion create or
 * show; build then copies each set value onto a new dialog, and show builds and displays it. Both
 * setTitle overrides write into the custom title view, and when no title was given the builder
 * calls applyTitleStyle instead.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

import app.util2.applyEmptyTitle

import ua.lanlefen.digitalassistant.R

@SuppressLint("InflateParams")
class InfoDialog : AlertDialog {

    /**
     * Inflated lazily with no parent; the first setTitle or applyTitleStyle call creates it, and
     * onCreate installs it as the custom title.
     */
    private val titleView: TextView by lazy {
        layoutInflater
            .inflate(R.layout.dialog_info, null) as TextView
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * The custom title has to be in place before super.onCreate lays out the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setCustomTitle(titleView)
        super.onCreate(savedInstanceState)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun setTitle(titleId: Int) {
        titleView.text = context.getString(titleId)
    }

    fun applyTitleStyle() {
        titleView.applyEmptyTitle()
    }

    class Builder constructor(
        private val context: Context,
        @StyleRes
        private val themeResId: Int?
    ) {

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var customView: View? = null
        /**
         * Defaults to false, so a dialog whose builder never calls setCancelable cannot be
         * cancelled by back press or outside touch.
         */
        private var cancelable: Boolean = false
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var neutralText: CharSequence? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var dismissAction: (() -> Unit)? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var neutralListener: DialogInterface.OnClickListener? = null

        fun setTitle(titleId: Int) {
            this.title = context.getString(titleId)
        }

        fun setTitle(msg: String) {
            this.title = msg
        }

        fun setMessage(messageId: Int) {
            this.message = context.getString(messageId)
        }

        fun setMessage(msg: String) {
            this.message = msg
        }

        fun setView(contentView: View) {
            this.customView = contentView
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        /**
         * Resolves the string right away with the builder's context; a null listener still
         * produces a button.
         */
        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) {
            this.positiveText = context.getString(textId)
            this.positiveListener = listener
        }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
            this.positiveText = text
            this.positiveListener = listener
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) {
            this.negativeText = context.getString(textId)
            this.negativeListener = listener
        }

        fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
            this.negativeText = text
            this.negativeListener = listener
        }

        fun build(): InfoDialog {
            // A null themeResId falls back to the single-argument constructor and so to the
            // default dialog theme.
            val dialog: InfoDialog = themeResId?.let { InfoDialog(context, it) }
                ?: InfoDialog(context)

            // Exactly one of setTitle or applyTitleStyle touches the title view, depending on
            // whether a title was set.
            this.title?.let(dialog::setTitle) ?: dialog.applyTitleStyle()
            this.message?.let(dialog::setMessage)
            this.customView?.let(dialog::setView)
            this.positiveText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, this.positiveListener) }
            this.negativeText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, this.negativeListener) }
            this.neutralText?.let { dialog.setButton(DialogInterface.BUTTON_NEUTRAL, it, this.neutralListener) }
            // When cancelable is true, touches outside the dialog also cancel it; when false,
            // neither back press nor outside touch does.
            dialog.setCancelable(cancelable)
            if (cancelable) dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener(this.cancelListener)
            dialog.setOnDismissListener(this.dismissListener)
            this.dismissAction = { dialog.dismiss() }

            return dialog
        }

        fun show(): InfoDialog {
            val dialog = build()
            dialog.show()

            return dialog
        }
    }

    companion object {

        /**
         * Returns the configured Builder without building, so the caller decides when to call
         * build or show; being inline, the lambda is inlined at the call site.
         */
        inline fun create(
            context: Context,
            @StyleRes
            themeResId: Int? = null,
            init: Builder.() -> Unit
        ): Builder {
            val builder = Builder(context, themeResId)
            builder.init()
            return builder
        }

        /**
         * Same configuration path as create, but builds and shows at once and keeps no reference
         * to the dialog.
         */
        inline fun show(
            context: Context,
            @StyleRes
            themeResId: Int? = null,
            init: Builder.() -> Unit
        ) {
            val builder = Builder(context, themeResId)
            builder.init()
            builder.show()
        }
    }
}
