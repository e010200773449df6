/*
 * Runs the Nordic library's firmware update as a service and changes only which activity its
 * progress notification starts.
 */
package com.talroren.patient.domain.service

import android.app.Activity
import com.talroren.patient.presentation.helper.DfuNotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

/** Nordic's DFU service for the tips; its notification opens the app. */
class SmartCrutchDFUService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = DfuNotificationActivity::class.java
}
