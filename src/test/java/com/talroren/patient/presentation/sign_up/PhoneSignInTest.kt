/*
 * Walks the patient app from onboarding through phone sign-in, the code screen and the sign-up
 * pages, checking both the views and what the test server stored. The small helpers share one
 * pattern: advance the main looper a second so the app's double-tap guard accepts the tap, click,
 * then wait on the navigation destination or a view state. reachSignIn is the common start for
 * most tests. askForCode followed by typeCode carries a phone number to the code screen and enters
 * the code the server says it sent. The long sign-up test pages a ViewPager2 inside the sign-up
 * holder and reads each page's views through the holder's adapter.
 */
package com.talroren.patient.presentation.sign_up

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        // Advancing the looper one second before every click keeps a tap from landing inside the
        // guard window of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = findViewById<View>(id)
        (if (view is ProgressButton) view.button else view).performClick()
    }

    /**
     * The nav host is looked up by its container id; its child fragment manager holds the
     * destinations, with the topmost last.
     */
    private fun AppWithServer.navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    /**
     * Waits until the nav controller's current destination has the given id.
     */
    private fun MainActivity.on(id: Int) = app.waitFor { app.navController(this).currentDestination?.id == id }

    /** Launches the app and pages through onboarding to the phone sign-in screen. */
    private fun reachSignIn(): MainActivity {
        val activity = app.launch().get()
        activity.on(R.id.onBoardingFragment)
        // The intro pager must have its three pages before the register button is pressed once per
        // page.
        app.waitFor { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerIntro).adapter?.count == 3 }
        repeat(3) { activity.findViewById<View>(R.id.btnRegister).performClick(); app.waitFor { true } }
        activity.on(R.id.phoneLoginFragment)
        // The country code field must hold more than one character before a test types a number.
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
        // Two digits leave the login button disabled. The tap is still made, and the test checks
        // that the error appears and that the server sent no code to that number.
        activity.findViewById<EditText>(R.id.etPhone).setText("12")
        assertEquals(false, activity.findViewById<View>(R.id.btnLogin).isEnabled)
        activity.tap(R.id.btnLogin)
        app.waitFor { activity.findViewById<View>(R.id.tvPhoneError).visibility == View.VISIBLE }
        assertNull(app.server.accounts.lastCodeSentTo("12"))
    }

    private fun MainActivity.shows(text: String): Boolean {
        // Walks the view tree depth first from the window's decor view, matching a TextView whose
        // text equals the given string exactly.
        fun View.has(): Boolean = (this is TextView && this.text.toString() == text) ||
            (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return window.decorView.has()
    }

    /** Signs in by phone up to the code screen; returns the code the server sent. */
    private fun MainActivity.askForCode(phone: String): String {
        findViewById<EditText>(R.id.etPhone).setText(phone)
        tap(R.id.btnLogin)
        on(R.id.enterOtpFragment)
        // The !! fails the test when the server sent no code to that number, so every caller also
        // proves the number was accepted.
        return app.server.accounts.lastCodeSentTo(phone)!!
    }

    private fun MainActivity.typeCode(code: String) =
        listOf(R.id.etDigit1, R.id.etDigit2, R.id.etDigit3, R.id.etDigit4).forEachIndexed { i, id ->
            findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }

    /** Taps a field that opens the chooser and picks the item with the title. */
    private fun MainActivity.choose(field: View, title: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        field.performClick()
        on(R.id.chooseListFragment)
        // The chooser is the topmost child of the nav host. Its list is searched only among the
        // rows laid out, so the title must be on a visible row.
        val list = app.navHost(this).childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvItems)
        fun View.has(): Boolean = (this is TextView && text.toString() == title) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        // Rows bind after the chooser opens, so the click waits until some row holds the title.
        app.waitFor { (0 until list.childCount).any { list.getChildAt(it).has() } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.has() }.performClick()
        // Choosing an item returns to the sign-up holder, which the next step needs.
        on(R.id.signUpHolderFragment)
    }

    @Test
    fun aNewPatientGoesWithNextThroughSignUpAndTheOrderPagesToCheckoutAndOnHome() {
        val activity = reachSignIn()
        activity.typeCode(activity.askForCode("2025550123"))
        activity.on(R.id.signUpHolderFragment)
        // After the code the patient is signed in and has a server account, which the later checks
        // read.
        val prefs = app.koin<UserPreferences>()
        assertEquals(LoggedState.LOGGED, prefs.getLoggedState())
        val account = app.server.accounts[prefs.getUserId()]!!
        val holder = app.navHost(activity).childFragmentManager.fragments.last() as SignUpHolderFragment
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentPager)
        // page() always reads the fragment at the pager's current position, so after next() it
        // returns the new page's view.
        fun page() = holder.pagerAdapter!!.getFragmentAt(pager.currentItem).requireView()
        fun next(toPage: Int) {
            activity.tap(R.id.btnNext)
            // next() taps the shared Next button and waits for the pager to reach the expected
            // page.
            app.waitFor { pager.currentItem == toPage }
        }
        fun program() = app.server.programs[account.currentProgram!!]!!
        assertEquals("Step 1 of 6", activity.findViewById<TextView>(R.id.tvStep).text.toString())
        // Names and weight (pounds here; the server gets kilograms), then the own program.
        activity.findViewById<EditText>(R.id.etLastName).setText("Koval")
        activity.findViewById<EditText>(R.id.etFirstName).setText("Olena")
        activity.findViewById<EditText>(R.id.etUserWeight).setText("154")
        assertFalse(activity.shows("No program found"))
        next(1)
        // 154 was typed with the pound unit; the server profile is expected to hold 70 kilograms.
        assertEquals(70f, account.profile["weight"].toString().toFloat())
        app.waitFor { activity.shows("20% to 80%") }
        next(2)
        // Page 2 has created the patient's own program, which the server holds with three stages.
        assertEquals(3, program().stages.size)
        // Size: a height out of range shows its error and stays.
        page().findViewById<EditText>(R.id.etHeight).setText("300")
        page().findViewById<EditText>(R.id.etWeight).setText("80")
        activity.tap(R.id.btnNext)
        app.waitFor { page().findViewById<View>(R.id.tvHeightError).visibility == View.VISIBLE }
        // A height of 300 keeps the pager on page 2 until it is corrected to 180.
        assertEquals(2, pager.currentItem)
        page().findViewById<EditText>(R.id.etHeight).setText("180")
        next(3)
        assertEquals(180f, account.profile["height"].toString().toFloat())
        // Rent: the weeks and prices of the server.
        app.waitFor { page().findViewById<TextView>(R.id.tvWeeks).text.isNotEmpty() }
        // The week count is the sum of week_count over the program's stages on the server, so the
        // text follows whatever program page 2 saved.
        assertEquals("${program().stages.sumOf { it["week_count"] as Int }} weeks of rehabilitation", page().findViewById<TextView>(R.id.tvWeeks).text.toString())
        assertEquals("100 Hryvnia a week", page().findViewById<TextView>(R.id.tvCostRehabilitation).text.toString())
        page().findViewById<CheckBox>(R.id.cbRentCrutches).isChecked = true
        // Checking the rent box reveals the crutch type group, which must be visible before a type
        // is picked.
        app.waitFor { page().findViewById<View>(R.id.rgCrutchType).visibility == View.VISIBLE }
        page().findViewById<View>(R.id.rbAxillary).performClick()
        next(4)
        // Delivery: an emptied receiver name (the patient's by default) shows its error and orders nothing.
        activity.choose(page().findViewById(R.id.tvCity), "Kyiv")
        activity.choose(page().findViewById(R.id.tvDepartment), "Kyiv, cargo warehouse 2")
        page().findViewById<EditText>(R.id.etFirstName).setText("")
        page().findViewById<EditText>(R.id.etPhoneNumber).setText("501234567")
        page().findViewById<View>(R.id.sectionAgreement).findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        activity.tap(R.id.btnNext)
        app.waitFor { page().findViewById<View>(R.id.tvFirstNameError).visibility == View.VISIBLE }
        // While the name is empty no order reaches the server. Restoring it and moving on creates
        // exactly one, with the chosen department.
        assertTrue(app.server.orders.ordersOf(account.id).isEmpty())
        page().findViewById<EditText>(R.id.etFirstName).setText("Olena")
        next(5)
        assertEquals("Kyiv, cargo warehouse 2", app.server.orders.ordersOf(account.id).single()["department"])
        // Payment: the rent is in the price and the crutches are sent too; a card ends unpaid and the screen says
        // so; cash is recorded and opens checkout.
        app.waitFor { page().findViewById<TextView>(R.id.secondText).text.toString() == activity.getString(R.string.label_after_payment_nozzles_crutches) }
        // The expected total is the week count times 150 with two decimals; ten weeks, for
        // example, give 1500.00 Hryvnia.
        assertEquals(String.format("%.2f Hryvnia", program().stages.sumOf { it["week_count"] as Int } * 150f), page().findViewById<TextView>(R.id.firstText).text.toString())
        val payment = holder.pagerAdapter!!.getFragmentAt(5) as PaymentProgramFragment
        // The card fields and the payment strategy become ready at different times; runCatching
        // treats a throwing read of cloudipsp as not ready yet.
        app.waitFor { payment.view?.findViewById<View>(R.id.etCardNumber) != null && runCatching { payment.viewModel.paymentStrategy.cloudipsp }.isSuccess }
        page().findViewById<EditText>(R.id.etCardNumber).setText("4242424242424242")
        page().findViewById<EditText>(R.id.cardExpMm).setText("12")
        page().findViewById<EditText>(R.id.cardExpYy).setText("40")
        page().findViewById<EditText>(R.id.etCvvCard).setText("123")
        activity.tap(R.id.btnNext)
        app.waitFor { activity.shows("The payment did not go through: the program is not paid") }
        // The card attempt leaves the program in wait_payment, and the screen shows its failure
        // message before cash is chosen.
        assertEquals("wait_payment", program().paymentStatus)
        activity.tap(R.id.btnCashType)
        app.waitFor { page().findViewById<View>(R.id.cashTypeContainer).visibility == View.VISIBLE }
        activity.tap(R.id.btnNext)
        activity.on(R.id.checkoutFragment)
        // Cash is recorded as the program's payment type once checkout opens.
        assertEquals("cash", program().paymentType)
        app.waitFor { activity.findViewById<TextView?>(R.id.tvOrderTitle)?.text.toString() == "Kyiv" }
        // Back from checkout: its action opens the holder after the payment, without the order pages.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.on(R.id.signUpHolderFragment)
        // Coming back from checkout, the holder shows one page only, so the next tap leads to the
        // completion screen.
        app.waitFor { activity.findViewById<ViewPager2>(R.id.fragmentPager)?.adapter?.itemCount == 1 }
        activity.tap(R.id.btnNext)
        activity.on(R.id.completeRegFragment)
        // The clock is moved three seconds on before home is awaited from the completion screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.on(R.id.homeHolderFragment)
    }

    @Test
    fun theRightCodeTakesACompletedPatientHome() {
        runBlocking {
            val userId = app.signIn("2025550123")
            // The patient is completed on the server with a name, a weight and a program before
            // the app is launched.
            app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
            app.koin<ProgramUseCase>().uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
        }
        // The stored access token and user data are cleared so the launch starts at onboarding, as
        // reachSignIn expects.
        app.koin<UserPreferences>().apply { clearAccessToken(); setUserData(null) }
        val activity = reachSignIn()
        activity.typeCode(activity.askForCode("2025550123"))
        activity.on(R.id.homeHolderFragment)
    }

    @Test
    fun aWrongCodeShowsItsErrorAndStays() {
        val activity = reachSignIn()
        val code = activity.askForCode("2025550123")
        // Picks a code other than the one sent: 2222 when the server sent 1111, otherwise 1111.
        activity.typeCode(if (code == "1111") "2222" else "1111")
        app.waitFor { activity.shows("The code is not correct") }
        assertEquals(R.id.enterOtpFragment, app.navController(activity).currentDestination?.id)
        // A wrong code clears the first digit field and keeps the code screen.
        assertEquals("", activity.findViewById<EditText>(R.id.etDigit1).text.toString())
    }

    @Test
    fun theDemoSavesItsWeightOnTheServerAndLandsHomeAgainOnRelaunch() {
        val activity = reachSignIn()
        activity.tap(R.id.btnDemo)
        activity.on(R.id.userWeightFragment)
        // A weight of 300 shows the weight error. 82 is accepted and saved on the server's demo
        // account as the string 82.
        activity.findViewById<EditText>(R.id.etWeight).setText("300")
        activity.tap(R.id.btnNext)
        app.waitFor { activity.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.etWeight).setText("82")
        activity.tap(R.id.btnNext)
        activity.on(R.id.homeHolderFragment)
        assertEquals("82", app.server.accounts.demo.profile["weight"])
        assertEquals(UserType.DEMO, app.koin<UserPreferences>().getUserType())
        // The activity is finished and a new one launched. It goes home again, and the stored user
        // data still carries a weight of 82.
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
        // Typing pol narrows the country list to one row, which the wait checks both in the
        // adapter and among the laid-out children.
        sheet.findViewById<EditText>(R.id.etSearch).setText("pol")
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvItems)
        app.waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).performClick()
        activity.on(R.id.phoneLoginFragment)
        // The picked country sets the phone code to +48. askForCode then fails unless the server
        // sends a code to the nine-digit number.
        app.waitFor { activity.findViewById<TextView>(R.id.tvPhoneCode).text.toString() == "+48" }
        // The number is now judged as a Polish one.
        activity.askForCode("512345678")
    }
}
