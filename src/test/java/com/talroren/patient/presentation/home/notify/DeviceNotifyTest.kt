/*
 * Checks that the device notification sheet reads the tips' light and sound indicators and writes
 * switch changes back to them. The test signs in from onboarding, stores the simulated tips as the
 * user's device and connects the SDK. It then sets a known indicator state before opening the
 * sheet, so the sheet's first read has a defined value to show. Each switch click is confirmed by
 * polling tips.mode() for the expected bits under mask 0x18.
 */
package com.talroren.patient.presentation.home.notify

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.command.CommandQueueManager
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.networking.data.state.PhoneNotifier
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.util.view.PlateIndicatorView
import device.tips.SmartCrutchTips
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceNotifyTest {
    @get:Rule
    val app = AppWithServer()

    /**
     * tips.device is what the SDK stores and connects to, and mode() is polled for the indicator
     * bits.
     */
    private val tips = SmartCrutchTips("Smart Crutch Device 14", "C0:FF:EE:00:00:14")

    /** A fresh SDK and command queue, as in a new process. */
    @Before
    fun freshDeviceSdk() {
        CBMDeviceSDK.instance = CBMDeviceSDK().apply { application = app.app }
        CommandQueueManager.instanceManager = CommandQueueManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    @Test
    fun theIndicatorsAreReadFromTheTipsAndTheSwitchesReachThem() {
        val activity = app.launch().get()
        val nav = app.navController(activity)
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        runBlocking { app.signIn() }
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        CBMDeviceSDK.instance.run {
            // Data handling is started before the connect call. CONNECTED is awaited before any
            // indicator command is sent.
            startHandleData()
            connectToDevice(SmartDevice(tips.device))
        }
        app.waitFor { CBMDeviceSDK.instance.getDeviceState() == DeviceConnectionState.CONNECTED }
        CBMDeviceSDK.instance.setIndicators(light = true, sound = false) {}
        // Under mask 0x18, the test expects 0x08 with only light on, 0x18 with both on and 0x10
        // with only sound on.
        app.waitFor { tips.mode() and 0x18 == 0x08 }

        nav.navigate(R.id.deviceNotifyFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The sheet is a child fragment of the nav host. Waiting for its view as well keeps the
        // lookups below from running before the view exists.
        app.waitFor { host.childFragmentManager.fragments.lastOrNull() is DeviceNotifyBottomSheet && host.childFragmentManager.fragments.last().view != null }
        val sheet = host.childFragmentManager.fragments.last().requireView()
        val light = sheet.findViewById<PlateIndicatorView>(R.id.firstIndicator)
        val sound = sheet.findViewById<PlateIndicatorView>(R.id.secondIndicator)
        // Waits until the switches reflect the state set above and the sound switch accepts
        // clicks.
        app.waitFor { light.checked && !sound.checked && sound.findViewById<View>(R.id.switchView).isEnabled }

        sound.findViewById<View>(R.id.switchView).performClick()
        app.waitFor { tips.mode() and 0x18 == 0x18 }
        light.findViewById<View>(R.id.switchView).performClick()
        app.waitFor { tips.mode() and 0x18 == 0x10 }
        assertTrue(sound.checked && !light.checked)

        sheet.findViewById<View>(R.id.firstNotifier).performClick()
        // Clicking the first notifier row stores NONE as the phone notifier mode.
        assertEquals(PhoneNotifier.NONE, app.koin<UserPreferences>().getPhoneNotifierMode())
    }
}
