/*
 * Names the card payment systems a payment can be handed to.
 */
package com.talroren.patient.domain.payment.constant

/** The payment system that takes the card payment; its order picks the input view (FONDY first). */
enum class PaymentMerchant {
    FONDY,
    LIQPAY,
}
