/*
 * Runs CBMDeviceSDK against a SmartCrutchTips device under Robolectric. Each test makes the SDK
 * the shared instance and connects through startHandleData and connectToDevice. It then drives the
 * tips: advertising, sending steps and battery, holding written limits and mode, and dropping the
 * link. Work is run by idling the main looper before every assertion. Flow collectors live in a
 * main-dispatcher scope that is cancelled after each test.
 */
package com.talroren.devicesdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.DaySetup
import com.talroren.devicesdk.model.PartBattery
import com.talroren.devicesdk.model.ProgramSetup
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.model.Step
import com.talroren.devicesdk.model.util.BatteryDirection
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.devicesdk.state.PairState
import device.tips.SmartCrutchTips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK against the crutch tips stand-in (stubs/test/device/tips). */
@RunWith(RobolectricTestRunner::class)
class CBMDeviceSDKTest {
    private val sdk = CBMDeviceSDK()
    private val tips = SmartCrutchTips("Smart Crutch Device 12", "C0:FF:EE:00:00:12")
    /**
     * The main dispatcher makes these collectors run whenever the main looper is idled, alongside
     * the SDK's own callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    @Before
    fun setUp() {
        sdk.application = ApplicationProvider.getApplicationContext<Application>()
        // The SDK needs the application before use, and instance makes this object the one that
        // CBMDeviceSDK.instance returns during the test.
        CBMDeviceSDK.instance = sdk
    }

    @After
    fun tearDown() {
        // the collectors leave the SDK's shared flows only once the main looper runs their cancellation
        scope.cancel()
        idle()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun connect() {
        // Data handling starts before connecting; idle() then runs the whole connect sequence.
        sdk.startHandleData()
        sdk.connectToDevice(SmartDevice(tips.device))
        idle()
    }

    @Test
    fun scanFindsTheTipsByName() {
        val found = sdk.startSearchDevices()
        SmartCrutchTips("Headphones", "C0:FF:EE:00:00:99").advertise()
        // A device with another name advertising leaves the result null.
        assertNull(found.value)

        tips.advertise()
        assertEquals(SmartDevice(tips.device), found.value)
    }

    @Test
    fun connectRunsTheConnectSequenceToConnected() {
        connect()

        assertEquals(DeviceConnectionState.CONNECTED, sdk.getDeviceState())
        assertEquals(PairState.Connected, sdk.getPairState())
        DeviceCharsAddress.run { listOf(stepWeightNotifier, stepLoggerNotifier, batteryNotifier, pinStatus) }
            .forEach { assertTrue(DeviceCharsAddress.nameOf(it), tips.isNotifying(it)) }
        // The tips clock must lie within five seconds of the current time in seconds.
        assertEquals(System.currentTimeMillis() / 1000.0, tips.clock().toDouble(), 5.0)
        assertEquals("cached mode bit set after reading the mode", 1, tips.mode())
    }

    @Test
    fun stepsBatteryAndFirmwareArrive() {
        connect()
        val steps = mutableListOf<Step?>()
        val batteries = mutableListOf<BatteryPackage?>()
        scope.launch { sdk.onStepHandleFlow().collect { steps += it } }
        scope.launch { sdk.onBatteryUpdateFlow().collect { batteries += it } }
        // Idling here lets both collectors start before the tips send anything.
        idle()

        tips.sendStep(1_700_000_000L, 30, 25)
        tips.sendBattery(80, 75)
        var firmware: Pair<Long, Boolean>? = null
        sdk.fetchFirmwareVersion { version, valid -> firmware = version to valid }
        idle()

        // The step values 30 and 25 arrive as 30f and 25f, with the last field false.
        assertEquals(listOf(Step(1_700_000_000L, 30f, 25f, false)), steps)
        // 80 arrives as the left part and 75 as the right.
        assertEquals(listOf(BatteryPackage(PartBattery(BatteryDirection.LEFT, 80), PartBattery(BatteryDirection.RIGHT, 75))), batteries)
        assertEquals(107L to true, firmware)
    }

    @Test
    fun writeProgramWritesTopAndBottomLimits() {
        connect()

        // writeProgram is a suspend function, so it runs in runBlocking. Each DaySetup's second
        // value goes to the top limits and its first value to the bottom limits, padded with zeros
        // to ten entries. DaySetup(10, 40) gives top 40 and bottom 10.
        runBlocking { sdk.writeProgram(ProgramSetup(listOf(DaySetup(10, 40), DaySetup(15, 55)))) }

        assertArrayEquals(byteArrayOf(40, 55, 0, 0, 0, 0, 0, 0, 0, 0), tips.topLimits())
        assertArrayEquals(byteArrayOf(10, 15, 0, 0, 0, 0, 0, 0, 0, 0), tips.bottomLimits())
    }

    @Test
    fun indicatorsRoundTripLightAndSound() {
        connect()
        val read = mutableListOf<Pair<Boolean, Boolean>>()

        // Each fetch follows its set and is idled before the next set, so the pairs are recorded
        // in order.
        sdk.setIndicators(light = true, sound = false) {}
        sdk.fetchIndicators { light, sound -> read += light to sound }
        idle()
        sdk.setIndicators(light = false, sound = true) {}
        sdk.fetchIndicators { light, sound -> read += light to sound }
        idle()

        assertEquals(listOf(true to false, false to true), read)
        assertEquals(0x10, tips.mode())
    }

    @Test
    fun lostConnectionIsReported() {
        connect()

        // The link is dropped from the device side with no SDK call; idling must be enough for the
        // SDK to report it.
        tips.dropLink()
        idle()

        assertEquals(DeviceConnectionState.DISCONNECTED, sdk.getDeviceState())
        assertTrue(sdk.getPairState().isDisconnected())
    }
}
