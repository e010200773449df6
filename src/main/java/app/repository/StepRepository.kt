/*
 * Declares the step storage contract: Step objects become StepEntity rows that are read by program
 * or user, observed as a Flow, updated, synced and cleared, and analytics are read from here as
 * well.
 */
package app.repository

import com.talroren.devicesdk.model.Step
import com.talroren.networking.data.entity.StepEntity
import com.talroren.networking.domain.model.Analytics
import kotlinx.coroutines.flow.Flow

interface StepRepository {
    suspend fun createStepEntity(step: Step): StepEntity?

    suspend fun syncSteps()

    /**
     * Takes a nullable entity, so the nullable result of createStepEntity can be passed in without
     * a check.
     */
    suspend fun updateStep(entity: StepEntity?)

    suspend fun getStepsByProgramId(programId: Long): List<StepEntity>

    suspend fun getPendingSteps(programId: Long): List<StepEntity>

    /**
     * When useCache is true, the stored analytics are returned instead of fresh ones.
     */
    suspend fun getAnalytics(useCache: Boolean = false): Analytics?

    fun observeSteps(programId: Long): Flow<List<StepEntity>>

    suspend fun clearSteps()

    suspend fun getStepsByUserId(userId: Long): List<StepEntity>
}
