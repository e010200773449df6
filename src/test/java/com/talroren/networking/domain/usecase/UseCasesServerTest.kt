/*
 * Runs the account, patient, program, step and order use cases end to end under Robolectric.
 * AppWithServer provides the Koin graph and the server that the client talks to. Each test signs
 * in, calls a use case, and checks both the returned ResultState or model and what UserPreferences
 * or the server now holds. The properties are getters, so every access resolves the object from
 * the rule's graph for the current test.
 */
package com.talroren.networking.domain.usecase
import app.platform.base.state.ResultState
import app.repository.StepRepository
import app.repository.UserPreferences
import app.repository.dao.StepDao
import com.talroren.devicesdk.model.Step
import com.talroren.networking.data.entity.StepEntity
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.networking.domain.model.exception.ManyAttemptsException
import com.talroren.networking.domain.model.exception.NoCorrectOtpException
import com.talroren.patient.AppWithServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

/** The use cases through the app's own Retrofit client (its Koin graph), against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class UseCasesServerTest {
    @get:Rule
    val app = AppWithServer()
    private val server get() = app.server
    private val prefs get() = app.koin<UserPreferences>()
    private val accountUseCase get() = app.koin<AccountUseCase>()
    private val patientUseCase get() = app.koin<PatientUseCase>()
    private val programUseCase get() = app.koin<ProgramUseCase>()
    private val steps get() = app.koin<StepRepository>()

    /**
     * Asks for a code and returns the token that login needs along with the code. The cast and the
     * !! fail the test if the reply lacks a token.
     */
    private suspend fun requestCode(phone: String): String {
        val sent = accountUseCase.sendOtp(phone, "UA", false) as ResultState.Success
        return (sent.data as SendOtpResponse).data!!.token!!
    }

    private suspend fun signIn(phone: String = PHONE): Long = app.signIn(phone)

    /**
     * Gives a four-digit code that never equals the real one: "0041" becomes "0042", and "9999"
     * wraps to "0000".
     */
    private fun otherCode(code: String) = "%04d".format((code.toInt() + 1) % 10_000)

    @Test
    fun phoneSignInWithCode() = runBlocking {
        val token = requestCode(PHONE)
        val code = server.accounts.lastCodeSentTo(PHONE)!!

        val refused = accountUseCase.login(otherCode(code), token) as ResultState.ErrorState
        assertTrue(refused.exception is NoCorrectOtpException)
        // A refused login stores no access token; it stays the empty string.
        assertEquals("", prefs.getAccessToken())

        assertTrue(accountUseCase.login(code, token) is ResultState.Success)
        assertNotEquals("", prefs.getAccessToken())
        assertEquals(PHONE, prefs.getUserData()?.phone)

        // after three wrong codes even the right one is refused
        val second = requestCode(PHONE)
        val secondCode = server.accounts.lastCodeSentTo(PHONE)!!
        // The results of the three wrong attempts are ignored; only the count matters.
        repeat(3) { accountUseCase.login(otherCode(secondCode), second) }
        val blocked = accountUseCase.login(secondCode, second) as ResultState.ErrorState
        assertTrue(blocked.exception is ManyAttemptsException)
    }

    @Test
    fun patientIsFetchedAndUpdated() = runBlocking {
        val userId = signIn()
        // Every value is sent as a string, and the returned patient carries weight as a Float.
        val updated = patientUseCase.updatePatient(userId, mapOf("first_name" to "Olena", "weight" to "72.5", "sex" to "female"))
        assertEquals(72.5f, updated?.weight)

        // Clearing the cached user first shows that fetching stores the user it returns.
        prefs.setUserData(null)
        val fetched = patientUseCase.fetchUserWithPatientInfo(userId)!!
        assertEquals("Olena", fetched.firstName)
        assertEquals(User.Sex.FEMALE, fetched.sex)
        assertEquals(fetched, prefs.getUserData())

        // a token the server no longer knows: the 401 signs the app out
        prefs.setAccessToken("expired")
        assertNull(patientUseCase.fetchUserWithPatientInfo(userId))
        assertNull(prefs.getUserData())
        assertEquals("", prefs.getAccessToken())
    }

    @Test
    fun programIsFetched() = runBlocking {
        val userId = signIn()
        val stages = listOf(
            Stage(StageType.STABLE_PRESSURE, weekCount = 1, startPressure = 20, endPressure = 20),
            Stage(StageType.INCREMENT_PRESSURE, weekCount = 2, startPressure = 20, endPressure = 60)
        )
        // Stages of one and two weeks make a three-week program of 21 days.
        assertTrue(programUseCase.uploadProgramByPatientId(userId, stages, User.TypeTreatment.OPERATIONAL) is ResultState.Success)

        // forceRefresh reads from the server instead of the stored program, and the result is then
        // found in preferences.
        val program = programUseCase.fetchProgram(forceRefresh = true)!!
        val days = program.days!!
        assertEquals(program, prefs.getUserRehProgram())
        // the program starts today, so today is its first day; once all its days are past, the last one
        assertEquals(days[0], programUseCase.findDayForProgram(program))
        val ended = program.copy(programStartDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(21)))
        // Starting 21 days back leaves days 0 to 20 all in the past, so index 20 is the answer.
        assertEquals(days[20], programUseCase.findDayForProgram(ended))
    }

    @Test
    fun stepsAreUploaded() = runBlocking {
        val userId = signIn()
        // The weight is set before any step is made, because the load type further down is judged
        // against 70 kg.
        patientUseCase.updatePatient(userId, mapOf("weight" to "70"))
        programUseCase.uploadProgramByPatientId(userId, listOf(Stage(StageType.STABLE_PRESSURE, weekCount = 2, startPressure = 30, endPressure = 30)), null)
        val program = programUseCase.fetchProgram(forceRefresh = true)!!

        // Step timestamps are in seconds, so the current time is converted from milliseconds.
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val entity = steps.createStepEntity(Step(now, 10.5f, 11f, false))!!
        // The program starts today, so the new step lands on its first day.
        assertEquals(program.days!![0].id, entity.dayId)
        // The entity stays pending until syncSteps sends it.
        assertEquals(listOf(entity), steps.getPendingSteps(program.id))

        steps.syncSteps()
        assertEquals(emptyList<Any>(), steps.getPendingSteps(program.id))
        val synced = app.koin<StepDao>().getStepByName(entity.entityId)!!
        assertTrue(synced.isSynced)
        // The server's only step for that day carries the id that the local row now has.
        assertEquals(server.steps.ofDay(entity.dayId).single().id, synced.id)
        // 21 of 70 kg on the tips leaves 49 kg (70 %) on the foot, above 30 % within 10 %
        assertEquals(StepEntity.LoadType.HIGH, entity.loadType)
    }

    @Test
    fun messengerChosenOfflineIsUploaded() = runBlocking {
        val userId = signIn()
        // While offline, the choice is saved only in the cached user.
        app.setOnline(false)
        patientUseCase.saveMessenger(Messenger.FACEBOOK)
        assertEquals(Messenger.FACEBOOK, prefs.getUserData()?.messenger)

        app.setOnline(true)
        patientUseCase.uploadOfflineUserUpdate()
        // The server holds the messenger under the value facebook_messenger.
        assertEquals("facebook_messenger", server.accounts[userId]!!.profile["messenger"])
        assertEquals(Messenger.FACEBOOK, patientUseCase.fetchUserWithPatientInfo(userId)?.messenger)
    }

    @Test
    fun orderIsPlacedWithDelivery() = runBlocking {
        val userId = signIn()
        val orders = app.koin<OrderUseCase>()
        // No order exists yet, so none is completed.
        assertEquals(false, orders.fetchOrderIsCompleted(userId))

        // single() fails the test unless the search returns exactly one city.
        val city = orders.searchCity("lv").single()
        // An empty query with isCourier set lists only cargo departments.
        val cargo = orders.searchDepartment(city.remoteId!!, "", isCourier = true)
        assertEquals(listOf(ChooseDataType.DEPARTMENT_CARGO), cargo.map { it.type })
        val order = Order(city = city.title, cityId = city.remoteId!!, lastNameReceiver = "Koval", firstNameReceiver = "Olena",
            department = cargo[0].title, postBox = null, address = null, type = DeliveryType.DEPARTMENT, phone = PHONE,
            rentCrutchType = CrutchType.ARMREST)
        assertTrue(orders.create(order) is ResultState.Success)
        assertEquals(Order.Status.created, orders.fetchLastOrder(userId)?.status)
        // A newly created order does not count as completed.
        assertEquals(false, orders.fetchOrderIsCompleted(userId))
    }

    companion object {
        const val PHONE = "+380501234567"
    }
}
