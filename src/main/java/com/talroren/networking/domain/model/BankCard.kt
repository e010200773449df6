/*
 * Gson model of a saved card: its number and its expiry month and year, mapped through the keys in
 * Field.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class BankCard(
    val id: Long,
    @SerializedName(Field.CARD_NUMBER)
    val number: String,
    @SerializedName(Field.EXP_MONTH)
    val monthExpired: Int,
    @SerializedName(Field.EXP_YEAR)
    val yearExpired: Int
) {

    object Field {
        const val CARD_NUMBER = "card_number"
        const val EXP_MONTH = "expired_month"
        const val EXP_YEAR = "expired_year"
    }

    /**
     * Joins month and year with no padding, so month 3 and year 27 give "3/27".
     */
    fun exp(): CharSequence {
        return "$monthExpired/$yearExpired"
    }

}
