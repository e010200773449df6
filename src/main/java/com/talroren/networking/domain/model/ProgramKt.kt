/*
 * Extension helpers on Program that turn its upcoming days into per-day device load ranges, plus
 * null-tolerant checks of payment and status.
 */
package com.talroren.networking.domain.model

import com.talroren.devicesdk.model.DaySetup
import com.talroren.devicesdk.model.ProgramSetup

import kotlin.math.roundToInt

// Builds the device setup for up to 10 days starting from the current day
fun Program.asBoardData(maxFrequency: Float): ProgramSetup {
    // With currentDay 3 and 15 days, the window is indexes 2 to 11. If currentDay is past the end
    // of the list, fromIndex is clamped and the setup is empty.
    val fromIndex = if (this.currentDay > 0) this.currentDay.toInt() - 1 else 0
    val availableDaysCount = this.days.orEmpty().size
    val toIndexExcluding =
        if (fromIndex + 10 < availableDaysCount) fromIndex + 10 else availableDaysCount
    return ProgramSetup(
        this.days.orEmpty().subList(fromIndex.coerceAtMost(toIndexExcluding), toIndexExcluding).mapIndexed { _, day ->
            val min = (maxFrequency.roundToInt() / 100f * calcThreshold(true, day)).roundToInt()
            val max = (maxFrequency.roundToInt() / 100f * calcThreshold(false, day)).roundToInt()
            DaySetup(min.coerceAtLeast(0), if (max < 0) 10 else max)
        },
    )
}

fun Program?.isPayed() = this?.paymentStatus == Program.PaymentStatus.PAYMENT_COMPLETED

fun Program?.isInProgressStarted() = this?.status == Program.Status.IN_PROGRESS

private fun calcThreshold(max: Boolean, day: Day): Int {
    // Only the else branch is capped at 100.
    return if (max) (100 - (day.recommendedLoadPercent + day.recommendedLoadRangePercent))
    else (100 - (day.recommendedLoadPercent - day.recommendedLoadRangePercent))
        .coerceAtMost(100)
}
