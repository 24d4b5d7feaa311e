package app.util2

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts, called under several names.
 */
object ToastHelper {

    fun showToast(context: Context, @StringRes messageId: Int) = Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()

    fun showToast(context: Context, message: CharSequence) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showMessage(context: Context, @StringRes messageId: Int) = showToast(context, messageId)

    fun show(context: Context, @StringRes messageId: Int) = showToast(context, messageId)

    fun show(context: Context, message: CharSequence) = showToast(context, message)
}
