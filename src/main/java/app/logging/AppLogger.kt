/*
 * Routes every log call to Timber at one of six Android log levels.
 */
package app.logging

import timber.log.Timber

/**
 * The app's one logging facade over Timber. A message may be text or a Throwable; the several
 * names per level are the ones the callers use.
 */
object AppLogger {

    private fun log(priority: Int, message: Any?) {
        // A Throwable goes to Timber's throwable overload, which logs its stack trace; anything
        // else, null included, is logged as its toString, so null becomes "null".
        if (message is Throwable) Timber.log(priority, message) else Timber.log(priority, message.toString())
    }

    fun v(message: Any?) = log(android.util.Log.VERBOSE, message)
    fun verbose(message: Any?) = v(message)
    fun logVerbose(message: Any?) = v(message)
    fun trace(message: Any?) = v(message)

    fun d(message: Any?) = log(android.util.Log.DEBUG, message)
    fun debug(message: Any?) = d(message)
    fun logDebug(message: Any?) = d(message)
    /**
     * This public log takes one argument, so it does not clash with the private two-argument log
     * above; it logs at DEBUG.
     */
    fun log(message: Any?) = d(message)

    fun info(message: Any?) = log(android.util.Log.INFO, message)
    fun logInfo(message: Any?) = info(message)

    fun warn(message: Any?) = log(android.util.Log.WARN, message)
    fun warning(message: Any?) = warn(message)
    fun logWarning(message: Any?) = warn(message)

    fun e(message: Any?) = log(android.util.Log.ERROR, message)
    fun error(message: Any?) = e(message)
    fun logError(message: Any?) = e(message)
    fun exception(message: Any?) = e(message)

    /**
     * ASSERT is the highest Android log priority.
     */
    fun critical(message: Any?) = log(android.util.Log.ASSERT, message)
    fun f(message: Any?) = critical(message)
}
