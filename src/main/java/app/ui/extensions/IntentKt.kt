/*
 * True when the package manager finds at least one default-category activity able to handle this
 * intent.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

fun Intent.canResolveIntent(context: Context) =
    context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
