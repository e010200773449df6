/*
 * Runs as a WorkManager job that posts one local notification and reports success. On Android O
 * and later it first creates its channel, because a notification posted without one is not shown.
 * Tapping the notification opens MainActivity and dismisses it.
 */
package com.talroren.patient.domain.notification.job

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity

/** Runs when the program ends and shows the local push that tells the patient so. */
class FinishProgramJobWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        // Creating the channel again on each run is harmless: an existing channel keeps its
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, applicationContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Request code 0 with an explicit MainActivity intent. The intent can't be changed by
        // whoever fires it.
        val open = PendingIntent.getActivity(
            applicationContext, 0, Intent(applicationContext, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(applicationContext.getString(R.string.title_push_finish_program))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The fixed id means a second run replaces the earlier notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, notification)
        // Reported as success in every case, so WorkManager never retries this job.
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "finish_program"
        const val NOTIFICATION_ID = 2
    }
}
