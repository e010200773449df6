/*
 * Parcelable, Gson-serialized stage of a program. It holds a type, a week count that minus and
 * plus change in place, start and end pressures, and an optional program id and dates.
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Stage(
    val type: StageType,
    @SerializedName("week_count")
    var weekCount: Int = MIN_WEEK_FOR_PROGRAM,
    @SerializedName("start_pressure")
    var startPressure: Int = MIN_LOAD_PERCENT,
    @SerializedName("end_pressure")
    var endPressure: Int = MIN_LOAD_PERCENT,
    @SerializedName("program_id")
    var programId: Long? = null,
    @SerializedName("start_date")
    var startDate: Date? = null,
    @SerializedName("end_date")
    var endDate: Date? = null
) : Parcelable {

    /**
     * Decrements weekCount unless it is already 1 and reports whether it changed, so 3 becomes 2
     * and returns true, while 1 stays 1 and returns false.
     */
    fun minus(): Boolean {
        return if (weekCount == 1) {
            false
        } else {
            weekCount--
            true
        }
    }

    /**
     * Increments weekCount unless it equals MAX_WEEKS, so 98 becomes 99 and returns true, and the
     * next call returns false.
     */
    fun plus(): Boolean {
        return if (weekCount == MAX_WEEKS) {
            false
        } else {
            weekCount++
            true
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type writes its name first, so CREATOR reads it back before the ints.
        type.writeToParcel(out, flags)
        out.writeInt(weekCount)
        out.writeInt(startPressure)
        out.writeInt(endPressure)
        // The nullable Long is written as a 1 or 0 presence flag, followed by the value only when
        // it is present. createFromParcel checks this flag before it reads the value.
        programId?.also { pId ->
            out.writeInt(1)
            out.writeLong(pId)
        } ?: out.writeInt(0)
        // Dates go through Serializable, which also carries null.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    companion object {
        const val MIN_WEEK_FOR_PROGRAM = 2
        const val MAX_WEEKS = 99

        const val MAX_LOAD_PERCENT = 80
        const val MIN_LOAD_PERCENT = 0
        const val PERCENT_STEP = 5
        const val MIN_LOAD_DEFAULT = 10
        const val MAX_LOAD_STABLE_PERCENT = 50
        const val MAX_CHANGE_LOAD_PERCENT = 70

        const val MIN_LOAD_BETWEEN_STAGES = 10
        const val DEFAULT_PERCENT_RANGE = 10

        const val INITIAL_LOAD_DEFAULT = 20

        @JvmField
        val CREATOR: Parcelable.Creator<Stage> = object : Parcelable.Creator<Stage> {
            override fun createFromParcel(parcel: Parcel): Stage {
                val type = StageType.CREATOR.createFromParcel(parcel)
                val week = parcel.readInt()
                val startPressure = parcel.readInt()
                val endPressure = parcel.readInt()
                // Reads the presence flag, where 0 means no Long follows.
                val programIdNullable = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                val startDate = parcel.readSerializable() as Date?
                val endDate = parcel.readSerializable() as Date?
                return Stage(
                    type,
                    week,
                    startPressure,
                    endPressure,
                    programIdNullable,
                    startDate,
                    endDate
                )
            }

            override fun newArray(size: Int): Array<Stage?> = arrayOfNulls(size)
        }
    }
}
