/*
 * Ties a service's foreground state to its lifecycle. CREATED starts it in the foreground under
 * the health notification id. DESTROYED stops the foreground and removes that notification.
 */
package com.talroren.patient.domain.service

import android.app.Service
import app.core.feature.health.notification.NotificationManager

/**
 * Puts the service in the foreground under its notification when it is created, and takes it
 * out when it is destroyed.
 */
class ServiceStatusHelper(private val service: Service, private val notificationManager: NotificationManager) {

    enum class Status { CREATED, DESTROYED }

    fun setStatus(status: Status) {
        when (status) {
            Status.CREATED -> service.startForeground(
                NotificationManager.HEALTH_SERVICE_ID, notificationManager.healthServiceNotification()
            )
            // STOP_FOREGROUND_REMOVE also dismisses the notification that CREATED posted.
            Status.DESTROYED -> service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
    }
}
