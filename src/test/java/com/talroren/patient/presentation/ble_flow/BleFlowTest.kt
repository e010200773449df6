package com.talroren.patient.presentation.ble_flow

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import device.tips.SmartCrutchTips
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleFlowTest {
    @get:Rule
    val app = AppWithServer()

    private fun open(destination: Int): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        app.navController(activity).navigate(destination)
        app.waitFor { app.navController(activity).currentDestination?.id == destination }
        return activity
    }

    /** The app's clicks drop taps within 500 ms of the last one; the emulated clock starts near zero. */
    private fun MainActivity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    private fun MainActivity.listedNames(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvDevices)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    @Test
    fun grantedLocationTurnsBluetoothOnAndListsTheTips() {
        val activity = open(R.id.permissionLocationFragment)
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        activity.click(R.id.btnAllow)
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.findConnectDeviceFragment }
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)

        SmartCrutchTips("Smart Crutch Device 12", "C0:FF:EE:00:00:12").advertise()
        app.waitFor { activity.listedNames() == listOf("Smart Crutch Device 12") }
    }
}
