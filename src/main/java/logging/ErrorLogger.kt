package logging

import timber.log.Timber

/**
 * The app's one logger: the code calls it under several names (Logger, ErrorLogger) and members,
 * and each of them hands the error or message to Timber.
 */
object ErrorLogger {

    fun log(error: Throwable) = Timber.e(error)

    fun log(error: Throwable, message: String) = Timber.e(error, message)

    fun log(message: String) = Timber.d(message)

    fun error(error: Throwable) = log(error)

    fun error(error: Throwable, message: String) = log(error, message)

    fun logError(error: Throwable) = log(error)

    fun logError(error: Throwable, message: String) = log(error, message)

    fun errorWithMessage(error: Throwable, message: String) = log(error, message)

    fun logException(error: Throwable) = log(error)

    fun e(error: Throwable) = log(error)

    fun e(message: String) = Timber.e(message)

    fun w(error: Throwable) = Timber.w(error)

    fun warning(error: Throwable) = Timber.w(error)

    fun wtf(error: Throwable) = Timber.wtf(error)

    fun d(error: Throwable) = Timber.d(error)

    fun info(message: String) = Timber.i(message)

    fun report(error: Throwable) = log(error)

    fun logger(tree: Timber.Tree) = Timber.plant(tree)
}

fun logError(error: Throwable) = ErrorLogger.log(error)

@JvmName("logThrowable")
fun Throwable.logError() = ErrorLogger.log(this)
