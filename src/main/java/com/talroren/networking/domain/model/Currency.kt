/*
 * Currency code and name that can be passed in a Parcel, with the UAH code as a constant.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Currency(val code: String, val name: String) : Parcelable {

    /**
     * Code is written before name, and createFromParcel must read the two values in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val UAH = "UAH"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                // Arguments are evaluated left to right, so the first read is the code; a null
                // string in either read throws at !!.
                return Currency(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }
    }
}
