/*
 * Tests the Home tab with a signed-in patient whose program is created on the server with a chosen
 * start date, so the day count, the finish screen and the finish notification can be checked. Each
 * test resets the device SDK and the command queue, builds the patient with patientWithProgram,
 * then launches the app. Tests that need live data call connectTips, which runs the health service
 * and waits until the tips are connected and notifying. Data then flows from the simulated tips
 * through the service to the screen and the server replacement, where the tests read it back.
 */
package com.talroren.patient.presentation.home

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.command.CommandQueueManager
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.state.DeviceConnectionState
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.domain.service.HealthDeviceService
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.home.general.view.LoadStatView
import com.talroren.patient.presentation.util.chart.GeneralChartView
import device.tips.SmartCrutchTips
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppWithServer()

    private val tips = SmartCrutchTips("Smart Crutch Device 10", "C0:FF:EE:00:00:10")

    /** A fresh SDK and command queue, as in a new process: an earlier test's stay in their static fields otherwise. */
    @Before
    fun freshDeviceSdk() {
        CBMDeviceSDK.instance = CBMDeviceSDK().apply { application = app.app }
        // isAccessible is set because the constructor is not public; the new instance replaces the
        // one held in the static field.
        CommandQueueManager.instanceManager = CommandQueueManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    /** A signed-in patient of 70 kg with a 2-week program at 30% load that started daysAgo, paired with the tips. */
    private fun patientWithProgram(daysAgo: Int = 0): Long = runBlocking {
        // Creates the program through the API service directly rather than the use case, so its
        // start date can lie in the past.
        val userId = app.signIn()
        // Pairing is only written to preferences; no scan or connection happens here.
        app.koin<UserPreferences>().setUserSmartDevice(SmartDevice(tips.device))
        app.koin<PatientUseCase>().updatePatient(userId, mapOf("first_name" to "Olena", "last_name" to "Koval", "weight" to "70"))
        val stages = listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30))
        // For daysAgo = 13 the start is 13 × 86,400,000 ms before now.
        val start = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong()))
        app.koin<CbmApiService>().createProgramForPatient(ProgramUpload(userId, stages, null, programStartDate = start))
        app.koin<PatientUseCase>().fetchUserWithPatientInfo(userId)
        userId
    }

    private fun home(): MainActivity {
        val activity = app.launch().get()
        // A patient with a program must route to the home holder; otherwise the wait fails after
        // 30 s.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        return activity
    }

    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Runs the health service the Home tab started, then starts it plainly, as after pairing, so it connects the tips. */
    private fun connectTips() {
        // single() requires exactly one started intent carrying the sync-steps action.
        val started = shadowOf(app.app).allStartedServices.single { it.action == "com.talroren.patient.service.ActionSyncSteps" }
        // Started twice in one service instance, first with the Home tab's intent and then with a
        // plain one, using start ids 1 and 2, so both start paths run.
        Robolectric.buildService(HealthDeviceService::class.java, started).create().startCommand(0, 1)
            .withIntent(Intent(app.app, HealthDeviceService::class.java)).startCommand(0, 2)
        app.waitFor { CBMDeviceSDK.instance.getDeviceState() == DeviceConnectionState.CONNECTED }
        // Being connected is not enough: the step and battery notifications must be on before the
        // tips' data can arrive.
        app.waitFor { DeviceCharsAddress.run { listOf(stepWeightNotifier, batteryNotifier) }.all(tips::isNotifying) }
    }

    @Test
    fun aPatientWithAProgramLandsOnHomeWithTheDayAndTodaysLoad() {
        patientWithProgram()
        val activity = home()
        // Day 1/14: the program started today and its two weeks make 14 days.
        app.waitFor { activity.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Day 1/14" }
        // The stage's start and end pressure are both 30, so today's load is 30%.
        assertEquals("Today's load: 30%", activity.text(R.id.tvTodayLoad))
    }

    @Test
    fun stepsFromTheTipsShowInTheChartAndTheDayCountsAndReachTheServer() {
        patientWithProgram()
        val activity = home()
        connectTips()
        val program = app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!
        // In seconds, the unit passed to dayAt here and to sendStep below.
        val now = System.currentTimeMillis() / 1000
        val day = app.server.programs.dayAt(program, now)!!

        // 70 kg with 49 kg on the tips puts 30% of the weight on the foot: a normal step
        tips.sendStep(now - 30, 25, 24)
        // One step record under today's day on the server shows that the service uploaded it.
        app.waitFor { app.server.steps.ofDay(day.id).size == 1 }

        val chart = activity.findViewById<GeneralChartView>(R.id.chart)
        // The chart and the normal-step counter update separately, so both are waited on together.
        app.waitFor { GeneralChartView.adapterOf(chart).itemCount == 1 && activity.findViewById<LoadStatView>(R.id.normalStepView).value == 1 }
        assertEquals(0, activity.findViewById<LoadStatView>(R.id.highStepView).value)
        // The left and right weights reach the server unchanged, as the pair 25 and 24.
        assertEquals(listOf(25 to 24), app.server.steps.ofDay(day.id).map { it.weightLeft to it.weightRight })
    }

    @Test
    fun batteryLevelsOfTheTipsAreStoredLeftAndRight() {
        patientWithProgram()
        val activity = home()
        connectTips()
        // Left 20 and right 95; the stored levels must keep that order.
        tips.sendBattery(20, 95)
        app.waitFor { app.koin<UserPreferences>().getUserSmartDevice()?.battery?.let { it.left.level == 20 && it.right.level == 95 } == true }
        // createdFromResId tells which drawable resource the icon was set from.
        fun icon(id: Int) = shadowOf(activity.findViewById<android.widget.ImageView>(id).drawable).createdFromResId
        // The left tip's 20 must show the low icon, while the right tip's 95 shows the full one.
        app.waitFor { icon(R.id.ivLeftLevel) == R.drawable.ic_battery_low }
        assertEquals(R.drawable.ic_battery_full, icon(R.id.ivRightLevel))
    }

    @Test
    fun aProgramWhoseEndHasPassedOpensTheProgramFinishScreenWhichMarksItShownAndGoesBack() {
        // A start 20 days ago is past the 14-day program, so launch opens the finish screen.
        patientWithProgram(daysAgo = 20)
        val activity = app.launch().get()
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.programFinishFragment }
        // The finish screen sits on top of home in the back stack.
        assertEquals(R.id.homeHolderFragment, app.navController(activity).previousBackStackEntry?.destination?.id)
        assertEquals(false, app.koin<UserPreferences>().isShowCompletedProgram())
        // Five emulated seconds let the screen's delayed work run, after which it must have marked
        // the program shown and gone back home.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.homeHolderFragment }
        assertEquals(true, app.koin<UserPreferences>().isShowCompletedProgram())
    }

    @Test
    fun theWorkerScheduledForTheProgramsEndPostsItsNotification() {
        // Started 13 days ago, so one of the 14 days remains and the worker's delay comes to about
        // a day.
        patientWithProgram(daysAgo = 13)
        home()
        // a fresh program from the server is announced to the Home tab, which schedules the worker
        runBlocking { app.koin<ProgramUseCase>().fetchProgram(forceRefresh = true) }
        val workManager = WorkManager.getInstance(app.app) as WorkManagerImpl
        lateinit var work: WorkInfo
        // Polls the unique work named FinishProgramJobWorker until an enqueued entry exists,
        // keeping it for the steps below.
        app.waitFor { workManager.getWorkInfosForUniqueWork("FinishProgramJobWorker").get().firstOrNull { it.state == WorkInfo.State.ENQUEUED }?.also { work = it } != null }
        // The DAO call runs on a separate thread, and get() waits for its result.
        val spec = java.util.concurrent.Executors.newSingleThreadExecutor().submit<WorkSpec> { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()) }.get()
        // Multiplied by 1000 to compare the server's end, in seconds, with WorkManager's times in
        // milliseconds.
        val end = app.server.programs[app.koin<UserPreferences>().getUserRehProgram()!!.id]!!.end * 1000
        // The initial delay must equal the end minus the enqueue time within one minute; for an
        // end one day after enqueue that is about 86,400,000 ms.
        assertEquals((end - spec.lastEnqueueTime).toDouble(), spec.initialDelay.toDouble(), 60_000.0)

        // the work runs when the delay is over (WorkManager's scheduler does not run under Robolectric)
        val params = WorkerParameters(work.id, spec.input, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, workManager.workTaskExecutor, workManager.configuration.workerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // Builds the worker as WorkManager would, from the spec's input and the work's id and
        // tags; a progress or foreground update would fail the test.
        val worker = workManager.configuration.workerFactory.createWorkerWithDefaultFallback(app.app, spec.workerClassName, params) as Worker
        // doWork runs synchronously on the test thread.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // single() requires exactly one posted notification.
        val notification = shadowOf(app.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your program is finished", notification.extras.getString("android.title"))
    }
}
