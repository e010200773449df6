/*
 * Signs in with a weight of 70, opens the weight sheet and checks that the field shows 70 while
 * save is disabled. It then types "7.5.", which the field reduces to "75", moves the clock past
 * the tap guard and saves. Finally it waits until the server has weight "75" and the app has gone
 * to the home holder.
 */
package com.talroren.patient.presentation.weight

import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserWeightBottomSheetTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aNewWeightFromTheSheetIsSavedOnTheServer() {
        val activity = app.launch().get()
        val nav = app.navController(activity)
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        val userId = runBlocking {
            app.signIn().also { app.koin<PatientUseCase>().updatePatient(it, mapOf("weight" to "70")) }
        }
        nav.navigate(R.id.userWeightBottomSheet)
        // The sheet is a navigation destination, so it lives in the nav host's child fragment
        // manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The safe cast keeps waiting until the last fragment is the weight sheet itself, not the
        // screen beneath it.
        app.waitFor { (host.childFragmentManager.fragments.lastOrNull() as? UserWeightBottomSheet)?.view != null }
        val sheet = host.childFragmentManager.fragments.last().requireView()
        val weight = sheet.findViewById<EditText>(R.id.editText)
        val save = sheet.findViewById<ProgressButton>(R.id.progressButton)
        app.waitFor { weight.text.toString() == "70" }
        // Save stays disabled while the field holds the stored weight.
        assertFalse(save.button.isEnabled)

        weight.setText("7.5.")
        // The field keeps only digits, so "7.5." becomes "75".
        assertEquals("75", weight.text.toString())
        // The clock starts at 100 ms, so 600 ms more brings it to 700 ms, past the 500 ms tap
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        save.button.performClick()
        // Both conditions are polled together: the new weight is stored and the sheet has sent the
        // patient home.
        app.waitFor { app.server.accounts[userId]!!.profile["weight"] == "75" && nav.currentDestination?.id == R.id.homeHolderFragment }
    }
}
