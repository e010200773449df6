/*
 * Covers the password recovery screens: asking for a link for a known email, the error for an
 * unknown email, and setting a new password with a mailed token. open() launches the app, waits
 * for onboarding, navigates straight to a recovery destination with optional arguments, and waits
 * for its Next button. next() moves the clock and then taps that button. Tokens are read from
 * app.server.accounts.lastMailTo, the latest mail the test server recorded for an address.
 */
package com.talroren.patient.presentation.sign_up.login

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.repository.UserPreferences
import app.repository.loggedState
import com.talroren.networking.domain.api.CbmApiService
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
class PasswordRecoveryTest {
    @get:Rule
    val app = AppWithServer()

    private val email = "olena@example.com"

    /**
     * Registers the shared email with "secret123" through the API, without any screen.
     */
    private fun signUp() = runBlocking { app.koin<CbmApiService>().signUpEmail(mutableMapOf("email" to email, "password" to "secret123")) }

    private fun open(destination: Int, args: Bundle? = null): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        app.navController(activity).navigate(destination, args)
        // Both recovery screens have a btnNext, so its presence shows the navigated screen has
        // built its views.
        app.waitFor { activity.findViewById<ProgressButton>(R.id.btnNext) != null }
        return activity
    }

    /**
     * Sets the text directly, without key events, so it triggers only the field's text watchers.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps Next; the clock first moves past the buttons' double-tap guard (Robolectric's starts at 100 ms). */
    private fun MainActivity.next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<ProgressButton>(R.id.btnNext).button.performClick()
    }

    @Test
    fun aRecoveryRequestForAKnownEmailShowsTheLinkSentScreen() {
        signUp()
        val activity = open(R.id.recoveryEmailFragment)
        activity.type(R.id.etEmail, email)
        activity.next()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.recoveryLinkSentFragment }
        // The safe calls keep polling while the description view is not yet inflated. The text
        // must mention the address the link went to.
        app.waitFor { activity.findViewById<TextView>(R.id.tvConfirmDescription)?.text?.contains(email) == true }
        // The test server must have recorded a mail to the address.
        assertTrue(app.server.accounts.lastMailTo(email) != null)
    }

    @Test
    fun anUnknownEmailShowsUserNotFoundUnderTheField() {
        // No signUp here, so the server knows no account for this address.
        val activity = open(R.id.recoveryEmailFragment)
        activity.type(R.id.etEmail, "nobody@example.com")
        activity.next()
        val error = activity.findViewById<TextView>(R.id.tvEmailError)
        app.waitFor { error.isShown }
        assertEquals(activity.getString(R.string.recovery_error_user_not_found), error.text.toString())
        // An unknown email keeps the patient on the email screen.
        assertEquals(R.id.recoveryEmailFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun aNewPasswordSetWithTheTokenSignsInThroughPasswordChanged() {
        signUp()
        // signUp also mails the address, so the recovery request has to come after it for
        // lastMailTo to return the recovery token.
        runBlocking { app.koin<CbmApiService>().recoveryPassword(email) }
        val token = app.server.accounts.lastMailTo(email)!!
        // The token reaches the screen as the "token" navigation argument.
        val activity = open(R.id.recoveryPasswordFragment, bundleOf("token" to token))
        activity.type(R.id.etPassword, "newSecret42")
        activity.next()
        // After saving, the app routes to the password-changed screen.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.passwordChangedFragment }
        val prefs = app.koin<UserPreferences>()
        // The app signs in with the new password: its stored token belongs to the same account,
        // and the logged state is set.
        assertEquals(email, app.server.accounts.byToken(prefs.getAccessToken())?.email)
        assertTrue(prefs.loggedState.isLoggedIn())
    }
}
