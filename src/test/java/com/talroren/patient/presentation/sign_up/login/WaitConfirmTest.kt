/*
 * Checks that an unconfirmed patient on the wait-for-confirmation screen can ask for the link
 * again. The test signs up through the API and records the first mail. It puts the returned token
 * and user data into preferences, as after an email sign-up, and opens the screen. After tapping
 * "send again", it expects a countdown with text and a newer mail than the first.
 */
package com.talroren.patient.presentation.sign_up.login

import android.os.Looper
import android.widget.TextView
import app.repository.UserPreferences
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WaitConfirmTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun anUnconfirmedPatientCanAskForTheLinkAgain() {
        val email = "olena@example.com"
        val signedUp = runBlocking { app.koin<CbmApiService>().signUpEmail(mutableMapOf("email" to email, "password" to "secret123")) }
        // The cast throws if sign-up did not succeed, and !! fails on a null value. Either way the
        // test stops before the UI starts.
        val login = (signedUp as com.talroren.networking.domain.api.util.Result.Success).value!!
        // This is the sign-up mail. It is kept so the resend can be shown to produce a different
        // one.
        val firstLink = app.server.accounts.lastMailTo(email)
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        // Signed up just now, as the email sign-up leaves the patient.
        app.koin<UserPreferences>().setAccessToken(login.accessToken!!)
        app.koin<UserPreferences>().setUserData(login.data)
        app.navController(activity).navigate(R.id.waitConfirmFragment)
        // The description mentions the email only once the screen has read the stored user data.
        app.waitFor { activity.findViewById<TextView>(R.id.tvConfirmDescription)?.text?.contains(email) == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<TextView>(R.id.tvSendAgain).performClick()
        val timer = activity.findViewById<TextView>(R.id.tvTimer)
        app.waitFor { timer.isShown }
        assertTrue(timer.text.isNotEmpty())
        // A resend that produced the same mail content as the first would fail here.
        assertNotEquals(firstLink, app.server.accounts.lastMailTo(email))
    }
}
