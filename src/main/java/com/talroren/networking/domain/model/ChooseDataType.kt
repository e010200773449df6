/*
 * Fixed set of choice kinds that is both Serializable and Parcelable. Parcels hold only the
 * constant's name, and CREATOR rebuilds the constant from that name.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
enum class ChooseDataType : Serializable, Parcelable {

    CITY,
    
    STREET,

    DEPARTMENT,

    DEPARTMENT_CARGO,

    POST_BOX,

    COUNTRY;

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChooseDataType> {

            override fun createFromParcel(parcel: Parcel): ChooseDataType {
                // A null string fails at the !! check, and a name with no matching constant makes
                // valueOf throw.
                return ChooseDataType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChooseDataType?> {
                return arrayOfNulls(size)
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so it must match a current constant when createFromParcel reads it
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

}
