package com.talroren.patient.presentation.home

import android.widget.TextView
import app.repository.UserPreferences
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import device.tips.SmartCrutchTips
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppWithServer()

    private val tips = SmartCrutchTips("Smart Crutch Device 12", "C0:FF:EE:00:00:12")

    /** A signed-in patient of 70 kg with a 2-week program at 30% load, paired with the tips. */
    private fun patientWithProgram(): Long = runBlocking {
        val userId = app.signIn()
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
        app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        userId
    }

    private fun home(): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        return activity
    }

    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun aPatientWithAProgramLandsOnHomeWithTheDayAndTodaysLoad() {
        patientWithProgram()
        val activity = home()
        app.waitFor { activity.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Day 1/14" }
        assertEquals("Today's load: 30%", activity.text(R.id.tvTodayLoad))
    }
}
