/*
 * Adds suppressed exceptions with Throwable.addSuppressed on Android KITKAT or later, and
 * otherwise defers to PlatformStrategy. The SDK level is read once by reflection; when it cannot
 * be read, the code is treated as not running on Android and the native call is used.
 */
package suppress

import android.os.Build
import platform.PlatformStrategy

open class SuppressAwareStrategy : PlatformStrategy() {
	override fun addSuppressed(cause: Throwable, exception: Throwable) {
		if (isAtLeastSdk(Build.VERSION_CODES.KITKAT))
			cause.addSuppressed(exception)
		else
			super.addSuppressed(cause, exception)
	}

	private fun isAtLeastSdk(version: Int): Boolean {
		AndroidVersion.sdkInt?.let { _sdkInt: Int ->
			return _sdkInt >= version
		}

		return true // is not android
	}

	private object AndroidVersion {
		private val _sdkInt: Int? = run {
			fun legacySdkInt(): Int? = try {
				val versionClass = Class.forName("android.os.Build\$VERSION")
				(versionClass.getField("SDK_INT").get(null) as? Int)
			} catch (t: Throwable) {
				null
			}

			val versionCode: Int? = legacySdkInt()

			if (versionCode != null && versionCode > 0) versionCode else null
		}

		val sdkInt: Int?
			get() = _sdkInt
	}
}
