/*
 * Runs the patient's My card tab end to end against the in-process test server from AppWithServer.
 * Each test first seeds a signed-in patient and a program through the app's own use cases and API
 * service, and optionally uploads logged steps. Only then does it launch MainActivity and read the
 * card's views, so patientWithProgram and stepsLogged must run before myCard. Clicks drive the UI,
 * and app.waitFor polls until the asynchronous loads land. Assertions compare the card with the
 * server's program days, step counts and load.
 */
package com.talroren.patient.presentation.home.card

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.stage.sheet.ChangeLoadSliderListener
import app.repository.StepRepository
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.command.CommandQueueManager
import com.talroren.devicesdk.model.Step
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PatientCardTest {
    @get:Rule
    val app = AppWithServer()

    /** A fresh SDK and command queue, as in a new process: an earlier test's stay in their static fields otherwise. */
    @Before
    fun freshDeviceSdk() {
        CBMDeviceSDK.instance = CBMDeviceSDK().apply { application = app.app }
        // The no-argument constructor is fetched with getDeclaredConstructor and made accessible
        // through reflection, so a new queue can be built and stored in the static field.
        CommandQueueManager.instanceManager = CommandQueueManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    /**
     * A signed-in patient of 70 kg whose program started 7 days ago (today is in its second week): 2 weeks at a
     * stable 30 %, then 2 weeks rising from 30 to 60 %.
     */
    private fun patientWithProgram(doctorPhone: String? = null) = runBlocking {
        val userId = app.signIn()
        // This runs only when a phone is given. A doctor account is added on the server and linked
        // to the patient before the patient is fetched, so the fetched data already carries the
        // doctor.
        doctorPhone?.let { app.server.accounts[userId]!!.doctorId = app.server.accounts.addDoctor("Taras", "Shevchenko", it).id }
        app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
        val stages = listOf(
            Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30),
            Stage(StageType.INCREMENT_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 60)
        )
        // Seven days back puts today at day index 7, which the card shows as day 8 and as week 2.
        val start = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
        app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null, programStartDate = start))
        // The fetch comes last so that it sees the updated name and weight and the newly created
        // program.
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
    }

    /** Steps the tips logged at the given times (weights on the left and right tip), uploaded as the app syncs them. */
    private fun stepsLogged(vararg steps: Triple<Long, Float, Float>) = runBlocking {
        val repository = app.koin<StepRepository>()
        // Each triple is destructured as seconds, left weight and right weight. Every step is
        // stored locally first, and syncSteps then uploads them.
        steps.forEach { (seconds, left, right) -> repository.createStepEntity(Step(seconds, left, right, true)) }
        repository.syncSteps()
    }

    private fun myCard(): MainActivity {
        val activity = app.launch().get()
        // The test waits for the home destination before tapping, so the tap reaches the home
        // screen's tab bar rather than an earlier destination.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        tap(activity.findViewById(R.id.tabMyCard))
        app.waitFor { activity.findViewById<View>(R.id.recyclerView) != null }
        return activity
    }

    /** A tap, after the half second the app's click guard wants between taps (the clock stands still while idling). */
    private fun tap(view: View) {
        // Robolectric's paused main looper does not advance time on its own. idleFor moves the
        // clock 600 ms, past the 500 ms guard, and runs due tasks before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun MainActivity.stageTexts(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // by hand into a 1000 by 2000 box. childCount then counts the rows that fit.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Each row becomes "length | name | status", the form the expected strings in the
            // first test use.
            listOf(R.id.tvStageLength, R.id.tvStageName, R.id.tvStageStatus).joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
        }
    }

    /**
     * The bottom sheet is a child fragment of the primary navigation fragment. single() fails if
     * none or more than one is open.
     */
    private fun MainActivity.sheet(): ChangePatientLoadBottomSheet =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ChangePatientLoadBottomSheet>().single()

    @Test
    fun myCardShowsThisWeeksStepsAndTheServersStagesAndMovesToThePreviousWeek() {
        patientWithProgram()
        // Step times are in seconds. The three recent steps land in week 2, and the step one
        // minute after the program start lands in week 1.
        val now = System.currentTimeMillis() / 1000
        val sevenDaysAgo = now - TimeUnit.DAYS.toSeconds(7)
        // 70 kg: 49 kg on the tips leaves 30 % on the foot (normal), 30 kg leaves 57 % (high), 60 kg leaves 14 % (low)
        stepsLogged(Triple(now - 60, 25f, 24f), Triple(now - 50, 25f, 24f), Triple(now - 40, 15f, 15f), Triple(sevenDaysAgo + 60, 30f, 30f))
        // This checks the server before any UI. Days 8 to 14 (take 14, drop 7) hold two normal
        // steps, one high and no low, matching the percentages above; the low step belongs to week
        // 1.
        val program = app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!
        assertEquals(listOf(2, 1, 0), program.days.take(14).drop(7).flatMap { app.server.steps.ofDay(it.id) }.let { week ->
            listOf("normal", "high", "low").map { type -> week.count { it.loadType == type } }
        })

        val activity = myCard()
        // hintText is the week's step count: 3 for week 2 here, and 1 for week 1 after moving
        // back.
        app.waitFor { activity.text(R.id.tvWeekNumber) == "Week 2" && activity.text(R.id.hintText) == "3" }
        assertEquals("Day 8 of rehabilitation", activity.text(R.id.dateText))
        assertEquals("Current load: 30%", activity.text(R.id.unitText))
        // The test expects three pages in the pie pager.
        assertEquals(3, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpTotalPie).adapter!!.itemCount)
        // A program with no doctor linked keeps the share button visible; the next test covers the
        // opposite case.
        assertTrue(activity.findViewById<View>(R.id.btnShareProgram).isShown)
        assertEquals(
            listOf("Weeks 1 and 2 | Stable weight bearing 30% | In progress", "Weeks 3 and 4 | Rising weight bearing 30% to 60% | Coming"),
            activity.stageTexts()
        )

        // Going back one week from week 2 reaches week 1, the first week. So previous is disabled
        // and next is enabled.
        tap(activity.findViewById(R.id.ivWeekPrevious))
        app.waitFor { activity.text(R.id.tvWeekNumber) == "Week 1" && activity.text(R.id.hintText) == "1" }
        assertFalse(activity.findViewById<View>(R.id.ivWeekPrevious).isEnabled)
        assertTrue(activity.findViewById<View>(R.id.ivWeekNext).isEnabled)
    }

    @Test
    fun aProgramHisDoctorLeadsIsNotSharedFromTheCard() {
        patientWithProgram(doctorPhone = "+380670000000")
        val activity = myCard()
        // The load text is awaited as a sign that the card has bound the patient data before the
        // share button is checked.
        app.waitFor { activity.text(R.id.unitText) == "Current load: 30%" }
        assertFalse(activity.findViewById<View>(R.id.btnShareProgram).isShown)
    }

    @Test
    fun aNewLoadSetInTheSheetReachesTheServerAndShowsOnTheCard() {
        patientWithProgram()
        val activity = myCard()
        app.waitFor { activity.text(R.id.unitText) == "Current load: 30%" }
        activity.findViewById<View>(R.id.btnChange).performClick()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.changePatientLoadBottomSheet }
        val sheet = activity.sheet()
        // The sheet opens at the current 30 % with its action button disabled.
        assertEquals("30%", sheet.binding.valueText.text.toString())
        assertFalse(sheet.binding.actionButton.isEnabled)

        // the user drags the slider to 45 %
        ChangeLoadSliderListener(sheet).onValueChange(sheet.binding.slider, 45f, true)
        assertEquals("45%", sheet.binding.valueText.text.toString())
        sheet.binding.actionButton.performClick()

        val program = app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!
        // dayAt finds the program day that holds the given time in seconds. The first day, seven
        // days back, must keep 30 %, so earlier days are not rewritten.
        val today = app.server.programs.dayAt(program, System.currentTimeMillis() / 1000)!!
        app.waitFor { today.load == 45 }
        app.waitFor { activity.text(R.id.unitText) == "Current load: 45%" }
        assertEquals(30, program.days.first().load)
    }

    @Test
    fun theSheetOffersOnlyLoadsFrom10To70InStepsOf5() {
        patientWithProgram()
        val activity = myCard()
        // Opens the sheet directly with a given load and checks that the text matches the slider
        // value, a range of 10 to 70 and a step of 5. It then closes the sheet and waits for home,
        // so the next call navigates from the same place.
        fun opened(load: Int): String {
            app.navController(activity).navigate(R.id.changePatientLoadBottomSheet, Bundle().apply {
                putInt("currentLoadPercent", load)
                putParcelable("currentStageType", StageType.STABLE_PRESSURE)
            })
            app.waitFor { app.navController(activity).currentDestination?.id == R.id.changePatientLoadBottomSheet }
            val sheet = activity.sheet()
            val shown = sheet.binding.valueText.text.toString()
            assertEquals(shown, "${sheet.binding.slider.value.toInt()}%")
            assertEquals(10f to 70f, sheet.binding.slider.valueFrom to sheet.binding.slider.valueTo)
            assertEquals(5f, sheet.binding.slider.stepSize)
            sheet.dismiss()
            app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
            return shown
        }
        // Traced: 83 is clamped to 70, while 0 and 7 end at the lower bound of 10. 62 snaps down
        // to 60 and 63 up to 65, the nearest multiples of 5.
        assertEquals(listOf("70%", "10%", "60%", "65%", "10%"), listOf(83, 0, 62, 63, 7).map(::opened))
    }
}
