/*
 * Income amount with a separate doctor sum and an optional currency, made Parcelable by generated
 * Parcelize code.
 */
package com.talroren.networking.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Income(
    val id: Long,
    val sum: Float,
    @SerializedName("doctor_sum") val doctorSum: Float,
    val currency: Currency?
) : Parcelable
