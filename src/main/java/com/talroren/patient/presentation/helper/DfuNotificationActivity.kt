/*
 * Passes a DFU notification tap through to the app. It opens MainActivity with the tap's extras
 * only when it is the root of its task, then closes itself.
 */
package com.talroren.patient.presentation.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talroren.patient.presentation.MainActivity
import timber.log.Timber

class DfuNotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Start notification by dfu click")
        if (isTaskRoot) {
            val launchIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@DfuNotificationActivity.intent.extras?.let {
                    putExtras(it)
                }
            }
            startActivity(launchIntent)
        }
        // Runs on both paths, so this activity never stays on screen.
        finish()
    }
}
