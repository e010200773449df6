package com.talroren.patient.presentation.sign_up

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment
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

    private fun <F : Fragment> show(page: F): Pair<MainActivity, F> {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking { app.signIn() }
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
}
