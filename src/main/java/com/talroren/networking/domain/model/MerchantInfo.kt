/*
 * Holds a merchant id that Gson reads from the merchant_id key.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class MerchantInfo(
    @SerializedName("merchant_id") val merchantId: Long
)
