/*
 * Models a program for a patient and doctor as Gson reads it from JSON, with its dates, prices,
 * stages, days and status enums. Helpers pick the day in effect and total the stage weeks. Several
 * fields accept an alternate JSON key, so either start_date or program_start_date fills
 * programStartDate, and either program_status or status fills status.
 */
package com.talroren.networking.domain.model

import com.talroren.networking.domain.model.constant.NozzleReturnStatus
import com.google.gson.annotations.SerializedName

import java.util.Date

data class Program(
    @SerializedName("id")
    val id: Long,
    @SerializedName("operation_date")
    val operationDate: Date?,
    @SerializedName(
        alternate = ["start_date"],
        value = "program_start_date"
    )
    val programStartDate: Date?,
    @SerializedName(
        alternate = ["end_date"],
        value = "program_end_date"
    )
    val programEndDate: Date?,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("rent_crutches_price")
    val rentCrutchesPrice: Price?,
    @SerializedName("stages")
    val stages: List<Stage>?,
    @SerializedName("days")
    val days: List<Day>?,
    @SerializedName(
        alternate = ["program_status"],
        value = "status"
    )
    val status: Status?,
    @SerializedName("payment_status")
    val paymentStatus: PaymentStatus?,
    @SerializedName("nozzle_return_status")
    val nozzleReturnStatus: NozzleReturnStatus?,
    @SerializedName("priority")
    val priority: Priority?,
    @SerializedName("doctor_id")
    val doctorId: Long,
    @SerializedName("patient_id")
    val patientId: Long,
    @SerializedName("income")
    val income: Income,
    @SerializedName("current_day")
    val currentDay: Long,
    @SerializedName("feedback")
    val feedback: Feedback?,
) {
    // currentDay is 1-based; 0 means no current day yet
    fun currentDayData(): Day? {
        // A null or empty list returns null before any index is taken.
        if (days.isNullOrEmpty()) return null

        // A currentDay of 3 maps to days[2]. A value of 0 falls back to the first day.
        return if (currentDay == 0L) days.first() else days[(currentDay - 1L).toInt()]
    }

    /**
     * Sums weekCount over all stages. A missing stage list counts as 0 weeks.
     */
    fun weekCountByStages(): Int = this.stages?.sumOf { it.weekCount } ?: 0

    enum class PaymentStatus {
        @SerializedName("wait_payment")
        WAIT_PAYMENT,

        @SerializedName("payment_completed")
        PAYMENT_COMPLETED,
    }

    enum class Status {
        @SerializedName("wait_to_start")
        WAIT_TO_START,

        @SerializedName("in_progress")
        IN_PROGRESS,

        @SerializedName("finished")
        FINISHED,

        @SerializedName("canceled")
        CANCELED;

        /**
         * FINISHED and CANCELED both count as completed. WAIT_TO_START and IN_PROGRESS do not.
         */
        fun isCompleted(): Boolean = this == FINISHED || this == CANCELED
    }

    enum class Priority {
        @SerializedName("current")
        CURRENT,

        @SerializedName("on_hold")
        ON_HOLD,
    }
}
