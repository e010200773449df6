/*
 * Turns step readings into stored step rows, uploads them to the backend and keeps a local cache
 * of week analytics. createStepEntity attaches each reading to a program day, works out its load
 * type and inserts it unsynced. syncSteps passes the DAO's pending rows to updateStep, which posts
 * each one, then saves it as synced with the server id. fetchAllByPatientId goes the other way and
 * inserts server steps locally, already marked synced. Analytics go through one Paper book under
 * the key "key:week_analytics", which getAnalytics writes and clearSteps deletes.
 */
package com.talroren.networking.data.impl

import com.raldavo.core.endOfDaySeconds
import com.talroren.devicesdk.model.Step
import com.talroren.networking.data.entity.StepEntity
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.request.StepData
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.Analytics
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.networking.domain.usecase.ProgramUseCase
import app.core.base.network.NetworkManager
import app.repository.StepRepository
import app.repository.*
import app.repository.dao.StepDao
import app.logging.AppLogger
import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class StepsRepositoryImpl(

    private val prefs: UserPreferences,
    private val programUseCase: ProgramUseCase,

    private val stepDao: StepDao,

    private val api: CbmApiService,
    private val networkManager: NetworkManager,

    ) : StepRepository {

    /**
     * Key-value store that holds only the week analytics; getAnalytics reads and writes it, and
     * clearSteps deletes its key.
     */
    private val book: Book = Paper.book("steps_repo.db")
    override fun observeSteps(programId: Long): Flow<List<StepEntity>> = stepDao.observeStepsByProgram(programId)

    /**
     * Returns the inserted row, or null when no program can be found, when a row for the same day
     * and timestamp already exists, or when the insert throws.
     */
    override suspend fun createStepEntity(step: Step): StepEntity? {
        AppLogger.verbose("Try to write step into repository: $step")

        // Falls back to fetching the program when none is stored in preferences; if that fetch
        // also gives null, the step is dropped.
        val userProgram = prefs.userRehProgram ?: run {
            AppLogger.warning("Can't save a step, because program is null (DEMO)")
            val program = programUseCase.fetchProgram() ?: return null
            program
        }

        // Logger steps go to the program day whose timestamp T satisfies T <= step.timestamp <=
        // endOfDaySeconds(T). When no day matches, or the step is live, programUseCase picks the
        // day instead.
        val day = if (step.fromLogger) {
            AppLogger.debug("Prepare day from logger timestamp")
            // День, в интервал которого попадает время шага
            userProgram.days?.find { day ->
                step.timestamp <= endOfDaySeconds(day.timestamp) && day.timestamp <= step.timestamp
            } ?: programUseCase.findDayForProgram(userProgram)
        } else {
            AppLogger.debug("Prepare day for program by current date")
            programUseCase.findDayForProgram(userProgram)
        }

        AppLogger.debug("Day for step, programId: ${day?.programId} == ${userProgram.id} | dayId ${day?.id}, dayOrderId ${day?.orderId}")
        // Weight defaults to 70 when the user data or its weight is missing; a stored 72.9 becomes
        // 72.
        val userWeight = prefs.userData?.weight?.toInt() ?: 70

        // A step with no resolved day counts as NORMAL load.
        val currentLoadType = run {
            val sumWeight = step.weightSum()
            day?.loadTypeMoreThenNormalOnFoot(sumWeight, userWeight) ?: StepEntity.LoadType.NORMAL
        }

        // Fallback order is the resolved day, then the program's first day, then the step
        // timestamp itself, so a program with no days stores e.g. 1700000000 as dayId.
        val dayId = day?.id ?: userProgram.days?.firstOrNull()?.id ?: step.timestamp

        val entity = buildEntityId(
            dayId = dayId,
            timestamp = step.timestamp,
            weightLeft = step.weightLeft,
            weightRight = step.weightRight
        )

        val stepEntity = StepEntity(
            dayId = dayId,
            programId = userProgram.id,
            doctorId = userProgram.doctorId,
            timestamp = step.timestamp,

            weightLeft = step.weightLeft,
            weightRight = step.weightRight,

            loadType = currentLoadType,
            userWeight = userWeight,

            // Данные, что планируются в текущий день
            recommendedPercent = day?.recommendedLoadPercent ?: 0,
            rangeRecommendedPercent = day?.recommendedLoadRangePercent ?: 0,

            entityId = entity,
        )

        // The duplicate check uses dayId and timestamp because entityId differs on every call; a
        // repeated reading returns null without writing.
        val existingStep = stepDao.getStepByProgramAndIndex(stepEntity.dayId, stepEntity.timestamp)

        if (existingStep != null) {
            AppLogger.warning("Potential duplication, was ignored")
            return null
        }

        // Insert failures are logged and reported as null, not thrown to the caller.
        return try {
            stepDao.insertStep(stepEntity)
            stepEntity
        } catch (e: Exception) {
            AppLogger.exception(e)
            null
        }
    }

    override suspend fun getStepsByProgramId(programId: Long): List<StepEntity> {
        val steps = stepDao.getStepsByProgram(programId)
        return steps
    }

    /**
     * Returns an empty list when offline, when the request fails, or when the refreshed program is
     * null. Otherwise it returns every server step, including those already stored locally or
     * skipped for a zero id.
     */
    suspend fun fetchAllByPatientId(userId: Long): List<StepEntity> {
        if (networkManager.isConnected()) {
            val response = api.getStepsByPatientId(userId)
            if (response.isSuccess()) {
                // The program is refetched with forceRefresh, so server steps are matched against
                // current day ids.
                val localUserProgram = programUseCase.fetchProgram(forceRefresh = true) ?: return listOf()
                val localProgramDays = localUserProgram.days ?: emptyList()

                val networkSteps = response.asSuccessOrNull()?.value?.data ?: emptyList()
                networkSteps.let {
                    for (step in it) {
                        // Server steps whose dayId matches no local day get NORMAL load type.
                        val stepDay = localProgramDays.firstOrNull { day ->
                            day.id == step.dayId
                        }

                        // Server steps with id 0 are skipped; the others are inserted only if no
                        // local row has that id, and are marked synced so updateStep will not send
                        // them back.
                        if (step.id != 0L) {
                            val localStep = stepDao.getStepById(step.id)
                            if (localStep == null) {
                                val loadType = stepDay?.loadTypeMoreThenNormalOnFoot(step.weightSum(), step.userWeight) ?: StepEntity.LoadType.NORMAL
                                // Each inserted server row gets a fresh local entityId, built the
                                // same way as in createStepEntity.
                                step.entityId = buildEntityId(
                                    dayId = step.dayId,
                                    timestamp = step.timestamp,
                                    weightLeft = step.weightLeft,
                                    weightRight = step.weightRight
                                )
                                step.loadType = loadType
                                step.isSynced = true
                                stepDao.insertStep(step)
                            }
                        } else {
                            AppLogger.warning("Id step is null or ZERO : $step")
                        }
                    }
                }
                return networkSteps
            }
        }

        return emptyList()
    }

    /**
     * Reads the cache when asked to or when offline, and gives null if nothing was cached; when
     * online without useCache it always calls the API.
     */
    override suspend fun getAnalytics(useCache: Boolean): Analytics? {
        if (useCache || !networkManager.isConnected()) {
            return book.read<Analytics?>("key:week_analytics", null)
        }

        val response = api.getAnalyticsByPatientId(prefs.userId)
        // Only non-null data overwrites the cache; a failed or empty response returns null and
        // leaves the old cached value in place.
        val analyticsResponse = response.asSuccessOrNull()?.value?.data?.also { data ->
            book.write("key:week_analytics", data)
        }
        return analyticsResponse
    }

    override suspend fun clearSteps() {
        // Deletes every stored step and clears cached analytics.
        val deletedStepsCount = stepDao.deleteAll()
        // Removing the key makes a later cached getAnalytics return null.
        book.delete("key:week_analytics")
        AppLogger.debug("Delete steps, count: $deletedStepsCount")
    }

    override suspend fun syncSteps() {
        // Loads every step not yet synced (is_synced = 0); updateStep also skips synced ones.
        val allSteps = stepDao.getAllSteps()
        AppLogger.info("Count of not synced steps (${allSteps.size}): $allSteps")
        allSteps.let { steps ->
            steps.forEach { step ->
                updateStep(step)
            }
        }
    }

    /**
     * Uses the same DAO query that syncSteps uploads from, narrowed to one program in memory.
     */
    override suspend fun getPendingSteps(programId: Long): List<StepEntity> =
        stepDao.getAllSteps().filter { it.programId == programId }

    override suspend fun getStepsByUserId(userId: Long): List<StepEntity> {
        val steps = stepDao.getStepsByUser(userId)
        return steps
    }

    /**
     * Checks run in order and each one exits silently: null entity, no connection, demo user type,
     * then a stored row with the same entityId that is already synced. Every exception inside is
     * caught and logged, so a caller such as syncSteps keeps going.
     */
    override suspend fun updateStep(entity: StepEntity?) {
        return try {
            if (entity == null) {
                AppLogger.error("Step entity is null can't sync")
                return
            }

            if (!networkManager.isConnected()) {
                AppLogger.error("Step entity can't sync without connection to internet")
                return
            }

            if (prefs.userType.isDemoUserType()) {
                AppLogger.info("User is demo, upload steps to backend is skipped")
                return
            }

            val existStep = stepDao.getStepByName(entity.entityId)
            if (existStep?.isSynced == true) {
                AppLogger.warning("Step was be synced, no need to re-sync: $existStep")
                return
            }

            // A missing user is sent as patient id -1.
            val currentUserId = prefs.userData?.id ?: -1L


            // Weights are truncated to Int for upload, so 30.5 is sent as 30; the timestamp and
            // plan percents go unchanged.
            val stepData = StepData(
                patientId = currentUserId,
                deviceId = prefs.apiDeviceId,
                doctorId = entity.doctorId,
                dayId = entity.dayId,
                programId = entity.programId,
                patientWeight = entity.userWeight,
                recommendationPercent = entity.recommendedPercent,
                rangePercent = entity.rangeRecommendedPercent,
                weightLeft = entity.weightLeft.toInt(),
                weightRight = entity.weightRight.toInt(),
                timestamp = entity.timestamp,
            )

            val response = api.createStep(stepData)
            if (response.isSuccess()) {
                // The passed entity is changed in place and saved with the server id, or with 0
                // when the response carries none.
                entity.isSynced = true
                val stepValue = response.asSuccess().value
                entity.id = stepValue.data?.id ?: 0
                stepDao.updateStepEntity(entity)
            } else {
                // On failure the step stays unsynced and is retried on the next syncSteps.
                AppLogger.exception(response.asFailure().error)
            }

            AppLogger.verbose("Upload step: ${response.asSuccessOrNull()?.value}")
        } catch (e: Exception) {
            AppLogger.exception(e)
        }
    }

    /**
     * Joins the fields with dashes and a random suffix: dayId 12, timestamp 1700000000 and weights
     * 30.5 and 28.0 give "12-1700000000-30.5-28.0-" followed by a UUID.
     */
    fun buildEntityId(dayId: Long, timestamp: Long, weightLeft: Float, weightRight: Float): String {
        return buildString {
            append(dayId)
            append("-")
            append(timestamp)
            append("-")
            append(weightLeft)
            append("-")
            append(weightRight)
            append("-")
            // The random UUID suffix makes every id unique, even for equal day, timestamp and
            // weights, so updateStep's lookup by entityId only finds this exact row; duplicates
            // are caught by dayId and timestamp instead.
            append(UUID.randomUUID())
        }
    }
}
