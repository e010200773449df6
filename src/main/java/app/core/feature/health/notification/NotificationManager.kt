/*
 * Builds the ongoing notification for the health device service, creating its channel first on
 * Android 8 and later.
 */
package app.core.feature.health.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talroren.patient.R
import com.talroren.patient.domain.service.HealthDeviceService

/**
 * Builds the notification the health service runs under, with the action that stops it.
 */
class NotificationManager(private val app: Application) {

    fun healthServiceNotification(): Notification {
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        // Channels exist only from Android 8; creating one again with the same ID keeps a single
        // channel, so each call leaves just one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_LOW)
            )
        }
        val stopIntent = Intent(app, HealthDeviceService::class.java).setAction("com.talroren.patient.service.ActionStopService")
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later; with request
        // code 0 and the same intent, a repeat call gets the same pending intent back.
        val stop = PendingIntent.getService(app, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        // Ongoing, so the user cannot swipe it away; the stop action is the way to end it from the
        // shade.
        return NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(app.getString(R.string.app_name))
            .setContentText(app.getString(R.string.notification_health_service))
            .setOngoing(true)
            .addAction(0, app.getString(R.string.notification_stop_service), stop)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "health_device_service"
        const val HEALTH_SERVICE_ID = 1
    }
}
