package app.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talroren.networking.data.entity.StepEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation from these queries.
 */
@Dao
interface StepDao {

    /**
     * This re-emits the whole list whenever the table_steps table changes.
     */
    @Query("SELECT * FROM table_steps WHERE program_id = :programId ORDER BY timestamp ASC")
    fun observeStepsByProgram(programId: Long): Flow<List<StepEntity>>

    /**
     * Only the steps not yet synced.
     */
    @Query("SELECT * FROM table_steps WHERE is_synced = 0")
    suspend fun getAllSteps(): List<StepEntity>

    @Query("SELECT * FROM table_steps WHERE program_id = :userId ORDER BY timestamp ASC ")
    suspend fun getStepsByUser(userId: Long): List<StepEntity>

    /**
     * Deletes every step and returns how many rows were deleted.
     */
    @Query("DELETE FROM table_steps")
    suspend fun deleteAll(): Int

    @Query("SELECT * FROM table_steps WHERE day_id = :programId ORDER BY timestamp ASC")
    suspend fun getStepsByProgram(programId: Long): List<StepEntity>

    /**
     * If several rows match, Room returns only one of them.
     */
    @Query("SELECT * FROM table_steps WHERE day_id = :programId AND timestamp = :timestamp")
    suspend fun getStepByProgramAndIndex(programId: Long, timestamp: Long): StepEntity?

    @Query("SELECT * FROM table_steps WHERE backend_id = :id")
    suspend fun getStepById(id: Long): StepEntity?

    @Query("SELECT * FROM table_steps WHERE entity_id = :name")
    suspend fun getStepByName(name: String): StepEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStep(step: StepEntity)

    /**
     * The row is matched by primary key (entity_id). It does nothing if no row has that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateStepEntity(stepEntity: StepEntity)
}
