/*
 * Looks up the application's WorkManager through WorkManager.getInstance(app) every time
 * workManager is read.
 */
package shared.patient.app.domain.notification.push

import android.app.Application
import androidx.work.WorkManager

/** Schedules the app's local pushes as WorkManager jobs. */
class PushJobManager(private val app: Application) {
    val workManager: WorkManager get() = WorkManager.getInstance(app)
}
