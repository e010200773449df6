package com.talroren.patient.presentation.sign_up

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.repository.UserPreferences
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.constant.UserType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import kotlinx.coroutines.runBlocking
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.talroren.patient.presentation.util.view.ProgressButton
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
        val view = findViewById<View>(id)
        (if (view is ProgressButton) view.button else view).performClick()
    }

    private fun AppWithServer.navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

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

    private fun MainActivity.shows(text: String): Boolean {
        fun View.has(): Boolean = (this is TextView && this.text.toString() == text) ||
            (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return window.decorView.has()
    }

    /** Signs in by phone up to the code screen; returns the code the server sent. */
    private fun MainActivity.askForCode(phone: String): String {
        findViewById<EditText>(R.id.etPhone).setText(phone)
        tap(R.id.btnLogin)
        on(R.id.enterOtpFragment)
        return app.server.accounts.lastCodeSentTo(phone)!!
    }

    private fun MainActivity.typeCode(code: String) =
        listOf(R.id.etDigit1, R.id.etDigit2, R.id.etDigit3, R.id.etDigit4).forEachIndexed { i, id ->
            findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }

    @Test
    fun theRightCodeSignsANewPatientInAndOpensSignUp() {
        val activity = reachSignIn()
        val code = activity.askForCode("2025550123")
        activity.typeCode(code)
        activity.on(R.id.signUpHolderFragment)
        val prefs = app.koin<UserPreferences>()
        assertEquals(LoggedState.LOGGED, prefs.getLoggedState())
        assertEquals("2025550123", app.server.accounts[prefs.getUserId()]!!.phone)
    }

    @Test
    fun theRightCodeTakesACompletedPatientHome() {
        runBlocking {
            val userId = app.signIn("2025550123")
            app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
        }
        app.koin<UserPreferences>().apply { clearAccessToken(); setUserData(null) }
        val activity = reachSignIn()
        activity.typeCode(activity.askForCode("2025550123"))
        activity.on(R.id.homeHolderFragment)
    }

    @Test
    fun aWrongCodeShowsItsErrorAndStays() {
        val activity = reachSignIn()
        val code = activity.askForCode("2025550123")
        activity.typeCode(if (code == "1111") "2222" else "1111")
        app.waitFor { activity.shows("The code is not correct") }
        assertEquals(R.id.enterOtpFragment, app.navController(activity).currentDestination?.id)
        assertEquals("", activity.findViewById<EditText>(R.id.etDigit1).text.toString())
    }

    @Test
    fun theDemoSavesItsWeightOnTheServerAndLandsHomeAgainOnRelaunch() {
        val activity = reachSignIn()
        activity.tap(R.id.btnDemo)
        activity.on(R.id.userWeightFragment)
        activity.findViewById<EditText>(R.id.etWeight).setText("300")
        activity.tap(R.id.btnNext)
        app.waitFor { activity.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.etWeight).setText("82")
        activity.tap(R.id.btnNext)
        activity.on(R.id.homeHolderFragment)
        assertEquals("82", app.server.accounts.demo.profile["weight"])
        assertEquals(UserType.DEMO, app.koin<UserPreferences>().getUserType())
        activity.finish()
        val relaunched = app.launch().get()
        relaunched.on(R.id.homeHolderFragment)
        assertEquals(82f, app.koin<UserPreferences>().getUserData()!!.weight)
    }

    @Test
    fun aCountryPickedInTheChooserArrivesOnSignIn() {
        val activity = reachSignIn()
        activity.tap(R.id.llCountry)
        activity.on(R.id.chooseListFragment)
        val sheet = app.navHost(activity).childFragmentManager.fragments.last().requireView()
        sheet.findViewById<EditText>(R.id.etSearch).setText("pol")
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvItems)
        app.waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).performClick()
        activity.on(R.id.phoneLoginFragment)
        app.waitFor { activity.findViewById<TextView>(R.id.tvPhoneCode).text.toString() == "+48" }
        // The number is now judged as a Polish one.
        activity.askForCode("512345678")
    }
}
