/*
 * Carries a selectable item that Gson can fill from JSON, with remote_id mapped to remoteId, and
 * that can cross Android components as a Parcelable. writeToParcel and CREATOR must write and read
 * the fields in the same order, with an int flag placed before the optional type.
 */
package com.talroren.networking.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemSelection(
    val id: Int,
    @SerializedName("remote_id")
    val remoteId: String?,
    val title: String,
    val country: String? = null,
    val address: String? = null,
    val type: ChooseDataType? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel, and is null again after unparcelling.
     */
    var data: Any? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(remoteId)
        writeString(title)
        writeString(country)
        writeString(address)
        // The 0/1 flag tells createFromParcel whether a ChooseDataType follows, since a null type
        // writes nothing of its own.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemSelection> {
            override fun createFromParcel(parcel: Parcel): ItemSelection = parcel.run {
                ItemSelection(
                    readInt(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else ChooseDataType.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<ItemSelection?> = arrayOfNulls(size)
        }
    }
}
