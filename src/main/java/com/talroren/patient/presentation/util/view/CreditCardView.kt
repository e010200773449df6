/*
 * Provides a card number input field that keeps a detected CardType alongside the entered text. On
 * construction it runs detectType once, attaches a CreditCardTextWatcher that is given this view,
 * and installs the input filters. detectType reads the bare digits through getCardNumber and
 * checks them against CardPatterns in a fixed order.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import app.patient.viewlisteners.CardPatterns
import app.patient.viewlisteners.CreditCardNumberFilter
import app.patient.viewlisteners.CreditCardTextWatcher
import com.raldavo.app.view.PDTextInputEditText

class CreditCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PDTextInputEditText(context, attrs, 0) {

    /**
     * Only detectType assigns this, so it can lag behind the text until detectType runs again.
     */
    var type = CardType.UNKNOWN

    init {
        detectType()
        addTextChangedListener(CreditCardTextWatcher(this))
        // Filters run in array order, so CreditCardNumberFilter sees input before the 19-character
        // cap, and spaces count toward that cap.
        filters = arrayOf(CreditCardNumberFilter.INSTANCE, InputFilter.LengthFilter(19))
    }

    /**
     * Removes every space, then trims characters up to ' ' from both ends, e.g. "4111 1111 " gives
     * "41111111".
     */
    fun getCardNumber() = text.toString().replace(" ", "").trim { it <= ' ' }

    fun detectType() {
        val cardNumber = getCardNumber()
        // The first matching branch wins, so any number starting with 4 becomes VISA before the
        // other patterns are tried.
        type = when {
            cardNumber.startsWith("4") || CardPatterns.visa.matches(cardNumber) -> CardType.VISA
            CardPatterns.masterCardTertiary.matches(cardNumber) || CardPatterns.masterCardSecondary.matches(cardNumber) || CardPatterns.masterCardPrimary.matches(cardNumber) -> CardType.MASTER_CARD
            CardPatterns.americanExpress.matches(cardNumber) -> CardType.AMERICAN_EXPRESS
            CardPatterns.discoverSecondary.matches(cardNumber) || CardPatterns.discoverPrimary.matches(cardNumber) -> CardType.DISCOVER
            CardPatterns.jcbSecondary.matches(cardNumber) || CardPatterns.jcbPrimary.matches(cardNumber) -> CardType.JCB
            CardPatterns.dinersClubSecondary.matches(cardNumber) || CardPatterns.dinersClubPrimary.matches(cardNumber) -> CardType.DINERS_CLUB
            else -> CardType.UNKNOWN
        }
    }

}
