/*
 * Drives the app's Bluetooth screens end to end under Robolectric. AppWithServer supplies the app,
 * a test server and Koin lookups, and SmartCrutchTips objects advertise as tips and report what
 * was written to them. Each test starts on a fresh SDK singleton. It then either connects through
 * the SDK directly or walks the screens with open and click. Finally it waits on navigation,
 * views, preferences or server records. Waits on delays posted to the main thread go through
 * waitWithClock, because those delays only run when the main looper's clock is advanced.
 */
package com.talroren.patient.presentation.ble_flow

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.asBoardData
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import device.tips.SmartCrutchTips
import com.talroren.patient.domain.service.SmartCrutchDFUService
import kotlinx.coroutines.runBlocking
import no.nordicsemi.android.dfu.DfuBaseService
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleFlowTest {
    @get:Rule
    val app = AppWithServer()

    /** Launches as a new install (home is not in the build), then signs in when asked and opens the screen. */
    private fun open(destination: Int, signIn: Boolean = false): MainActivity {
        // Navigating only once onboarding is the current destination means sign-in and the
        // requested navigation both happen after the start screen has settled.
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        // The id is kept in the field so tests can match it against the patient_id the server
        // stores for the device.
        if (signIn) userId = signInWithProgram()
        app.navController(activity).navigate(destination)
        app.waitFor { app.navController(activity).currentDestination?.id == destination }
        return activity
    }

    /** The app's clicks drop taps within 500 ms of the last one; the emulated clock starts near zero. */
    private fun MainActivity.click(id: Int, row: Int? = null) {
        // Advancing the emulated clock by a full second before every click keeps back-to-back
        // clicks from being dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With a row, this takes the RecyclerView's laid-out child at that index, not an adapter
        // position; a ProgressButton gets the click on its inner button rather than the wrapper.
        findViewById<View>(id).let { if (row == null) it else (it as RecyclerView).getChildAt(row) }
            .let { if (it is com.talroren.patient.presentation.util.view.ProgressButton) it.button else it }.performClick()
    }

    /** Like app.waitFor, with the main looper's clock running, for the screens' delays on the main thread. */
    private fun waitWithClock(condition: () -> Boolean) = app.waitFor {
        // Each poll moves the main clock 50 ms, so a 2-second screen delay elapses after about 40
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun MainActivity.shows(text: String): Boolean {
        // A TextView matches only on exact text and when isShown, which also needs every ancestor
        // to be visible; a ViewGroup matches when any descendant does.
        fun View.has(): Boolean = (this is TextView && this.text.toString() == text && isShown) ||
            (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return window.decorView.has()
    }

    private fun MainActivity.listedNames(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvDevices)
        // Only laid-out rows are read, so rows scrolled out of view are missing, and rows without
        // a tvTitle are skipped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    /** The SDK is a process-wide singleton: each test gets one on its own Bluetooth adapter, as a new process would. */
    @Before
    fun freshSdk() {
        CBMDeviceSDK.instance = CBMDeviceSDK().apply { application = app.app }
    }

    @After
    fun leaveAFreshSdk() {
        // The connection is dropped before the instance is replaced, so a connection made in one
        // test cannot reach the next; freshSdk then gives the new instance its application.
        CBMDeviceSDK.instance.dropConnection("test over")
        CBMDeviceSDK.instance = CBMDeviceSDK()
    }

    /**
     * Tests compare this name with the listed titles and this address with the stored device and
     * the DFU targets.
     */
    private val tips = SmartCrutchTips("Smart Crutch Device 12", "C0:FF:EE:00:00:12")

    private var userId = 0L

    /**
     * Runs blocking because the use cases suspend. The weight of 70 matches asBoardData(70f) in
     * the connection test. The program is one stable stage of 2 weeks held at 30. The user is
     * fetched again after the updates.
     */
    private fun signInWithProgram(): Long = runBlocking {
        val userId = app.signIn()
        app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
        app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        userId
    }

    @Test
    fun grantedLocationTurnsBluetoothOnAndListsTheTips() {
        val activity = open(R.id.permissionLocationFragment)
        // Permission is granted after the screen opens, so the Allow tap is what leads on to the
        // find screen.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        activity.click(R.id.btnAllow)
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.findConnectDeviceFragment }
        // Nothing in this test enables the adapter, so this shows the permission flow turned
        // Bluetooth on.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)

        tips.advertise()
        app.waitFor { activity.listedNames() == listOf("Smart Crutch Device 12") }
    }

    @Test
    fun theChosenTipsAreConnectedGivenTheProgramAndRegistered() {
        // The adapter is on before the find screen opens, so scanning can start without the
        // permission screen.
        BluetoothAdapter.getDefaultAdapter().enable()
        val activity = open(R.id.findConnectDeviceFragment, signIn = true)
        tips.advertise()
        app.waitFor { activity.listedNames().isNotEmpty() }

        activity.click(R.id.rvDevices, row = 0)
        app.waitFor { activity.findViewById<View>(R.id.btnConnect).visibility == View.VISIBLE }
        activity.click(R.id.btnConnect)
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.deviceConnectFragment }
        // The connect screen appears and then hands back to the find screen; the return marks the
        // end of the writes and the registration.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.findConnectDeviceFragment }

        // Builds the limits the app should have sent from the server's program and the 70 kg
        // weight, then compares them byte for byte with what the tips received.
        val program = runBlocking { app.koin<ProgramUseCase>().fetchProgram() }!!.asBoardData(70f)
        assertArrayEquals(program.topLoadBytes(), tips.topLimits())
        assertArrayEquals(program.bottomLoadBytes(), tips.bottomLimits())
        // Both sides go through toString, so the test holds whatever number type the server record
        // uses for patient_id.
        assertEquals(userId.toString(), app.server.steps.device(tips.device.address)?.get("patient_id").toString())
        assertEquals(DeviceConnectionState.CONNECTED, CBMDeviceSDK.instance.getDeviceState())
        assertEquals(tips.device.address, app.koin<UserPreferences>().getUserSmartDevice()?.address)
    }

    @Test
    fun thePairedDeviceScreenDisconnectsAndForgetsTheTips() {
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BluetoothAdapter.getDefaultAdapter().enable()
        val sdk = CBMDeviceSDK.instance
        // Connecting through the SDK and storing the device before the screen opens makes the
        // pair-state screen start with a connected device; idle runs the connection's posted
        // callbacks.
        sdk.startHandleData()
        sdk.connectToDevice(SmartDevice(tips.device))
        shadowOf(Looper.getMainLooper()).idle()
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))

        val activity = open(R.id.devicePairStateFragment)
        val current = activity.findViewById<TextView>(R.id.tvCurrentDevice)
        assertEquals("Smart Crutch Device 12", current.text.toString())

        activity.click(R.id.btnDisconnectDevice)
        // The label changes only after main-thread delays, so the clock must run while waiting.
        waitWithClock { current.text.toString() == activity.getString(R.string.label_device_no_connected) }
        assertNull(app.koin<UserPreferences>().getUserSmartDevice())
        assertEquals(DeviceConnectionState.DISCONNECTED, sdk.getDeviceState())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnDisconnectDevice).visibility)
        // After it is forgotten, the same tips show up again as a device to find.
        app.waitFor { activity.listedNames() == listOf("Smart Crutch Device 12") }
    }

    @Test
    fun withNoTipsInRangeTheEmptyStateShowsAfterTwentySeconds() {
        BluetoothAdapter.getDefaultAdapter().enable()
        val activity = open(R.id.findConnectDeviceFragment)
        // Sleeps the twenty seconds in real time; the wait after it does not advance the looper
        // clock, so the empty state here follows real elapsed time.
        Thread.sleep(20_000)
        app.waitFor { activity.findViewById<View>(R.id.tvEmpty)?.isShown == true }
        assertTrue(activity.listedNames().isEmpty())
    }

    @Test
    fun theFirmwareUpdateFetchesTheFirmwareAndSwitchesTheRightTipToDfuMode() {
        val firmware = byteArrayOf(0x50, 0x4B, 3, 4, 17)
        // The server offers this firmware for the right tip under version 1700.
        app.server.steps.publishFirmware("right", 1700, firmware)
        BluetoothAdapter.getDefaultAdapter().enable()
        val sdk = CBMDeviceSDK.instance
        sdk.startHandleData()
        sdk.connectToDevice(SmartDevice(tips.device))
        shadowOf(Looper.getMainLooper()).idle()
        // Opening onboarding only signs in; the device is then stored and the DFU screen opened
        // directly.
        val activity = open(R.id.onBoardingFragment, signIn = true)
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        app.navController(activity).navigate(R.id.setupDfuFragment)
        // In DFU mode the right tip advertises under the next address, the left one with the same serial.
        val rightInDfu = SmartCrutchTips("CBM_DFU_12", "C0:FF:EE:00:00:13")
        val leftInDfu = SmartCrutchTips("CBM_DFU_L_12", "C0:FF:EE:00:00:21")

        var started: Intent? = null
        // Both DFU tips advertise on each poll until a service start is recorded;
        // nextStartedService hands each start over once, so the intent is kept in started.
        waitWithClock {
            rightInDfu.advertise()
            leftInDfu.advertise()
            started = shadowOf(app.app).nextStartedService
            started != null
        }

        assertEquals(SmartCrutchDFUService::class.java.name, started!!.component!!.className)
        // The tips hold this mode value once the switch command has reached them; the next test
        // waits on the same value.
        assertEquals(0x43, tips.mode())
        // DFU targets the right tip's DFU address, not the left one's.
        assertEquals(rightInDfu.device.address, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        val file = started!!.getParcelableExtra<Uri>(DfuBaseService.EXTRA_FILE_URI)!!
        // The intent's file URI must hold exactly the published bytes, so the firmware was
        // downloaded and stored unchanged.
        assertArrayEquals(firmware, File(file.path!!).readBytes())
        waitWithClock { activity.findViewById<TextView>(R.id.tvStatus).text == activity.getString(R.string.label_dfu_progress_switch_dfu) }
    }

    @Test
    fun whenTheRightTipNeverShowsInDfuModeTheUpdateFailsAfterTwentySeconds() {
        app.server.steps.publishFirmware("right", 1700, byteArrayOf(0x50, 0x4B, 3, 4, 17))
        BluetoothAdapter.getDefaultAdapter().enable()
        CBMDeviceSDK.instance.run { startHandleData(); connectToDevice(SmartDevice(tips.device)) }
        shadowOf(Looper.getMainLooper()).idle()
        val activity = open(R.id.onBoardingFragment, signIn = true)
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        app.navController(activity).navigate(R.id.setupDfuFragment)
        // Waits until the switch command reaches the tips; nothing advertises in DFU mode
        // afterwards.
        waitWithClock { tips.mode() == 0x43 }

        // After twenty real seconds without the right tip in DFU mode, the update gives up,
        // returns to onboarding and the stored device is cleared.
        Thread.sleep(20_000)
        waitWithClock { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        assertNull(app.koin<UserPreferences>().getUserSmartDevice())
    }

    @Test
    fun withoutFirmwareOnTheServerTheUpdateFailsForgetsTheTipsAndGoesBack() {
        BluetoothAdapter.getDefaultAdapter().enable()
        CBMDeviceSDK.instance.run { startHandleData(); connectToDevice(SmartDevice(tips.device)) }
        val activity = open(R.id.onBoardingFragment, signIn = true)
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        app.navController(activity).navigate(R.id.setupDfuFragment)

        // No firmware is published in this test, so the update fails on its own, returns to
        // onboarding, clears the stored device and disconnects.
        waitWithClock { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        assertNull(app.koin<UserPreferences>().getUserSmartDevice())
        assertEquals(DeviceConnectionState.DISCONNECTED, CBMDeviceSDK.instance.getDeviceState())
    }

    @Test
    fun deniedLocationShowsWhyTheTipsCantBeFound() {
        val activity = open(R.id.permissionLocationFragment)
        activity.click(R.id.btnAllow)
        // Robolectric records the permission request; answering it by hand with DENIED runs the
        // fragment's refusal path.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        waitWithClock { activity.shows(activity.getString(R.string.message_cant_use_without_location)) }
        // After the refusal, the screen stays put and shows the explanation.
        assertEquals(R.id.permissionLocationFragment, app.navController(activity).currentDestination?.id)
    }
}
