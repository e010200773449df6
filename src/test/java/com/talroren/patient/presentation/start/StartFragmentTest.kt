package com.talroren.patient.presentation.start

import android.content.Intent
import android.net.Uri
import app.repository.UserPreferences
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartFragmentTest {
    @get:Rule
    val app = AppWithServer()

    @Test
    fun aLinksTokenSignsInAndRoutes() {
        val email = "olena@example.com"
        runBlocking { app.koin<CbmApiService>().signUpEmail(mutableMapOf("email" to email, "password" to "secret123")) }
        val token = app.server.accounts.lastMailTo(email)!!
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("patient://start/$token"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).create()
        val route = mutableListOf<Int>()
        app.navController(controller.get()).addOnDestinationChangedListener { _, destination, _ -> route += destination.id }
        val activity = controller.start().postCreate(null).resume().visible().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        val settled = System.currentTimeMillis() + 2_000
        app.waitFor { System.currentTimeMillis() > settled }
        assertEquals(listOf(R.id.startFragment, R.id.onBoardingFragment), route)
        val prefs = app.koin<UserPreferences>()
        assertEquals(email, app.server.accounts.byToken(prefs.getAccessToken())?.email)
        assertTrue(app.server.accounts.byToken(prefs.getAccessToken())!!.active)
        assertEquals(token, prefs.getVerifyToken())
    }
}
