/*
 * Tests the edit-profile screen against the test server. It covers saved names, birth date and
 * weight, weights shown in pounds but saved in kilograms, and validation that keeps bad input off
 * the server. openEditProfile signs in from onboarding, writes the profile through the use case
 * and navigates to the screen. It returns once the weight field shows the expected value. Tests
 * then edit fields, save through click, confirm the dialog and poll the server profile.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.shawnlin.numberpicker.NumberPicker
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule
    val app = AppWithServer()

    private var userId = 0L

    /** A signed-in patient Olena Koval of 70 kg (or the weight given) on the edit-profile screen, which shows it as given. */
    private fun openEditProfile(weight: String = "70", measure: String = "kg", shown: String = weight.toFloat().roundToInt().toString()): MainActivity {
        val activity = app.launch().get()
        val nav = app.navController(activity)
        // Sign-in and the profile write happen only after the app has reached onboarding.
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking {
            app.signIn().also {
                app.koin<PatientUseCase>().updatePatient(it, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to weight, "weight_measure_type" to measure))
            }
        }
        nav.navigate(R.id.editProfileFragment)
        // The weight field is the sign that the form has been filled from the server data.
        app.waitFor { activity.findViewById<EditText>(R.id.etWeight)?.text?.toString() == shown }
        return activity
    }

    /**
     * The server-side profile map of the signed-in patient, which tests poll for saved values.
     */
    private fun profile() = app.server.accounts[userId]!!.profile

    private fun MainActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    private fun MainActivity.topFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.fragments.last()

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        (if (view is ProgressButton) view.button else view).performClick()
    }

    @Test
    fun namesBirthDateAndAChangedWeightAreSavedOnTheServer() {
        val activity = openEditProfile()
        assertEquals(listOf("Koval", "Olena"), listOf(activity.text(R.id.etLastName), activity.text(R.id.etFirstName)))

        activity.findViewById<EditText>(R.id.etLastName).setText("Shevchenko")
        activity.findViewById<EditText>(R.id.etFirstName).setText("Taras")
        click(activity.findViewById(R.id.inputBirthDate))
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.datePickerBottomSheet && activity.topFragment().view != null }
        val sheet = activity.topFragment().requireView()
        sheet.findViewById<NumberPicker>(R.id.pickerYear).value = 1990
        // Month 4 becomes 04 in the field and -04- in the saved date, so the picker's months count
        // from 1.
        sheet.findViewById<NumberPicker>(R.id.pickerMonth).value = 4
        sheet.findViewById<NumberPicker>(R.id.pickerDay).value = 12
        click(sheet.findViewById(R.id.btnConfirmDate))
        app.waitFor { activity.text(R.id.inputBirthDate) == "12/04/1990" }
        activity.findViewById<EditText>(R.id.etWeight).setText("72")

        click(activity.findViewById(R.id.btnSave))
        // Saving asks for confirmation first, and only the positive button sends the change.
        app.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Weight is polled first as the sign that the save reached the server. Names and date are
        // then checked in the same profile.
        app.waitFor { profile()["weight"] == "72" }
        assertEquals(listOf("Shevchenko", "Taras"), listOf(profile()["last_name"], profile()["first_name"]))
        assertTrue(profile()["birth_date"].toString().startsWith("1990-04-12"))
    }

    @Test
    fun aChangedWeightInPoundsIsSavedInKilograms() {
        // 70 kg stored with pounds as the measure shows as 154 (70 × 2.2046 ≈ 154.3). Entering 165
        // lb then saves 75 kg (165 ÷ 2.2046 ≈ 74.8).
        val activity = openEditProfile(measure = "lb", shown = "154")
        activity.findViewById<EditText>(R.id.etWeight).setText("165")
        click(activity.findViewById(R.id.btnSave))
        app.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { profile()["weight"] == "75" }
    }

    @Test
    fun aBlankNameOrAWeightOutOfRangeIsRefused() {
        val activity = openEditProfile()
        activity.findViewById<EditText>(R.id.etFirstName).setText("  ")
        click(activity.findViewById(R.id.btnSave))
        // A name of only spaces counts as blank, and only the first name error appears.
        app.waitFor { activity.findViewById<View>(R.id.tvFirstNameError).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvLastNameError).visibility)

        activity.findViewById<EditText>(R.id.etFirstName).setText("Olena")
        activity.findViewById<EditText>(R.id.etWeight).setText("300")
        click(activity.findViewById(R.id.btnSave))
        // 300 is outside the accepted weight range, so the weight error shows.
        app.waitFor { activity.findViewById<View>(R.id.tvWeightError).visibility == View.VISIBLE }

        // Idling a second gives any save time to run. The server must still hold the seeded
        // values, and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Olena", "Koval", "70"), listOf(profile()["first_name"], profile()["last_name"], profile()["weight"]))
        assertEquals(R.id.editProfileFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun aStoredWeightWithAFractionIsSavedRoundedWithTheNames() {
        val activity = openEditProfile(weight = "70.5")
        activity.findViewById<EditText>(R.id.etLastName).setText("Shevchenko")
        click(activity.findViewById(R.id.btnSave))
        // A stored 70.5 shows as 71, and saving only a new last name also sends the rounded 71.
        app.waitFor { profile()["last_name"] == "Shevchenko" && profile()["weight"] == "71" }
    }
}
