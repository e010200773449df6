/*
 * Fans analytics calls out to a list of loggers, and declares the interface each logger
 * implements.
 */
package app.analytics

/**
 * Hands each analytics event to every logger it was built with; signOut tells them the user
 * has left, so later events are no longer tied to that user.
 */
class AnalyticsDispatcher(private val loggers: MutableList<out AnalyticsLogger>) {

    /**
     * Loggers are called in list order; with an empty list nothing happens.
     */
    fun dispatch(event: Any) = loggers.forEach { it.log(event) }

    fun signOut() = loggers.forEach { it.signOut() }
}

/**
 * One analytics backend, as the dispatcher calls it.
 */
interface AnalyticsLogger {
    fun log(event: Any)
    fun signOut()
}
