package com.talroren.patient.presentation

import app.main.navigation.NavigationTarget
import app.repository.UserPreferences
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aNewInstallLandsOnOnboarding() {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        app.waitFor { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerIntro).adapter?.count == 3 }
    }

    @Test
    fun aSignedInPatientWithAProgramIsRoutedHome() {
        runBlocking {
            val userId = app.signIn()
            app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
            app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        }
        val viewModel = MainViewModel(app.koin(), app.koin(), app.koin(), app.koin(), app.koin())
        viewModel.handleDynamicLink(null)
        app.waitFor { viewModel.navigationState.value != null }
        assertEquals(NavigationTarget.HomeTarget, viewModel.navigationState.value!!.target)
    }

    @Test
    fun anUnauthorizedAnswerReturnsToTheStartScreen() {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val userId = runBlocking { app.signIn() }
        app.koin<UserPreferences>().setAccessToken("expired")
        runBlocking { app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId) }
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.startFragment }
    }
}
