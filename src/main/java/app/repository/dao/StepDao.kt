package app.repository.dao

import androidx.room.Dao
import androidx.room.Insert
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
     * This re-emits the whole list whenever the StepEntity table changes.
     */
    @Query("SELECT * FROM StepEntity WHERE programId = :programId")
    fun observeStepsByProgram(programId: Long): Flow<List<StepEntity>>

    @Query("SELECT * FROM StepEntity")
    suspend fun getAllSteps(): List<StepEntity>

    @Query("SELECT * FROM StepEntity WHERE userId = :userId")
    suspend fun getStepsByUser(userId: Long): List<StepEntity>

    /**
     * Counts only rows with a non-null id.
     */
    @Query("SELECT COUNT(id) FROM StepEntity")
    suspend fun countSteps(): Int

    @Query("SELECT * FROM StepEntity WHERE programId = :programId")
    suspend fun getStepsByProgram(programId: Long): List<StepEntity>

    /**
     * If several rows match, Room returns only one of them.
     */
    @Query("SELECT * FROM StepEntity WHERE programId = :programId AND index_step = :index")
    suspend fun getStepByProgramAndIndex(programId: Long, index: Long): StepEntity?

    @Query("SELECT * FROM StepEntity WHERE id = :id")
    suspend fun getStepById(id: Long): StepEntity?

    @Query("SELECT * FROM StepEntity WHERE name = :name")
    suspend fun getStepByName(name: String): StepEntity?

    @Insert
    suspend fun insertStep(step: StepEntity)

    /**
     * The row is matched by primary key. It does nothing if no row has that key.
     */
    @Update
    suspend fun updateStepEntity(stepEntity: StepEntity)
}
