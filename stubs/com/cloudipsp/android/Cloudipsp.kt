/*
 * Stand-in for the card payment SDK (com.cloudipsp.android), which no registry here serves and
 * whose service can't be reached: only the members the app calls, under the names it calls them.
 * The payment service answers UNPAID: pay() checks the card and the order and hands back a
 * declined receipt for the order's amount; nothing here can mark a payment as paid.
 */
package com.cloudipsp.android

import android.os.Handler
import android.os.Looper

class Cloudipsp(val merchantId: Int, val webView: CloudipspWebView) {

    interface PayCallback {
        fun onPaidProcessed(receipt: Receipt?)
        fun onPaidFailure(error: Exception?)
    }

    class Exception(message: String) : java.lang.Exception(message)

    /** Answers on the main thread, as the service's answer would arrive: a bad card fails, a good one is declined (unpaid). */
    fun pay(card: Card, order: Order, callback: PayCallback) {
        Handler(Looper.getMainLooper()).post {
            if (!card.a() || !card.c() || !card.b()) {
                callback.onPaidFailure(Exception("Invalid card"))
            } else {
                callback.onPaidProcessed(Receipt(order.amount, order.currency, order.id, Receipt.Status.declined, "unpaid"))
            }
        }
    }
}
