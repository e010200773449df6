/*
 * Logs analytics events and sign-outs to the app log through AppLogger, and prefixes each line
 * with the app's package name.
 */
package app.analytics

import android.app.Application
import app.logging.AppLogger
import app.repository.UserPreferences

/**
 * The app's analytics logger. The code holds no key of an analytics service, so it writes each
 * event, with the signed-in user, to the app log.
 */
class AmplitudeLogger(private val app: Application, private val prefs: UserPreferences) : AnalyticsLogger {

    override fun log(event: Any) {
        // AnalyticsEvent subclasses use their fixed name, e.g. ScreenTimeEvent gives screen_time;
        // any other object falls back to its class's simple name.
        val name = (event as? AnalyticsEvent)?.name ?: event.javaClass.simpleName
        AppLogger.info("[${app.packageName}] event $name for user ${prefs.getUserId()}: $event")
    }

    override fun signOut() {
        AppLogger.info("[${app.packageName}] analytics user signed out")
    }
}
