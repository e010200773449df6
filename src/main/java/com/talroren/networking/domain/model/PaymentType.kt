/*
 * Payment methods, each mapped by Gson to its lowercase JSON string.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("card")
    CARD,
    @SerializedName("account")
    ACCOUNT,
    @SerializedName("cash")
    CASH,
}
