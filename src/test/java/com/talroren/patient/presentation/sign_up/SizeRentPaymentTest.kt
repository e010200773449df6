package com.talroren.patient.presentation.sign_up

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment
import com.talroren.patient.presentation.sign_up.rent.RentNeckFragment
import android.widget.TextView
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The size, rent and payment pages of sign-up: nothing in the pager opens them, so each is shown on its own in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SizeRentPaymentTest {
    @get:Rule
    val app = AppWithServer()

    private var userId = 0L

    private fun <F : Fragment> show(page: F, weeks: Int = 0): Pair<MainActivity, F> {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking { app.signIn() }
        if (weeks > 0) runBlocking {
            val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = weeks, startPressure = 30, endPressure = 30))
            app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null, programStartDate = Date()))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    @Test
    fun sizeIsSavedOnTheServerAndAHeightOutOfRangeIsRefused() {
        val (activity, page) = show(PatientSizeFragment(0))
        val view = page.requireView()
        view.findViewById<EditText>(R.id.etHeight).setText("300")
        view.findViewById<EditText>(R.id.etWeight).setText("80")
        page.refresh()
        app.waitFor { view.findViewById<View>(R.id.tvHeightError).visibility == View.VISIBLE }
        assertNull(app.server.accounts[userId]!!.profile["height"])

        view.findViewById<EditText>(R.id.etHeight).setText("180")
        page.refresh()
        app.waitFor { app.server.accounts[userId]!!.profile["height"] != null }
        assertEquals(180f, app.server.accounts[userId]!!.profile["height"].toString().toFloat())
        assertEquals(80f, app.server.accounts[userId]!!.profile["weight"].toString().toFloat())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvHeightError).visibility)
    }

    @Test
    fun theRentPageShowsTheWeeksAndThePricesOfTheServer() {
        val (_, page) = show(RentNeckFragment(), weeks = 3)
        val view = page.requireView()
        app.waitFor { view.findViewById<TextView>(R.id.tvWeeks).text.isNotEmpty() }
        assertEquals("3 weeks of rehabilitation", view.findViewById<TextView>(R.id.tvWeeks).text.toString())
        // 100 a week from the price config; the crutch rent of 150 for the program is 50 a week.
        assertEquals("100 Hryvnia a week", view.findViewById<TextView>(R.id.tvCostRehabilitation).text.toString())
        assertEquals("50 Hryvnia a week", view.findViewById<TextView>(R.id.tvCostRentCrutches).text.toString())
    }
}
