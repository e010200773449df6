/*
 * Counts steps by load type into a Day.Statistics. HIGH goes to the high-load count, LOW to the
 * low-load count, and any other type to the normal count.
 */
package app.steps

import com.talroren.networking.data.entity.StepEntity
import com.talroren.networking.domain.model.Day

class StepStatisticsCalculator {

    /**
     * Calculate min, median and max statistics
     * @return statistics of steps
     */
    fun calculateStatistics(steps: List<StepEntity>): Day.Statistics {
        var median = 0
        var max = 0
        var min = 0

        steps.forEach {
            // Example: [HIGH, LOW, LOW, other] gives high 1, low 2 and normal 1. An empty list
            // gives all zeros.
            when (it.loadType) {
                StepEntity.LoadType.HIGH -> max++
                StepEntity.LoadType.LOW -> min++
                else -> median++
            }
        }

        return Day.Statistics(
            normalStepsCount = median,
            highLoadStepsCount = max,
            lowLoadStepsCount = min
        )
    }
}
