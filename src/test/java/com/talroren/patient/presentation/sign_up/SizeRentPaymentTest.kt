package com.talroren.patient.presentation.sign_up

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment
import com.talroren.patient.presentation.sign_up.rent.RentNeckFragment
import android.widget.TextView
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import java.util.Date
import android.os.Bundle
import android.os.Looper
import app.repository.UserPreferences
import com.google.android.material.R as MaterialR
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramFragment
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The size, rent and payment pages of sign-up: nothing in the pager opens them, so each is shown on its own in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SizeRentPaymentTest {
    @get:Rule
    val app = AppWithServer()

    private var userId = 0L

    private fun <F : Fragment> show(page: F, weeks: Int = 0): Pair<MainActivity, F> {
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking { app.signIn() }
        if (weeks > 0) runBlocking {
            val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = weeks, startPressure = 30, endPressure = 30))
            app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null, programStartDate = Date()))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    @Test
    fun sizeIsSavedOnTheServerAndAHeightOrWeightOutOfRangeIsRefused() {
        val (activity, page) = show(PatientSizeFragment(0))
        val view = page.requireView()
        view.findViewById<EditText>(R.id.etHeight).setText("300")
        view.findViewById<EditText>(R.id.etWeight).setText("80")
        page.refresh()
        app.waitFor { view.findViewById<View>(R.id.tvHeightError).visibility == View.VISIBLE }
        assertNull(app.server.accounts[userId]!!.profile["height"])

        view.findViewById<EditText>(R.id.etHeight).setText("180")
        view.findViewById<EditText>(R.id.etWeight).setText("300")
        page.refresh()
        app.waitFor { view.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }
        assertNull(app.server.accounts[userId]!!.profile["height"])

        view.findViewById<EditText>(R.id.etWeight).setText("80")
        page.refresh()
        app.waitFor { app.server.accounts[userId]!!.profile["height"] != null }
        assertEquals(180f, app.server.accounts[userId]!!.profile["height"].toString().toFloat())
        assertEquals(80f, app.server.accounts[userId]!!.profile["weight"].toString().toFloat())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvHeightError).visibility)
    }

    @Test
    fun theRentPageShowsTheWeeksAndThePricesOfTheServer() {
        val (_, page) = show(RentNeckFragment(), weeks = 3)
        val view = page.requireView()
        app.waitFor { view.findViewById<TextView>(R.id.tvWeeks).text.isNotEmpty() }
        assertEquals("3 weeks of rehabilitation", view.findViewById<TextView>(R.id.tvWeeks).text.toString())
        // 100 a week from the price config; the crutch rent of 150 for the program is 50 a week.
        assertEquals("100 Hryvnia a week", view.findViewById<TextView>(R.id.tvCostRehabilitation).text.toString())
        assertEquals("50 Hryvnia a week", view.findViewById<TextView>(R.id.tvCostRentCrutches).text.toString())
    }

    /** The payment page of a patient with a 2-week program and a delivery order, once its card inputs show. */
    private fun payment(): Pair<MainActivity, PaymentProgramFragment> {
        val (activity, page) = show(PaymentProgramFragment(), weeks = 2)
        runBlocking {
            app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
            val order = Order(city = "Kyiv", cityId = "city-kyiv", lastNameReceiver = "Koval", firstNameReceiver = "Olena", department = "Kyiv, warehouse 1",
                postBox = null, address = null, type = DeliveryType.DEPARTMENT, phone = "+380501234567", rentCrutchType = CrutchType.NONE)
            app.koin<OrderUseCase>().create(order)
        }
        // The sign-up holder hands its pages a bundle to keep the order in.
        page.viewModel.savedState = Bundle()
        app.waitFor { page.view?.findViewById<View>(R.id.etCardNumber) != null && page.viewModel.paymentStrategy.let { runCatching { it.cloudipsp }.isSuccess } }
        return activity to page
    }

    private fun programOnServer() = app.server.programs[app.server.accounts[userId]!!.currentProgram!!]!!

    @Test
    fun aCardPaymentEndsUnpaidAndTheScreenSaysSo() {
        val (activity, page) = payment()
        val view = page.requireView()
        assertEquals("2 weeks", view.findViewById<TextView>(R.id.thirdText).text.toString())
        // A number failing the check is marked on the form and nothing goes to the payment service.
        view.findViewById<EditText>(R.id.etCardNumber).setText("4242424242424241")
        view.findViewById<EditText>(R.id.cardExpMm).setText("12")
        view.findViewById<EditText>(R.id.cardExpYy).setText("40")
        view.findViewById<EditText>(R.id.etCvvCard).setText("123")
        page.refresh()
        app.waitFor { view.findViewById<View>(R.id.tvCardNumberError).visibility == View.VISIBLE }
        assertNull(activity.findViewById<TextView?>(MaterialR.id.snackbar_text))

        view.findViewById<EditText>(R.id.etCardNumber).setText("4242424242424242")
        view.findViewById<EditText>(R.id.cardExpMm).setText("12")
        view.findViewById<EditText>(R.id.cardExpYy).setText("40")
        view.findViewById<EditText>(R.id.etCvvCard).setText("123")
        page.refresh()
        app.waitFor { activity.findViewById<TextView?>(MaterialR.id.snackbar_text) != null }
        assertEquals("The payment did not go through: the program is not paid",
            activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertEquals("wait_payment", programOnServer().paymentStatus)
        assertNull(programOnServer().paymentType)
        assertFalse(app.koin<UserPreferences>().isProgramPaymentCompleted())
    }

    @Test
    fun aCashPaymentIsRecordedOnTheServer() {
        val (_, page) = payment()
        val view = page.requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.findViewById<View>(R.id.btnCashType).performClick()
        app.waitFor { view.findViewById<View>(R.id.cashTypeContainer).visibility == View.VISIBLE }
        page.refresh()
        app.waitFor { programOnServer().paymentType != null }
        assertEquals("cash", programOnServer().paymentType)
    }
}
