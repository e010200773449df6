/*
 * Carries a price amount and an optional currency between Android components as a Parcelable.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val id: Long,
    val sum: Float,
    val currency: Currency?,
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes: the long id, the float sum, then the
     * currency. Changing one side without the other misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readParcelable(Currency::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeFloat(sum)
        parcel.writeParcelable(currency, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "Price(" +
                "id=$id, " +
                "sum=$sum, " +
                "currency=$currency" +
                ")"

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Price objects.
     */
    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price = Price(parcel)
        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }
}
