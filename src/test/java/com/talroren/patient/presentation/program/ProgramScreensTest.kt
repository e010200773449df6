/*
 * Exercises program screens against the test server: sharing the program by phone, answering a
 * held program invite and creating a new program. patientWithProgram seeds a patient through the
 * app's use cases, and patientWithInvite adds a second program that the server holds. open and
 * invite launch MainActivity and reach the screen; tap sends clicks past the app's double-tap
 * guard, and on waits for a destination. Each test ends by checking the server's account and
 * program records and the stored program.
 */
package com.talroren.patient.presentation.program

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import app.repository.UserPreferences
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sharing the program with a doctor, creating a new program and the program invite. */
@RunWith(RobolectricTestRunner::class)
class ProgramScreensTest {
    @get:Rule
    val app = AppWithServer()

    /** A signed-in patient of 70 kg with a 2-week program at 30% load; returns the user id. */
    private fun patientWithProgram(): Long = runBlocking {
        val userId = app.signIn()
        app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
        val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30))
        app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null))
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        userId
    }

    /** Launches the app (home for a patient with a program) and opens the destination. */
    private fun open(destination: Int): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        // Navigation runs on the UI thread, and the wait then confirms the destination was
        // reached.
        activity.runOnUiThread { app.navController(activity).navigate(destination) }
        app.waitFor { app.navController(activity).currentDestination?.id == destination }
        return activity
    }

    /** A tap, a second after the last one (the app's buttons ignore double taps). */
    private fun MainActivity.tap(id: Int) {
        // Idles a second so the click clears the double-tap guard. A ProgressButton's click goes
        // to its inner button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = findViewById<View>(id)
        (if (view is ProgressButton) view.button else view).performClick()
    }

    private fun MainActivity.on(id: Int) = app.waitFor { app.navController(this).currentDestination?.id == id }

    @Test
    fun sharingToADoctorsPhoneSendsTheProgramAndGoesBack() {
        val userId = patientWithProgram()
        val doctor = app.server.accounts.addDoctor("Ivan", "Lysenko", "+380671112233")
        val activity = open(R.id.shareProgramFragment)
        // The phone matches the doctor added above, so the share finds that doctor.
        activity.findViewById<EditText>(R.id.etPhone).setText("+380671112233")
        activity.tap(R.id.btnShare)
        activity.on(R.id.homeHolderFragment)
        val program = app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!
        // The program records the phone it was shared with, and the patient is linked to that
        // doctor.
        assertEquals(listOf("+380671112233"), program.sharedWith)
        assertEquals(doctor.id, app.server.accounts[userId]!!.doctorId)
    }

    @Test
    fun sharingToAPhoneNoDoctorHasShowsThePhoneError() {
        patientWithProgram()
        val activity = open(R.id.shareProgramFragment)
        activity.findViewById<EditText>(R.id.etPhone).setText("+380679998877")
        activity.tap(R.id.btnShare)
        // No doctor has this phone, so the error shows, the screen stays and the program's share
        // list stays empty.
        app.waitFor { activity.findViewById<View>(R.id.tvPhoneError).visibility == View.VISIBLE }
        assertEquals(R.id.shareProgramFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!.sharedWith.isEmpty())
    }

    /** A patient with a program and a second one on hold, as a doctor proposes it; returns the held program's id. */
    private fun patientWithInvite(): Long = runBlocking {
        val userId = patientWithProgram()
        val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 3, startPressure = 20, endPressure = 20))
        // The patient already has a current program, so the server holds this second one;
        // holdProgram!! fails if it did not.
        app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null))
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        // signed in as the code screen leaves a patient
        app.koin<UserPreferences>().setLoggedState(LoggedState.LOGGED)
        app.server.accounts[userId]!!.holdProgram!!
    }

    private fun invite(): MainActivity {
        val activity = app.launch().get()
        // The launch itself is expected to land on the invite screen.
        activity.on(R.id.inviteProgramFragment)
        // The 3 weeks come from the held program's single stage, which sets it apart from the
        // current 2-week program.
        app.waitFor { activity.findViewById<TextView>(R.id.tvDuration).text.toString() == "Program length: 3 weeks" }
        return activity
    }

    @Test
    fun anAcceptedInviteBecomesTheCurrentProgramAndLeadsHome() {
        val held = patientWithInvite()
        val activity = invite()
        // Accepting makes the held program current and clears the hold.
        activity.tap(R.id.btnApplyProgram)
        activity.on(R.id.homeHolderFragment)
        val patient = app.server.accounts[app.koin<UserPreferences>().getUserId()]!!
        assertEquals(held, patient.currentProgram)
        assertNull(patient.holdProgram)
    }

    @Test
    fun aRejectedInviteIsConfirmedThenCanceledOnTheServer() {
        val held = patientWithInvite()
        val activity = invite()
        activity.tap(R.id.btnReject)
        app.waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.on(R.id.homeHolderFragment)
        val patient = app.server.accounts[app.koin<UserPreferences>().getUserId()]!!
        assertNull(patient.holdProgram)
        // The held program stays on the server with status canceled, and the patient keeps a
        // different current program.
        assertEquals("canceled", app.server.programs[held]!!.status)
        assertNotEquals(held, patient.currentProgram)
    }

    @Test
    fun aNewProgramBuiltAndSentBecomesTheCurrentOne() {
        val userId = patientWithProgram()
        val first = app.server.accounts[userId]!!.currentProgram
        val activity = open(R.id.createProgramHolderFragment)
        // Next is tapped only once its inner button is enabled.
        app.waitFor { activity.findViewById<ProgressButton>(R.id.btnNext).button.isEnabled }
        activity.tap(R.id.btnNext)
        activity.on(R.id.homeHolderFragment)
        val current = app.server.programs[app.server.accounts[userId]!!.currentProgram!!]!!
        // The sent program replaces the first one: it has a new id and priority current, and the
        // same id is stored in preferences.
        assertNotEquals(first, current.id)
        assertEquals("current", current.priority)
        assertEquals(current.id, app.koin<UserPreferences>().getUserRehProgram()!!.id)
    }
}
