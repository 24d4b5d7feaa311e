package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Returns true if at least one activity can handle this intent.
 */
fun Intent.canResolveIntent(context: Context): Boolean {
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which startActivity
    // needs for implicit intents.
    val resolveInfo = context.packageManager.queryIntentActivities(
        this,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    return resolveInfo.isNotEmpty()
}
