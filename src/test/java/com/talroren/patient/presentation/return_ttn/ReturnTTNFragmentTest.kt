/*
 * Drives the return-waybill screen end to end against the test server. openReturnScreen signs a
 * patient in, gives them a program and an order, caches the return information and navigates to
 * the screen. Each test then types or scans a waybill and checks three things: what the screen
 * shows, where navigation ends, and what the server recorded for the patient's current program.
 * The first test registers its waybill with the server before the screen opens; the second uses
 * one the server was never told of.
 */
package com.talroren.patient.presentation.return_ttn

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.scanner.BarcodeScannerFragment
import app.ui.empty.BarcodeScannerResultListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talroren.patient.presentation.util.view.ProgressButton

@RunWith(RobolectricTestRunner::class)
class ReturnTTNFragmentTest {
    @get:Rule
    val app = AppWithServer()

    /** Signs in a patient whose program rented crutch tips, and opens the return screen. */
    private fun openReturnScreen(): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        // The order is created before cachingReturnNozzleInfo is called. The department given in
        // it is what the first test expects to see in tvReceiverPoint.
        runBlocking {
            val userId = app.signIn()
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
            app.koin<OrderUseCase>().create(Order(city = "Kyiv", cityId = "city-kyiv", lastNameReceiver = "Koval", firstNameReceiver = "Olena",
                department = "Kyiv, warehouse 1", postBox = null, address = null, type = DeliveryType.DEPARTMENT, phone = "+380501234567", rentCrutchType = CrutchType.ARMREST))
            app.koin<OrderUseCase>().cachingReturnNozzleInfo()
        }
        app.navController(activity).navigate(R.id.returnTTNFragment)
        // Waiting until the field is shown keeps the test from typing before the fragment's view
        // exists.
        app.waitFor { activity.findViewById<View>(R.id.etEnterTTN)?.isShown == true }
        // The screen's clicks drop taps within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * The program id is read through the stored user id. The !! makes the test fail if no user is
     * stored or the account has no current program.
     */
    private fun programId() = app.server.accounts[app.koin<app.repository.UserPreferences>().getUserId()]!!.currentProgram!!

    @Test
    fun aTypedWaybillIsSentAndAWrongLengthRefused() {
        // The server learns this waybill before the screen opens, so submitting it can succeed.
        app.server.orders.parcelSent("20450000000001")
        val activity = openReturnScreen()
        assertEquals("Kyiv, warehouse 1", activity.findViewById<TextView>(R.id.tvReceiverPoint).text.toString())
        val field = activity.findViewById<EditText>(R.id.etEnterTTN)
        val done = activity.findViewById<ProgressButton>(R.id.progressButton)

        // Ten digits leave the button disabled and fourteen enable it; lengths in between are not
        // checked here.
        field.setText("2045000000")
        assertFalse(done.isEnabled)
        field.setText("20450000000001")
        assertTrue(done.isEnabled)
        done.button.performClick()
        // A successful submit leaves the screen for home, and the server then holds the waybill
        // against the patient's program.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        assertEquals("20450000000001", app.server.orders.waybillFor(programId()))
    }

    @Test
    fun aWaybillTheServerDoesNotKnowShowsItsError() {
        val activity = openReturnScreen()
        // These eleven digits were never registered on the server. The error shows, the screen
        // stays and nothing is stored.
        activity.findViewById<EditText>(R.id.etEnterTTN).setText("20450000000")
        activity.findViewById<ProgressButton>(R.id.progressButton).button.performClick()
        app.waitFor { activity.findViewById<View>(R.id.tvTTNError).visibility == View.VISIBLE }
        assertEquals(R.id.returnTTNFragment, app.navController(activity).currentDestination?.id)
        assertEquals(null, app.server.orders.waybillFor(programId()))
    }

    @Test
    fun aScannedCodeArrivesInTheWaybillField() {
        val activity = openReturnScreen()
        // Camera permission is granted before the scan icon is tapped, so the scanner is reached
        // without a permission request.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.ivScan).performClick()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.barcodeScannerFragment }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // The scanner lives in the nav host's child fragment manager. Waiting until it is resumed
        // lets single() find exactly one.
        app.waitFor { host.childFragmentManager.fragments.any { it is BarcodeScannerFragment && it.isResumed } }
        val scanner = host.childFragmentManager.fragments.filterIsInstance<BarcodeScannerFragment>().single()

        // The camera is a device: the code it reads is handed to the scanner's own result handler.
        BarcodeScannerResultListener(scanner).handleResult(Result("00020450000000001", null, null, BarcodeFormat.CODE_128))
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.returnTTNFragment }
        // The scanned value has three leading zeros that the field is expected not to keep:
        // 00020450000000001 arrives as 20450000000001.
        app.waitFor { activity.findViewById<EditText>(R.id.etEnterTTN).text.toString() == "20450000000001" }
    }
}
