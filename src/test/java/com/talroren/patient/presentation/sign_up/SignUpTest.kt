/*
 * Exercises the sign-up screens under Robolectric against AppWithServer's test server. It covers
 * name and weight validation, the weight unit sheet, the stage range sheet, the date picker and
 * recreating the activity. openSignUp launches MainActivity, signs in and opens the holder, and
 * keeps the ActivityController so a test can recreate the activity. Bottom sheets are found among
 * the NavHostFragment's child fragments. Results are read from the activity's viewModel events or
 * from the profile the server stored.
 */
package com.talroren.patient.presentation.sign_up

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.repository.UserPreferences
import app.signup.SignUpHolderFragmentDirections
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.StageType
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet
import app.signup.program.stage.RangeSliderChangeListener
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @get:Rule
    val app = AppWithServer()

    /**
     * openSignUp sets this, and tests use it to look up the signed-in account on the server.
     */
    private var userId = 0L

    /**
     * openSignUp is the only place that sets this, so a test must call it before recreating.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Starts MainActivity, signs in and opens the sign-up holder with its name and weight page. */
    private fun openSignUp(): MainActivity {
        controller = app.launch()
        val activity = controller.get()
        val nav = app.navController(activity)
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking { app.signIn() }
        nav.navigate(R.id.signUpHolderFragment)
        // The last-name field appearing marks the first page as inflated.
        app.waitFor { activity.findViewById<EditText>(R.id.etLastName) != null }
        return activity
    }

    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.fragmentPager)

    /** Clicks after the views' double-tap guard has passed. */
    private fun click(view: View) {
        // 600 ms on the emulated clock outlasts the double-tap guard, so consecutive clicks all
        // register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        (if (view is com.talroren.patient.presentation.util.view.ProgressButton) view.button else view).performClick()
    }

    private fun MainActivity.fill(lastName: String, firstName: String, weight: String) {
        findViewById<EditText>(R.id.etLastName).setText(lastName)
        findViewById<EditText>(R.id.etFirstName).setText(firstName)
        findViewById<EditText>(R.id.etUserWeight).setText(weight)
    }

    private fun MainActivity.topFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    @Test
    fun anEmptyNameAndAWeightOutOfRangeShowTheirErrorsAndStay() {
        val activity = openSignUp()
        // The last name is empty and 500 is out of range, while the first name is valid, so only
        // its error must stay hidden.
        activity.fill("", "Olena", "500")
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { activity.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvLastNameError).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvFirstNameError).visibility)
        // Staying on page 0 with no first_name on the server shows that nothing was saved.
        assertEquals(0, activity.pager().currentItem)
        assertNull(app.server.accounts[userId]!!.profile["first_name"])
    }

    @Test
    fun theUnitSheetSwitchesKgAndLb() {
        val activity = openSignUp()
        val unit = activity.findViewById<TextView>(R.id.tvWeightMeasure)
        fun choose(choice: Int, label: String) {
            // Tapping the unit label opens the sheet; the choice is tapped inside the sheet's own
            // view, then the label must read the new unit.
            click(unit)
            app.waitFor { app.navController(activity).currentDestination?.id == R.id.measureTypeBottomSheet }
            click(activity.topFragment()!!.requireView().findViewById(choice))
            app.waitFor { unit.text.toString() == label }
        }
        // 30 is under the 55 lb floor, and a valid weight in kilograms.
        choose(R.id.tvTypePound, "lb")
        activity.fill("Koval", "Olena", "30")
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { activity.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }
        // The typed 30 is kept and now read as kilograms, so Next passes and the pager moves to
        // page 1.
        choose(R.id.tvTypeKg, "kg")
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { activity.pager().currentItem == 1 }
        // Lowercasing makes the check independent of how the server cases the unit.
        assertEquals("kg", app.server.accounts[userId]!!.profile["weight_measure_type"].toString().lowercase())
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun theStageSheetKeepsTheRangeAcrossHalfLoadAndTenPercentWide() {
        val activity = openSignUp()
        val nav = app.navController(activity)
        // Opens the stage sheet straight from the holder through the generated directions, with
        // its arguments as given.
        nav.navigate(SignUpHolderFragmentDirections.actionSignUpHolderFragmentToStageConfigBottomSheet(20, StageType.INCREMENT_PRESSURE, 20, 80, 80, true))
        app.waitFor { nav.currentDestination?.id == R.id.stageConfigBottomSheet }
        val sheetFragment = activity.topFragment() as StageConfigBottomSheet
        val sheet = sheetFragment.requireView()
        val slider = sheet.findViewById<com.google.android.material.slider.RangeSlider>(R.id.rangeBarInitialLoad)
        val done = sheet.findViewById<View>(R.id.btnDone)
        fun drag(min: Float, max: Float) {
            // Setting values does not count as a user drag, so a listener bound to the sheet is
            // called by hand with fromUser true, and idle lets the sheet react.
            slider.values = listOf(min, max)
            RangeSliderChangeListener(sheetFragment).onValueChange(slider, max, true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 55–80 never goes below 50 and 45–50 never goes above it, and both leave Done disabled;
        // 30–60 crosses 50 and enables it.
        drag(55f, 80f)
        assertFalse(done.isEnabled)
        drag(45f, 50f)
        assertFalse(done.isEnabled)
        drag(30f, 60f)
        assertTrue(done.isEnabled)
        click(done)
        // The sheet's result is checked straight after the click; the first element of the pair
        // holds the chosen bounds.
        val stage = activity.viewModel.stageEvent.value
        assertNotNull(stage)
        assertEquals(listOf(30, 60), stage!!.first.toList())
    }

    @Test
    fun theDatePickerHandsBackTheChosenDate() {
        val activity = openSignUp()
        val nav = app.navController(activity)
        nav.navigate(R.id.datePickerBottomSheet)
        app.waitFor { nav.currentDestination?.id == R.id.datePickerBottomSheet }
        val sheet = activity.topFragment()!!.requireView()
        // Calendar months count from zero, so picker month 3 comes back as MONTH 2, and hour 0
        // shows the date starts at midnight.
        sheet.findViewById<com.shawnlin.numberpicker.NumberPicker>(R.id.pickerYear).value = 2020
        sheet.findViewById<com.shawnlin.numberpicker.NumberPicker>(R.id.pickerMonth).value = 3
        sheet.findViewById<com.shawnlin.numberpicker.NumberPicker>(R.id.pickerDay).value = 5
        click(sheet.findViewById(R.id.btnConfirmDate))
        val date = activity.viewModel.dateEvent.value!!
        val calendar = java.util.Calendar.getInstance().apply { time = date }
        assertEquals(listOf(2020, 2, 5, 0), listOf(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH), calendar.get(java.util.Calendar.HOUR_OF_DAY)))
    }

    @Test
    fun turningTheScreenOnTheSignUpPagesRecreatesThemWithoutACrash() {
        openSignUp()
        // recreate rebuilds the activity as a configuration change would; the test passes if the
        // new activity's nav controller reaches a destination without throwing.
        val turned = controller.recreate().get()
        app.waitFor { app.navController(turned).currentDestination != null }
    }
}
