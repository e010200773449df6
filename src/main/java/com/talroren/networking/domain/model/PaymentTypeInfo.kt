/*
 * Links a user and a program to the payment method chosen for that program, read from JSON keys
 * user_id, program_id and payment_type. The fields are non-null Kotlin types.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class PaymentTypeInfo(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("program_id")
    val programId: Long,
    @SerializedName("payment_type")
    val paymentType: PaymentType,
){
    override fun toString(): String =
        "PaymentTypeInfo(" +
                "userId=$userId, " +
                "programId=$programId, " +
                "paymentType=$paymentType" +
                ")"
}
