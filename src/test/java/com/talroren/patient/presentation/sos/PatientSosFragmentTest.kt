/*
 * Exercises the SOS report screen. openSos signs in after onboarding, gives the account a doctor
 * on the test server, opens the screen and moves the clock past its tap guard. The first test
 * picks edema, answers yes to temperature, and sets 38.2 in the temperature sheet's two pickers.
 * It then types a description, sends, and checks each field of the single report the server
 * stored. The second test shows that a 151-character description disables sending and that nothing
 * reaches the server.
 */
package com.talroren.patient.presentation.sos

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.shawnlin.numberpicker.NumberPicker
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PatientSosFragmentTest {
    @get:Rule
    val app = AppWithServer()

    private fun openSos(): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val userId = runBlocking { app.signIn() }
        // The doctor is needed twice: the send button's label names them, and the report carries
        // their id.
        app.server.accounts[userId]!!.doctorId = app.server.accounts.addDoctor("Taras", "Shevchenko", "+380670000000").id
        app.navController(activity).navigate(R.id.patientSosFragment)
        app.waitFor { activity.findViewById<View>(R.id.etDescriptions)?.isShown == true }
        // The screen's clicks drop taps within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * Each toggle id is a container holding its own btnToggle, so the inner view is the one
     * clicked.
     */
    private fun tapToggle(activity: MainActivity, id: Int) =
        activity.findViewById<View>(id).findViewById<View>(R.id.btnToggle).performClick()

    @Test
    fun anSosWithPainAndTemperatureReachesTheServer() {
        val activity = openSos()
        // The label shows the doctor's last name only once the screen has loaded the assigned
        // doctor.
        app.waitFor { activity.findViewById<ProgressButton>(R.id.btnSend).getText().toString() == "Send to doctor Shevchenko" }
        tapToggle(activity, R.id.toggleEdema)
        tapToggle(activity, R.id.toggleTempYes)
        activity.findViewById<View>(R.id.etTempValue).performClick()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.changeTemperatureBottomSheet }
        // The sheet is a navigation destination, so its fragment is the last one in the nav host's
        // child fragment manager. The test waits until that fragment has a view.
        app.waitFor { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().view != null }
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()
        // Waits for the sheet's starting value of 37 before changing it, so the sheet's own setup
        // cannot overwrite the new values.
        app.waitFor { sheet.findViewById<NumberPicker>(R.id.mainNumberPicker).value == 37 }
        sheet.findViewById<NumberPicker>(R.id.mainNumberPicker).value = 38
        // The main picker gives the whole degrees and the dot picker the tenth: 38 and 2 make
        // 38.2.
        sheet.findViewById<NumberPicker>(R.id.dotNumberPicker).value = 2
        sheet.findViewById<View>(R.id.btnSave).performClick()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.patientSosFragment }
        // startsWith allows for extra text after the number in the field.
        app.waitFor { activity.findViewById<TextView>(R.id.etTempValue).text.startsWith("38.2") }

        activity.findViewById<EditText>(R.id.etDescriptions).setText("The knee is swollen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<ProgressButton>(R.id.btnSend).button.performClick()
        app.waitFor { app.server.accounts.sosReports.isNotEmpty() }
        val report = app.server.accounts.sosReports.single()
        assertEquals(app.server.accounts.doctorByPhone("+380670000000")!!.id, report["doctor_id"])
        assertEquals("edema", report["pain_type"])
        // The test never sets a pain level, so 5 is the value the screen sends untouched.
        assertEquals(5, report["pain_level"])
        // The report value must be a Float. A Double 38.2 would not equal 38.2f.
        assertEquals(38.2f, report["temperature"])
        assertEquals("The knee is swollen", report["description"])
    }

    @Test
    fun aDescriptionOverThe150CharactersIsNotSent() {
        val activity = openSos()
        // 151 characters is one more than the limit this test's name gives.
        activity.findViewById<EditText>(R.id.etDescriptions).setText("a".repeat(151))
        tapToggle(activity, R.id.toggleEdema)
        val send = activity.findViewById<ProgressButton>(R.id.btnSend)
        assertEquals(false, send.button.isEnabled)
        // performClick calls the listener even on a disabled view. The empty report list, after
        // the clock runs on, therefore also shows that the click path itself sends nothing.
        send.button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(app.server.accounts.sosReports.isEmpty())
        assertEquals(R.id.patientSosFragment, app.navController(activity).currentDestination?.id)
    }
}
