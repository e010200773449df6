/*
 * Defines the analytics events, each with the name loggers report.
 */
package app.analytics

/** What the app reports to analytics. */
sealed class AnalyticsEvent(val name: String) {
    /** A screen became visible (isShown) or left the screen. */
    data class ScreenTimeEvent(val label: String, val isShown: Boolean) : AnalyticsEvent("screen_time")

    /**
     * A data class, so two failures with the same user and message are equal; ActionEvent is not,
     * so its instances are equal only to themselves.
     */
    data class FailPaymentEvent(val userId: Long, val message: String) : AnalyticsEvent("fail_payment")

    /** A tap on one of the app's actions, by name. */
    class ActionEvent(name: String) : AnalyticsEvent(name)
}
