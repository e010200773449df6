/*
 * Fills in the feedback screen as a signed-in user, then checks what reaches the server
 * replacement and what the app opens afterwards. openFeedback lands on onboarding, signs in,
 * navigates to the feedback destination and waits for the rating bar before advancing the clock.
 * The tests rate with key presses, optionally comment, submit and wait for the home holder
 * destination.
 */
package com.talroren.patient.presentation.feedback

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    @get:Rule
    val app = AppWithServer()

    private fun openFeedback(): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        runBlocking { app.signIn() }
        app.navController(activity).navigate(R.id.feedbackFragment)
        // The rating bar being shown marks the screen as ready.
        app.waitFor { activity.findViewById<RatingBar>(R.id.ratingBar)?.isShown == true }
        // The screen's clicks drop taps within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** Gives stars as a user does with the keys, one star a press. */
    private fun rate(bar: RatingBar, stars: Int) = repeat(stars) {
        // Presses start from the bar's current rating, so calling this again on the same bar adds
        // to it.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    }

    @Test
    fun theRatingsAndTheCommentReachTheServer() {
        val activity = openFeedback()
        val send = activity.findViewById<ProgressButton>(R.id.btnSubmit)
        // Submit starts out disabled, before any rating.
        assertEquals(false, send.button.isEnabled)
        rate(activity.findViewById(R.id.ratingBar), 4)
        rate(activity.findViewById(R.id.secondRatingBar), 3)
        activity.findViewById<EditText>(R.id.etComment).setText("Walking again")
        // Taps the ProgressButton's inner button, as a user's tap would.
        send.button.performClick()

        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        // single() also asserts that exactly one feedback was sent.
        val sent = app.server.accounts.feedback.single()
        // Ratings arrive as floats; 4 presses give 4f and 3 presses give 3f.
        assertEquals(4f, sent["rating_app"])
        assertEquals(3f, sent["rating_crutches"])
        assertEquals("Walking again", sent["comment"])
    }

    @Test
    fun fiveStarsOfferTheStore() {
        val activity = openFeedback()
        rate(activity.findViewById(R.id.ratingBar), 5)
        activity.findViewById<ProgressButton>(R.id.btnSubmit).button.performClick()
        // A five-star rating brings up a dialog after submit, which is waited for until it shows.
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Read from the application's queue of started activities.
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals("market://details?id=com.talroren.patient", store.dataString)
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        // Feedback is still sent exactly once, with the five-star app rating.
        assertEquals(5f, app.server.accounts.feedback.single()["rating_app"])
    }
}
