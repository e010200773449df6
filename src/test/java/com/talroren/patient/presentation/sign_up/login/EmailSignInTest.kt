/*
 * Drives the login screen of MainActivity under Robolectric against the test server that the
 * AppWithServer rule holds. Each test registers an account through the API service, goes from
 * onboarding to the login destination, types credentials and taps the login button. It then checks
 * the stored preferences, the server account behind the saved access token, and what the window
 * shows. The wrong-password and malformed-email cases come only from the arguments passed to
 * signInWith, because registration always uses the fixed email and "secret123".
 */
package com.talroren.patient.presentation.sign_up.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.repository.UserPreferences
import app.repository.loggedState
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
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
class EmailSignInTest {
    @get:Rule
    val app = AppWithServer()

    private val email = "olena@example.com"

    private fun signInWith(password: String, email: String = this.email): MainActivity {
        // Registration always uses the class's email property through this@EmailSignInTest, not
        // the email parameter. So the account exists even when the test types a malformed address.
        runBlocking { app.koin<CbmApiService>().signUpEmail(mutableMapOf("email" to this@EmailSignInTest.email, "password" to "secret123")) }
        val activity = app.launch().get()
        // Login is reached by navigating from onboarding, the destination the launch settles on.
        // The test waits for onboarding so the navigate call starts from there.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        app.navController(activity).navigate(R.id.loginFragment)
        app.waitFor { activity.findViewById<ProgressButton>(R.id.btnLogin) != null }
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        val button = activity.findViewById<ProgressButton>(R.id.btnLogin)
        app.waitFor { button.button.isEnabled }
        // Past the buttons' double-tap guard (Robolectric's clock starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.button.performClick()
        return activity
    }

    /**
     * Walks the view tree depth first and returns true when any TextView's text equals the given
     * text exactly. An EditText is a TextView, so typed field contents count too. A message that
     * is merely contained in a longer text does not match.
     */
    private fun View.showsText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) })

    @Test
    fun anEmailAndPasswordSignIn() {
        val activity = signInWith("secret123")
        val prefs = app.koin<UserPreferences>()
        app.waitFor { prefs.loggedState.isLoggedIn() }
        // The saved access token has to map back, on the test server, to the account registered
        // with this email.
        assertEquals(email, app.server.accounts.byToken(prefs.getAccessToken())?.email)
        // The test ends only after the email field is enabled again, so the screen has finished
        // handling the sign-in.
        app.waitFor { activity.findViewById<EditText>(R.id.etEmail).isEnabled }
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        val activity = signInWith("wrongPass1")
        // The message is the server's error text and may appear anywhere in the window, so the
        // whole decor view is searched.
        app.waitFor { activity.window.decorView.showsText("Incorrect email or password") }
        assertFalse(app.koin<UserPreferences>().loggedState.isLoggedIn())
        // A failed sign-in leaves the patient on the login screen.
        assertEquals(R.id.loginFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun aMalformedEmailIsMarkedAndDoesNotSignIn() {
        // The address has no @ sign. The account still exists, because signInWith registered the
        // class's valid email.
        val activity = signInWith("secret123", email = "olena.example.com")
        val error = activity.findViewById<TextView>(R.id.tvEmailError)
        app.waitFor { error.isShown }
        // The field's error text must be the app's own malformed-email string, not a server
        // message.
        assertEquals(activity.getString(R.string.login_error_fail_email), error.text.toString())
        assertFalse(app.koin<UserPreferences>().loggedState.isLoggedIn())
    }
}
