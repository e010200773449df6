/*
 * Tests the support screen. openSupport signs in after onboarding, opens support and waits for the
 * Telegram button. The first test checks that the Telegram button starts a view intent for the
 * chat link, and that picking the first messenger in the change sheet saves "viber" to the server
 * profile and returns to support. With Robolectric set to resolve activities strictly and only a
 * browser installed, the Viber button has to fall back to its store web page. The phone number has
 * to start the dialer.
 */
package com.talroren.patient.presentation.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import app.repository.UserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {
    @get:Rule
    val app = AppWithServer()

    private fun openSupport(): MainActivity {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        runBlocking { app.signIn() }
        app.navController(activity).navigate(R.id.supportFragment)
        app.waitFor { activity.findViewById<View>(R.id.btnWriteTelegram)?.isShown == true }
        return activity
    }

    @Test
    fun aMessengerButtonOpensItsChatAndTheChosenMessengerIsSavedOnTheServer() {
        val activity = openSupport()
        val userId = app.koin<UserPreferences>().getUserId()

        activity.findViewById<View>(R.id.btnWriteTelegram).performClick()
        // Robolectric records started activities instead of running them, and nextStartedActivity
        // takes the next one recorded.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://t.me/AcmeRehab", chat.dataString)

        app.navController(activity).navigate(R.id.changeMessengerBottomSheet)
        // The safe calls and ?: 0 keep polling while the sheet, its view or its list is missing,
        // until the list has laid out two rows.
        app.waitFor { (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) == 2 }
        val list = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first row is the messenger the server is then expected to store, "viber".
        list.getChildAt(0).performClick()
        app.waitFor { app.server.accounts[userId]!!.profile["messenger"] == "viber" }
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.supportFragment }
    }

    @Test
    fun aMissingMessengerOpensItsStorePage() {
        val activity = openSupport()
        // Only a browser is installed: the chat link and the store app's link find nothing to open them.
        shadowOf(activity.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip"))
        // Only this exact web intent resolves, to the made-up browser.
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" }
        })
        activity.findViewById<View>(R.id.btnWriteViber).performClick()
        // The started activity has to be the store's web page.
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun thePhoneNumberOpensTheDialer() {
        val activity = openSupport()
        // The number's click drops taps within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.tvSupportPhone).performClick()
        // The dial intent is read from the application's record of started activities.
        val dial = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The data string is percent-encoded, so it is decoded to compare the number with its
        // spaces.
        assertEquals("tel:+1 555 555 0100", Uri.decode(dial.dataString))
    }
}
