/*
 * Launches MainActivity against the server replacement and checks where start-up routing lands.
 * One test starts from a clean install. The other prepares a patient with a program on the server,
 * then stores an expired access token so a request during routing is refused, and records every
 * destination and every snackbar text while the activity is brought up one lifecycle step at a
 * time.
 */
package com.talroren.patient.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.UserPreferences
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aNewInstallLandsOnOnboarding() {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        // The page count is polled rather than asserted once, since the pager may be filled after
        // the destination has changed.
        app.waitFor { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerIntro).adapter?.count == 3 }
    }

    @Test
    fun anUnauthorizedAnswerDuringTheStartsRoutingEndsOnTheStartScreenWithItsMessage() {
        // Prepares the account through the app's use cases while the token is still valid: profile
        // with a weight, a two-week program, then a refresh of the stored patient info.
        runBlocking {
            val userId = app.signIn()
            app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
            app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        }
        // Overwrites the token only after preparation, so every request during routing goes out
        // with a token the server refuses.
        app.koin<UserPreferences>().setAccessToken("expired")
        // Only create() runs here, so the listeners below are attached before the rest of the
        // lifecycle starts routing.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val route = mutableListOf<Int>()
        app.navController(controller.get()).addOnDestinationChangedListener { _, destination, _ -> route += destination.id }
        val messages = mutableListOf<String>()
        // Each child added to the content view is searched for a snackbar text, catching a message
        // even if it is gone before the test looks.
        controller.get().findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { messages += it.text.toString() }
            }

            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        var routedAfterTheStartScreen = false
        // Every navigation state the view model emits records whether the start screen had already
        // been reached, so the last emission decides the flag.
        controller.get().viewModel.navigationState.observeForever { routedAfterTheStartScreen = R.id.startFragment in route }
        controller.start().postCreate(null).resume().visible()
        // Waits for both the start screen and the server's refusal message.
        app.waitFor { R.id.startFragment in route && "Could not validate credentials" in messages }
        val settled = System.currentTimeMillis() + 2_000
        // Two more seconds of looping give any late navigation the chance to happen before the
        // assertions.
        app.waitFor { System.currentTimeMillis() > settled }
        // The route is the failure message, so a failure shows the full list of destinations.
        assertFalse(route.toString(), R.id.homeHolderFragment in route)
        // a routing that ran into the 401 applies no root screen after it
        assertFalse(routedAfterTheStartScreen)
    }
}
