package com.talroren.patient.presentation.support

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aMessengerButtonOpensItsChatAndTheChosenMessengerIsSavedOnTheServer() {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val userId = runBlocking { app.signIn() }
        app.navController(activity).navigate(R.id.supportFragment)
        app.waitFor { activity.findViewById<View>(R.id.btnWriteTelegram)?.isShown == true }

        activity.findViewById<View>(R.id.btnWriteTelegram).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://t.me/AcmeRehab", chat.dataString)

        app.navController(activity).navigate(R.id.changeMessengerBottomSheet)
        app.waitFor { (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) == 2 }
        val list = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).performClick()
        app.waitFor { app.server.accounts[userId]!!.profile["messenger"] == "viber" }
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.supportFragment }
    }
}
