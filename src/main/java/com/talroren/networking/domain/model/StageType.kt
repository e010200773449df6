/*
 * Kinds of program stage. Gson writes them as snake_case strings, and they are parceled by
 * constant name. A parceled value can be read back only while its written name still matches a
 * constant.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class StageType : Parcelable {
    @SerializedName("no_pressure")
    NO_PRESSURE,    // Набольшник без давления
    @SerializedName("stable_pressure")
    STABLE_PRESSURE,// Стабильное давление
    @SerializedName("increment_pressure")
    INCREMENT_PRESSURE; // Увеличение давления

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StageType> = object : Parcelable.Creator<StageType> {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws when
            // the string read is null.
            override fun createFromParcel(parcel: Parcel): StageType =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<StageType?> = arrayOfNulls(size)
        }
    }
}
