/*
 * Lists the card kinds CreditCardView can detect, with UNKNOWN when nothing matches.
 */
package com.talroren.patient.presentation.util.view

enum class CardType {
    UNKNOWN,
    VISA,
    MASTER_CARD,
    DISCOVER,
    AMERICAN_EXPRESS,
    JCB,
    DINERS_CLUB
}
