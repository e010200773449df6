/*
 * Exercises the step DAO on an in-memory Room database. step() builds rows that share fixed values
 * apart from day, timestamp, entity id and sync flag. A single test walks through insertion, the
 * pending and per-day queries, update by entity id, replacement on insert, and deleting
 * everything.
 */
package app.repository.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talroren.networking.data.db.CbmDatabase
import com.talroren.networking.data.entity.StepEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepDaoTest {
    /**
     * runBlocking runs the DAO calls on the Robolectric test thread, which is the main thread, so
     * Room must be allowed to query there.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CbmDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.stepDao()

    private fun step(dayId: Long, timestamp: Long, entityId: String, synced: Boolean = false) = StepEntity(
        dayId, 7, 3, timestamp, 30.5f, 25.25f, StepEntity.LoadType.HIGH, 70, 40, 10, synced, entityId
    )

    @After
    fun tearDown() {
        // Closes the database and stops any global Koin context, so the next test starts from
        // neither.
        db.close()
        stopKoin()
    }

    @Test
    fun stepsTableReadsAndWrites() = runBlocking {
        dao.insertStep(step(11, 1000, "a"))
        dao.insertStep(step(11, 1001, "b", synced = true))
        dao.insertStep(step(12, 1002, "c"))

        // only the steps not yet synced are pending; a day's steps come in time order
        assertEquals(listOf("a", "c"), dao.getAllSteps().map { it.entityId })
        // Day 11 holds a at 1000 and b at 1001; c sits on day 12. Synced b is excluded from the
        // pending list above but still counts here.
        assertEquals(listOf(1000L, 1001L), dao.getStepsByProgram(11).map { it.timestamp })
        // Every row carries the same fixed value 7 from step(), so both queries keyed by 7 see all
        // three rows.
        assertEquals(3, dao.getStepsByUser(7).size)
        assertEquals(3, dao.observeStepsByProgram(7).first().size)
        // The lookup matches day and timestamp together. Day 11 with 1000 is row a, whereas day 12
        // holds only 1002, hence the null two lines below.
        val read = dao.getStepByProgramAndIndex(11, 1000)!!
        assertEquals(step(11, 1000, "a"), read)
        assertNull(dao.getStepByProgramAndIndex(12, 1000))

        // an update is matched by entity id; the backend id then finds it
        dao.updateStepEntity(read.copy().apply { isSynced = true; id = 55 })
        // The copy keeps entity id "a", so the update reaches that row and stores backend id 55 on
        // it.
        assertEquals("a", dao.getStepById(55)?.entityId)
        assertEquals(true, dao.getStepByName("a")?.isSynced)
        assertEquals(listOf("c"), dao.getAllSteps().map { it.entityId })

        // inserting under an existing entity id replaces the row
        dao.insertStep(step(13, 2000, "c"))
        assertEquals(13L, dao.getStepByName("c")?.dayId)
        // Row c was replaced rather than added, so deleteAll counts three: a, b and the new c.
        assertEquals(3, dao.deleteAll())
        assertEquals(0, dao.getStepsByUser(7).size)
    }
}
