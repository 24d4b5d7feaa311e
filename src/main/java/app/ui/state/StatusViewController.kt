/*
 * Shows and hides a screen's overlay views for no internet, empty, progress, blocking progress and
 * error, and fills the empty and error views' texts. Each view is optional, and a null view makes
 * its methods do nothing. A shown view is brought to the front, so the one shown last lies above
 * its siblings. Nullable Boolean flags treat null as hidden.
 */
package app.ui.state

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import app.ui.extensions.consumeTouchEvents
import app.ui.extensions.setGone as hide
import app.ui.extensions.setVisible as show
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.models.InternetConnectionStatus

open class StatusViewController(
        private val noInternetView: View? = null,
        private val emptyView: View? = null,
        private val progressView: View? = null,
        private val blockingProgressView: View? = null,
        private val errorView: View? = null
) {

    /**
     * Looks up each overlay under rootView by its ViewIds id; any id that is not found gives null,
     * so that overlay is skipped.
     */
    constructor(rootView: View) : this(
            noInternetView = rootView.findViewById<FrameLayout>(ViewIds.noInternetLayout),
            emptyView = rootView.findViewById<ConstraintLayout>(ViewIds.emptyLayout),
            progressView = rootView.findViewById<FrameLayout>(ViewIds.progressLayout),
            blockingProgressView = rootView.findViewById<FrameLayout>(ViewIds.blockingProgressLayout),
            errorView = rootView.findViewById<ConstraintLayout>(ViewIds.errorLayout)
    )

    init {
        blockingProgressView?.consumeTouchEvents()
    }

    private fun setErrorVisible(value: Boolean?) {
        errorView?.visibility = if (value == true) View.VISIBLE else View.GONE
        if (value == true) errorView?.bringToFront()
    }

    open fun setBlockingProgressVisible(value: Boolean) {
        blockingProgressView?.apply {
            if (value) {
                show()
                bringToFront()
            } else {
                hide()
            }
        }
    }

    open fun setEmptyVisible(value: Boolean) {
        emptyView?.visibility = if (value) View.VISIBLE else View.GONE
        if (value) emptyView?.bringToFront()
    }

    open fun setNoInternetVisible(value: Boolean?) {
        noInternetView?.visibility = if (value == true) View.VISIBLE else View.GONE
        if (value == true) noInternetView?.bringToFront()
    }

    open fun setProgressVisible(value: Boolean?) {
        progressView?.visibility = if (value == true) View.VISIBLE else View.GONE
        if (value == true) progressView?.bringToFront()
    }

    open fun showEmptyIndicator(message: String, details: String? = null) {
        emptyView?.findViewById<TextView>(ViewIds.emptyMessage)?.text = message
        // A null details argument leaves the details text as it was.
        details?.also {
            emptyView?.findViewById<TextView>(ViewIds.emptyDetails)?.text = details
        }

        setEmptyVisible(true)
    }

    open fun showError(error: Throwable) {
        // An ApiException with error text gets the API error format filled with that text. A
        // missing wrapper, error or text, or any other Throwable, gets the unknown-error label.
        errorView?.findViewById<TextView>(ViewIds.errorMessage)?.text = when (error) {
            is ApiException -> error.errorWrapper?.error?.text
                    ?.let { errorView?.context?.getString(R.string.label_api_error_format, it) }
                    ?: errorView?.context?.getString(R.string.label_error_unknown)
            else -> errorView?.context?.getString(R.string.label_error_unknown)
        }

        setErrorVisible(true)
    }

    open fun setInternetStatus(status: InternetConnectionStatus) {
        // Only NOT_AVAILABLE shows the no-internet view; AVAILABLE hides it.
        val isNoInternet = when (status) {
            InternetConnectionStatus.NOT_AVAILABLE -> true
            InternetConnectionStatus.AVAILABLE -> false
        }

        setNoInternetVisible(isNoInternet)
    }

    open fun hideError() {
        setErrorVisible(false)
    }

    protected fun getEmptyView() = emptyView

    /**
     * False when the view is absent as well as when it is hidden.
     */
    open fun isBlockingProgressVisible() = blockingProgressView?.visibility == View.VISIBLE

    open fun setEmptyImage(value: Drawable?) {
        // Only the image changes; a null drawable clears it.
        emptyView?.findViewById<ImageView>(ViewIds.emptyImage)?.also {
            it.setImageDrawable(value)
        }
    }

    /**
     * Sets the same message field as showEmptyIndicator but leaves the empty view's visibility
     * unchanged.
     */
    open fun setEmptyText(value: CharSequence?) {
        emptyView?.findViewById<TextView>(ViewIds.emptyMessage)?.also {
            it.text = value
        }
    }
}
