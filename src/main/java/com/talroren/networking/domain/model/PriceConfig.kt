/*
 * Weekly price and its currency as read from JSON. Unlike Price, both fields here are non-null
 * Kotlin types.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class PriceConfig(
    @SerializedName("price_per_week")
    val pricePerWeek: Float,
    @SerializedName("currency")
    val currency: Currency,
){
    override fun toString(): String =
        "PriceConfig(" +
                "pricePerWeek=$pricePerWeek, " +
                "currency=$currency" +
                ")"
}
