/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException for another scheme or a
 * null path.
 */
package uri

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
	require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
	val path = path ?: throw IllegalArgumentException("Uri path is null: $this")
	return File(path)
}
