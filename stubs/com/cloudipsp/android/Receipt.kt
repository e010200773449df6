/* Stand-in for the payment SDK's receipt (see Cloudipsp.kt): k is the status, r the response text. */
package com.cloudipsp.android

class Receipt(val amount: Int, val currency: Currency, val orderId: String, @JvmField val k: Status?, @JvmField val r: String?) {
    enum class Status { created, processing, declined, approved, expired, reversed }
}
