package com.talroren.patient.presentation.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.util.view.ProgressButton
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
        // The controller is built step by step instead of with setup(), so the listener can be
        // attached after create and before start.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).create()
        val route = mutableListOf<Int>()
        // NavController reports the current destination to a new listener at once, so the first
        // entry is whatever create settled on.
        app.navController(controller.get()).addOnDestinationChangedListener { _, destination, _ -> route += destination.id }
        val activity = controller.start().postCreate(null).resume().visible().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        // Waits two seconds of wall time after reaching onboarding, so any later navigation would
        // show up in route before the check.
        val settled = System.currentTimeMillis() + 2_000
        app.waitFor { System.currentTimeMillis() > settled }
        // The route must be exactly these two entries, with no screen before, between or after
        // them.
        assertEquals(listOf(R.id.startFragment, R.id.onBoardingFragment), route)
        val prefs = app.koin<UserPreferences>()
        assertEquals(email, app.server.accounts.byToken(prefs.getAccessToken())?.email)
        // Signing in through the link also leaves the account active on the server.
        assertTrue(app.server.accounts.byToken(prefs.getAccessToken())!!.active)
        assertEquals(token, prefs.getVerifyToken())
    }

    @Test
    fun anUnpaidPatientsStartLinkOpensThePaymentWithTheProgramAndPaysInCash() {
        val email = "olena@example.com"
        val userId = runBlocking {
            val userId = app.signIn()
            // signed in as the code screen leaves a patient
            app.koin<UserPreferences>().setLoggedState(LoggedState.LOGGED)
            // Builds the unpaid state in order: the profile, a two-week program, an order with
            // department delivery, then a fresh verification mail whose token makes the link.
            // Finally the app fetches the user with the patient info.
            app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70", "email" to email))
            // weekCount = 2 is what the pager later shows as "2 weeks".
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
            app.koin<OrderUseCase>().create(Order(city = "Kyiv", cityId = "city-kyiv", lastNameReceiver = "Koval", firstNameReceiver = "Olena", department = "Kyiv, warehouse 1",
                postBox = null, address = null, type = DeliveryType.DEPARTMENT, phone = "+380501234567", rentCrutchType = CrutchType.NONE))
            app.koin<AccountUseCase>().resendVerificationEmail(email)
            app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
            userId
        }
        // The start link as a dynamic link carries it.
        val link = Uri.parse("https://patient.page.link/?link=" + Uri.encode("patient://start/${app.server.accounts.lastMailTo(email)}"))
        // setup() runs the whole lifecycle, since no listener has to be attached in between.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.signUpHolderFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentPager)
        // thirdText is looked up as nullable because the pager page holding it may not be bound
        // yet.
        app.waitFor { pager.adapter != null && activity.findViewById<TextView?>(R.id.thirdText)?.text.toString() == "2 weeks" }
        // The start link opens the holder on its last page, the payment.
        assertEquals(pager.adapter!!.itemCount - 1, pager.currentItem)
        // This is the price text as the test server prices this program.
        assertEquals("200.00 Hryvnia", activity.findViewById<TextView>(R.id.firstText).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btnCashType).performClick()
        // Choosing cash reveals the cash container. The test waits for that before tapping Next.
        app.waitFor { activity.findViewById<View>(R.id.cashTypeContainer).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<ProgressButton>(R.id.btnNext).button.performClick()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.checkoutFragment }
        // !! fails if the account has no current program or the server has no record for it.
        assertEquals("cash", app.server.programs[app.server.accounts[userId]!!.currentProgram!!]!!.paymentType)
    }
}
