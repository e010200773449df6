/* Stand-in for the payment SDK's card (see Cloudipsp.kt): the number, expiry and CVV, with the checks the app calls. */
package com.cloudipsp.android

import java.util.Calendar

class Card(private val number: String, mm: String, yy: String, private val cvv: String) {
    /** The expiry month, 0 when not a number. */
    @JvmField
    val g: Int = mm.toIntOrNull() ?: 0
    private val year: Int = yy.toIntOrNull()?.let { if (it < 100) 2000 + it else it } ?: 0

    /** The card number: 12 to 19 digits passing the Luhn check. */
    fun a(): Boolean {
        val digits = number.filter { !it.isWhitespace() }
        if (digits.length !in 12..19 || !digits.all { it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** The CVV: 3 or 4 digits. */
    fun b(): Boolean = cvv.length in 3..4 && cvv.all { it.isDigit() }

    /** The expiry date is this month or later. */
    fun c(): Boolean {
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return d() && g in 1..12 && (year > thisYear || (year == thisYear && g >= now.get(Calendar.MONTH) + 1))
    }

    /** The expiry year: this year or one of the next 20. */
    fun d(): Boolean = year in Calendar.getInstance().get(Calendar.YEAR).let { it..it + 20 }
}
