package com.talroren.networking.domain.usecase

import app.core.base.network.NetworkManager
import app.platform.base.state.ResultState
import com.raldavo.libeventpipe.EventBus
import app.repository.*
import app.events.OnUpdateProgramEvent
import com.raldavo.core.endOfDaySeconds
import com.talroren.devicesdk.util.deviceSeconds
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.util.asResultState
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.Day
import com.talroren.networking.domain.model.Feedback
import com.talroren.networking.domain.model.Income
import com.talroren.networking.domain.model.PriceConfig
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.asBoardData
import com.talroren.networking.domain.model.constant.NozzleReturnStatus
import com.talroren.networking.domain.model.constant.isDemoUserType
import app.logging.AppLogger
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ProgramUseCase(
    private val prefs: UserPreferences,
    private val api: CbmApiService,
    private val networkManager: NetworkManager,
) {

    // ── Program fetching ─────────────────────────────────────────────────────

    /**
     * Fetches the patient's current program.
     * Falls back to DEMO program for demo users, then cache if offline,
     * then API if online.
     */
    suspend fun fetchProgram(forceRefresh: Boolean = false, notify: Boolean = true): Program? {
        val userId = prefs.userId
        // A user id of 0 means nobody is signed in, so no program can be resolved.
        if (userId == 0L) return null

        if (prefs.userType.isDemoUserType()) {
            AppLogger.info("Call fetch program and return DEMO program")
            // A demo user never reaches the network. The demo program is built fresh each time and
            // is not saved, so its days start from the current time on every call.
            return if (prefs.userRehProgram == null) createDemoProgram(userId, userId) else prefs.userRehProgram
        }

        if (!networkManager.isConnected()) {
            // When offline, the last synced program is preferred over the one embedded in the
            // stored user data.
            return prefs.userRehProgram ?: prefs.userData?.currentProgram
        }

        val lastUpdate = prefs.lastSyncProgram
        val currentTime = Date().time
        val cached = prefs.userRehProgram

        // The cache is used only when a refresh is not forced and the cached program has days. It
        // must also have been synced less than 5 minutes ago, or have no recorded sync time. For
        // example, a sync 4 minutes ago returns the cache, while one 6 minutes ago calls the API.
        if (!forceRefresh && cached != null && !cached.days.isNullOrEmpty()
            && (lastUpdate == null || currentTime - lastUpdate.time < TimeUnit.MINUTES.toMillis(5))
        ) {
            // With no recorded sync time this logs the full epoch offset, not an age.
            val lastUpdateDiff = currentTime - (lastUpdate?.time ?: 0L)
            AppLogger.info("Fetch program from cache last update $lastUpdateDiff")
            return cached
        }

        val result = api.getPatientProgram(userId)
        // If the API fails, or succeeds without data, the stale cached program is returned. The
        // sync time is left as it was, so the next call tries again.
        var program: Program? = cached

        if (result.isSuccess()) {
            program = result.asSuccess().value?.data
            program?.let {
                prefs.lastSyncProgram = Date()
                prefs.userRehProgram = it
                if (notify) EventBus.post(OnUpdateProgramEvent(it))
            }
        }

        return program
    }

    // ── Day resolution ───────────────────────────────────────────────────────

    /**
     * Returns the [Day] for the current calendar day within the program.
     * Returns null if the program has no days.
     */
    fun findDayForProgram(program: Program?): Day? {
        val index = calculateDayIndex(program)
        val days = program?.days ?: emptyList()
        AppLogger.info("Begin load steps for index day: $index / ${days.size}")
        // An index at or past the end of the days falls back to the last day.
        if (days.size <= index) {
            AppLogger.warning("Days in program is less then day index count days ${days.size} -> index: $index")
            return program?.days?.lastOrNull()
        }
        return days.getOrNull(index)
    }

    /**
     * Calculates the 0-based day index relative to the program start date.
     * Returns 0 before the start date and on errors.
     */
    fun calculateDayIndex(program: Program?): Int {
        // The start date is chosen in this order: programStartDate, then the first day's timestamp
        // read as seconds and scaled by 1000 to milliseconds, then now. If there are no dates at
        // all, the index is 0.
        val programStartDate = program?.programStartDate?.time
            ?: program?.days?.firstOrNull()?.timestamp?.times(1000)
            ?: Date().time
        val startMonitor = Calendar.getInstance()
        startMonitor.time = Date(programStartDate)

        return try {
            // milliseconds between the end of today and the program start
            val nowTimestamp = deviceSeconds(Calendar.getInstance().timeInMillis)
            // Whole calendar days are counted, so a start at any time yesterday gives index 1.
            // The result is clamped at 0, so a start date in the future gives day 0.
            val diff = endOfDaySeconds(nowTimestamp) * 1000 - startMonitor.timeInMillis
            val daysDiff = TimeUnit.MILLISECONDS.toDays(diff).toInt().coerceAtLeast(0)
            // After coerceAtLeast(0) this branch is never taken, and the index never goes below 0.
            if (daysDiff < 0) {
                AppLogger.warning("Uncorrect day index: $daysDiff")
                0
            } else daysDiff
        } catch (e: Exception) {
            AppLogger.error(e)
            0
        }
    }

    /**
     * Refreshes the program from the server and writes it to the device, after a change (such as
     * the weight) that the program depends on.
     */
    suspend fun updateProgram() {
        loadAndWriteProgram(fetchProgram(forceRefresh = true))
    }

    // ── Hold program ─────────────────────────────────────────────────────────

    /**
     * Returns true if the user has a hold program with a higher id than the current one,
     * or a hold program whose id is 0.
     *
     * @param user The freshly loaded user, or null.
     */
    fun hasNewHoldProgram(user: User?): Boolean {
        val userId = prefs.userId
        if (userId <= 0L || user?.holdProgram == null) return false
        // A hold program with the same non-zero id as the current program is not new. A hold
        // program with id 0 always counts as new.
        if (user.holdProgram?.id != 0L && user.holdProgram?.id == (user.currentProgram?.id ?: 0L)) return false

        user.holdProgram?.let { hp ->
            AppLogger.debug("User ${user.fullName()} has new hold program: ${hp.id} [${hp.status}] -> ${hp.stages}")
        }
        // A hold program counts as new when its id is above the current one's, where a missing
        // current program counts as 0, or when its id is 0.
        return (user.holdProgram?.id ?: 0L) > (user.currentProgram?.id ?: 0L) || (user.holdProgram?.id ?: 0L) == 0L
    }

    suspend fun rejectHoldProgram(): ResultState {
        val res = api.programRejectHold(prefs.userId)
        if (res.isSuccess()) {
            AppLogger.info("Complete update program: ${res.asSuccess()}")
        } else {
            AppLogger.warning("Can't to change program")
        }
        return res.asResultState()
    }

    suspend fun switchCurrentProgram(): ResultState {
        val res = api.programSwitchCurrent(prefs.userId)
        if (res.isSuccess()) {
            AppLogger.info("Complete update program: ${res.asSuccess()}")
        } else {
            AppLogger.warning("Can't to change program")
        }
        return res.asResultState()
    }

    // ── Price info ───────────────────────────────────────────────────────────

    suspend fun fetchPriceConfig(): PriceConfig? {
        return api.getProgramPriceInfo().asSuccessOrNull()?.value?.data
    }

    // ── Board writing ────────────────────────────────────────────────────────

    /**
     * Fetches the current program (if [program] is null) and writes it to the device.
     * Returns early if no smart device is stored in the preferences.
     */
    suspend fun loadAndWriteProgram(program: Program? = null) {
        try {
            // Without a stored device there is nothing to write to, so no fetch is made.
            if (prefs.userSmartDevice == null) {
                AppLogger.critical("Device is no ready for upload program")
                return
            }

            // A caller that passes no program forces a refresh, so the device gets the latest
            // server copy. If that fetch yields null, null is passed on to writeProgram.
            val loadedProgram = program ?: fetchProgram(true)
            CBMDeviceSDK.getInstance().writeProgram(
                loadedProgram?.asBoardData(prefs.userData?.weight ?: 0f)
            )
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    // ── Feedback ─────────────────────────────────────────────────────────────

    suspend fun submitFeedback(value1: Float, value2: Float, text: String?): ResultState {
        val userId = prefs.userId
        return api.sendFeedback(userId, Feedback(value1, value2, text.orEmpty())).asResultState()
    }

    // ── Program upload ───────────────────────────────────────────────────────

    suspend fun uploadProgramByPatientId(
        patientId: Long,
        stages: List<Stage>?,
        trainingStatus: User.TypeTreatment?,
    ): ResultState {
        val program = ProgramUpload(patientId, stages.orEmpty(), trainingStatus)
        val res = api.createProgramForPatient(program)
        return res.asResultState()
    }

    // ── Demo program ─────────────────────────────────────────────────────────

    /**
     * Composes a 40-day demo program for the given user and patient ids.
     */
    fun createDemoProgram(userId: Long, patientId: Long): Program {
        val timestamp = deviceSeconds(Calendar.getInstance().timeInMillis)

        val days = mutableListOf<Day>()
        // The range 0..39 gives 40 days, each using its index for the first two fields and sharing
        // one start timestamp.
        for (index in 0..39) {
            days.add(
                Day(
                    index.toLong(),
                    index,
                    timestamp,
                    30,
                    10,
                    deviceSeconds(Calendar.getInstance().timeInMillis),
                    10000,
                    0,
                    Day.Status.IN_PROGRESS,
                    Day.Statistics(0, 0, 0)
                )
            )
        }

        return Program(
            timestamp,
            Date(),
            Date(),
            Date(),
            null,
            null,
            null,
            days,
            Program.Status.IN_PROGRESS,
            Program.PaymentStatus.WAIT_PAYMENT,
            NozzleReturnStatus.NONE,
            Program.Priority.CURRENT,
            userId,
            patientId,
            Income(0L, 0.0f, 0.0f, null),
            0L,
            null
        )
    }
}
