package com.talroren.patient.presentation.sign_up

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    @get:Rule
    val app = AppWithServer()

    /** A tap, a second after the last one (the app's buttons ignore double taps). */
    private fun MainActivity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    private fun MainActivity.on(id: Int) = app.waitFor { app.navController(this).currentDestination?.id == id }

    /** Launches the app and pages through onboarding to the phone sign-in screen. */
    private fun reachSignIn(): MainActivity {
        val activity = app.launch().get()
        activity.on(R.id.onBoardingFragment)
        app.waitFor { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerIntro).adapter?.count == 3 }
        repeat(3) { activity.findViewById<View>(R.id.btnRegister).performClick(); app.waitFor { true } }
        activity.on(R.id.phoneLoginFragment)
        app.waitFor { activity.findViewById<TextView>(R.id.tvPhoneCode).text.length > 1 }
        return activity
    }

    @Test
    fun onboardingLeadsToPhoneSignIn() {
        val activity = reachSignIn()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.etPhone).visibility)
    }

    @Test
    fun anInvalidPhoneShowsItsErrorAndSendsNoCode() {
        val activity = reachSignIn()
        activity.findViewById<EditText>(R.id.etPhone).setText("12")
        assertEquals(false, activity.findViewById<View>(R.id.btnLogin).isEnabled)
        activity.tap(R.id.btnLogin)
        app.waitFor { activity.findViewById<View>(R.id.tvPhoneError).visibility == View.VISIBLE }
        assertNull(app.server.accounts.lastCodeSentTo("12"))
    }
}
